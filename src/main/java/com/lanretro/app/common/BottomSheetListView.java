package com.lanretro.app.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView for use inside a bottom sheet. It claims drag gestures from its parent while the list
 * can scroll, so the sheet does not steal list scrolling.
 */
public class BottomSheetListView extends ListView {

    /**
     * Constructor. Delegates to {@link ListView#ListView(Context, AttributeSet)}.
     *
     * @param context Context
     * @param attrs Attributes
     */
    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once set, ancestors stop intercepting for the rest of the current gesture.
        if (canScrollVertically(this)) {
            // reclaim the touch gesture from the parent
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        // call to super class to process touch event
        return super.onTouchEvent(event);
    }

    /**
     * Returns true when the list is not resting at its top, or when items lie below its bottom
     * edge. A null list or one with no children returns false.
     */
    public boolean canScrollVertically(AbsListView list) {
        if (list == null) {
            return false;
        } else if (list.getChildCount() > 0) {
            // check if we are in the top position
            boolean scrollOnTop = list.getFirstVisiblePosition() == 0 &&
                    list.getChildAt(0).getTop() == 0;

            boolean scrollOnBottom = false;

            // if we are on the top, check whether the last item shows whole at the bottom
            if (scrollOnTop) {
                scrollOnBottom = list.getLastVisiblePosition() == list.getCount() - 1 &&
                        list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight();
            }

            // if we are not in the top position, or items lie below, the list can still scroll
            return !scrollOnTop || !scrollOnBottom;
        } else {
            return false;
        }
    }

    /**
     * Sends every gesture to this view's onTouchEvent, which decides whether to claim it from the
     * parent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // always intercept touch events
        return true;
    }
}
