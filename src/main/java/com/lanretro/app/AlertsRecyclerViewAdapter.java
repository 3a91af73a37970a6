/*
 * Turns a list of alerts into rows, or into a single placeholder row when the list is empty, with
 * the placeholder layout chosen by listType. getItemCount and getItemViewType both check whether
 * the list is empty, so the placeholder is always the lone row at position 0. onCreateViewHolder
 * inflates either the alert row binding or one of the empty layouts. Placeholder holders carry a
 * null binding, which tells onBindViewHolder to skip binding. Clicks on any row go through the
 * shared static listener with the row's adapter position.
 */
package com.lanretro.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretro.app.common.Alerts;
import com.lanretro.app.databinding.ActivityAlertsEmptyClosureItemBinding;
import com.lanretro.app.databinding.ActivityAlertsEmptyConstructionItemBinding;
import com.lanretro.app.databinding.ActivityAlertsEmptyEmergencyAlertItemBinding;
import com.lanretro.app.databinding.ActivityAlertsEmptyIncidentItemBinding;
import com.lanretro.app.databinding.ActivityAlertsEmptyItemBinding;
import com.lanretro.app.databinding.ActivityAlertsEmptyMajorAlertItemBinding;
import com.lanretro.app.databinding.ActivityAlertsItemBinding;
import com.lanretro.app.datatransferobjects.AlertsItem;

import java.util.ArrayList;

/**
 * Rows of one alerts tab. listType picks the "nothing to show" row used when the list is empty:
 * 0 emergencies, 1 major alerts, 2 incidents, 3 closures, 4 construction. Each alert row carries
 * the alert's id as its tag, which the tabs pass to the map as Alert-JumpTo.
 */
public class AlertsRecyclerViewAdapter extends RecyclerView.Adapter<AlertsRecyclerViewAdapter.DataObjectHolder> {

    /**
     * These are the only two view types. The type depends on whether the whole dataset is empty,
     * never on the row's position.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_EMPTY = 1;

    /**
     * Static, because the tabs build a new adapter on every refresh without setting the listener
     * again. Every tab sets the same behaviour, so the last one set serves them all.
     */
    private static MyClickListener myClickListener;

    /**
     * This is the caller's list itself, not a copy, and getItemCount reads its size live. Changes
     * made to it after construction need an adapter notify call to reach the screen.
     */
    private final ArrayList<AlertsItem> mDataset;
    private final int listType;

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * One holder class serves both the alert rows and the placeholder row.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Null for the empty-list row, which shows only its layout's own text.
         */
        final ActivityAlertsItemBinding binding;

        DataObjectHolder(View itemView, ActivityAlertsItemBinding binding) {
            super(itemView);
            this.binding = binding;
            // Every row is clickable, including the placeholder, which reports position 0 while
            // the dataset is empty.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (myClickListener != null) {
                // If the row has left the adapter before the click is handled, this position can
                // be RecyclerView.NO_POSITION (-1), and the listener receives that value as is.
                myClickListener.onItemClick(getBindingAdapterPosition(), v);
            }
        }
    }

    public AlertsRecyclerViewAdapter(ArrayList<AlertsItem> myDataset, int listType) {
        this.mDataset = myDataset;
        this.listType = listType;
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        AlertsRecyclerViewAdapter.myClickListener = myClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored. When the list is empty, the only row is the placeholder.
        // Otherwise every row is an alert.
        return mDataset.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // An empty list still shows one row saying there is nothing to show.
        return mDataset.isEmpty() ? 1 : mDataset.size();
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_ITEM) {
            ActivityAlertsItemBinding binding = ActivityAlertsItemBinding.inflate(inflater, parent, false);
            return new DataObjectHolder(binding.getRoot(), binding);
        }

        View emptyView;
        // Any listType outside 0 to 4, for example 7, falls through to the generic empty layout.
        switch (listType) {
            case 0:
                emptyView = ActivityAlertsEmptyEmergencyAlertItemBinding.inflate(inflater, parent, false).getRoot();
                break;
            case 1:
                emptyView = ActivityAlertsEmptyMajorAlertItemBinding.inflate(inflater, parent, false).getRoot();
                break;
            case 2:
                emptyView = ActivityAlertsEmptyIncidentItemBinding.inflate(inflater, parent, false).getRoot();
                break;
            case 3:
                emptyView = ActivityAlertsEmptyClosureItemBinding.inflate(inflater, parent, false).getRoot();
                break;
            case 4:
                emptyView = ActivityAlertsEmptyConstructionItemBinding.inflate(inflater, parent, false).getRoot();
                break;
            default:
                emptyView = ActivityAlertsEmptyItemBinding.inflate(inflater, parent, false).getRoot();
                break;
        }
        // The null binding is what marks this holder as the placeholder for onBindViewHolder.
        return new DataObjectHolder(emptyView, null);
    }

    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, int position) {
        // This return also keeps mDataset.get(position) from running on an empty list, where
        // get(0) would throw.
        if (holder.binding == null) {
            return;
        }

        final Context context = holder.itemView.getContext();
        ActivityAlertsItemBinding binding = holder.binding;
        AlertsItem item = mDataset.get(position);
        Alerts alerts = new Alerts();

        holder.itemView.setTag(item.get_Id());

        String title = alerts.GetFriendlyTitle(context, item);
        binding.alertTitle.setText(title);
        binding.alertDescription.setText(item.get_Text());
        binding.imageIcon.setImageResource(alerts.GetImageResource(context, item));
        binding.imageIcon.setContentDescription(title);

        String source = item.get_Source();
        // A null or empty source hides both the source text and its prompt label together.
        int sourceVisibility = (source != null && !source.isEmpty()) ? View.VISIBLE : View.GONE;
        binding.alertSource.setText(source);
        binding.alertSource.setVisibility(sourceVisibility);
        binding.alertSourcePrompt.setVisibility(sourceVisibility);

        // Same link handling as the alerts card on the home screen.
        String url = item.get_MoreInformationUrl();
        if (url != null && !url.isEmpty()) {
            binding.moreInfoLink.setVisibility(View.VISIBLE);
            binding.moreInfoLink.setText(context.getString(R.string.alerts_more_information));
            // The URL is kept on the view's tag and read back from that tag when the link is
            // clicked.
            binding.moreInfoLink.setTag(url);
            binding.moreInfoLink.setOnClickListener(v -> {
                AnalyticsAgent.logEvent("ButtonClick", "Alerts_MoreInformationUrl");
                String link = v.getTag().toString();
                if (!link.startsWith("http")) {
                    link = "http://" + link;
                }
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            });
        } else {
            binding.moreInfoLink.setVisibility(View.GONE);
            // Holders are recycled, so a row with no link can reuse a view that held another
            // alert's link. Clearing the listener stops that old link from opening.
            binding.moreInfoLink.setOnClickListener(null);
        }

        // Nothing shares an alert from this list.
        binding.shareIcon.setVisibility(View.GONE);
    }
}
