/*
 * Lists road closures in a swipe-refreshable RecyclerView tab. getDataSet loads roadwork items
 * through Roadwork and, when a position is known, orders them with RoadworkItemComparator. It then
 * drops items whose description is ROADWORK and turns the rest into Closure AlertsItem rows.
 * Tapping a row sends that row view's tag to MapActivity as coordinates. A local broadcast
 * receiver, registered in onCreateView and removed in onDestroyView, rebuilds the list when a
 * NewRoadwork broadcast carries the reason langChange.
 */
package com.lanretro.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mapbox.geojson.Point;
import com.lanretro.app.common.Roadwork;
import com.lanretro.app.datatransferobjects.AlertsItem;
import com.lanretro.app.datatransferobjects.RoadworkItem;
import com.lanretro.app.datatransferobjects.RoadworkItemComparator;
import com.lanretro.app.map.MapActivity;

import java.util.ArrayList;
import java.util.List;

public class AlertsActivityClosureContentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View myView;
    /**
     * Null means the list is left unsorted. The Point constructor sets it, and onCreateView
     * overwrites it from the arguments.
     */
    private Point myPosition = null;
    /**
     * The receiver rebuilds through onRefresh, which uses the views. It is registered only between
     * onCreateView and onDestroyView, so those views exist whenever it fires.
     */
    private BroadcastReceiver langChangeMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "NewRoadwork":
                        String reason = intent.getStringExtra("reason");
                        // Only a langChange reason, matched ignoring case, triggers a rebuild;
                        // other NewRoadwork broadcasts do nothing.
                        if (reason != null && reason.equalsIgnoreCase("langChange")) {
                            onRefresh();
                        }
                        break;
                }
            }
        }
    };

    public AlertsActivityClosureContentFragment(Point myPos) {
        myPosition = myPos;
        // The arguments keep the position for the no-argument constructor, which the system uses
        // to re-create the fragment.
        Bundle arguments = new Bundle();
        arguments.putSerializable("myPosition", myPos);
        setArguments(arguments);
    }
    /**
     * The framework recreates fragments through this constructor. The position then comes from
     * the arguments in onCreateView.
     */
    public AlertsActivityClosureContentFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // This runs on every view creation, so a fragment re-created through the empty
            // constructor gets its position back. A missing key yields null and an unsorted list.
            myPosition = (Point) getArguments().getSerializable("myPosition");
        }
        // set the view
        View view = inflater.inflate(R.layout.activity_alerts_fragment_content, container, false);
        myView = view;
        // set recycler view
        mRecyclerView = view.findViewById(R.id.my_recycler_view);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(view.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // specify an adapter
        mAdapter = new AlertsRecyclerViewAdapter(getDataSet(), 3);
        mRecyclerView.setAdapter(mAdapter);
        // Setup refresh listener which triggers new data loading
        mSwipeRefreshLayout = view.findViewById(R.id.swipeContainer);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.black,
                android.R.color.holo_blue_dark,
                android.R.color.darker_gray);

        // Set on item click listener
        ((AlertsRecyclerViewAdapter) mAdapter).setOnItemClickListener((position, v) -> {
            // The event is logged before the tag check, so a tap on a row without a tag is counted
            // but opens nothing.
            AnalyticsAgent.logEvent("ButtonClick", "Alerts_JumpToMapButton");
            Intent i = new Intent(getActivity(), MapActivity.class);
            Object tag = v.getTag();
            if (tag != null) {
                // The tag's string form is passed to MapActivity unparsed as Alert-JumpTo, along
                // with Traffic set to 1.
                String coords = tag.toString();
                i.putExtra("Traffic", "1");
                i.putExtra("Alert-JumpTo", coords);
                getActivity().startActivity(i);
            }
        });
        // LocalBroadcastManager.getInstance returns one shared manager, so the unregister in
        // onDestroyView reaches the same registration.
        LocalBroadcastManager.getInstance(myView.getContext()).registerReceiver(
                langChangeMessageReceiver, new IntentFilter("NewRoadwork")
        );
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stop listening for roadwork updates
        LocalBroadcastManager.getInstance(myView.getContext()).unregisterReceiver(langChangeMessageReceiver);
    }

    @Override
    public void onRefresh() {

        // The rebuild runs synchronously within this call, so the spinner is set and cleared
        // around it. A new adapter replaces the old one instead of updating it.
        mSwipeRefreshLayout.setRefreshing(true);

        // start refreshing data
        mAdapter = new AlertsRecyclerViewAdapter(getDataSet(), 3);
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setRefreshing(false);
    }

    // Get data set.
    private ArrayList<AlertsItem> getDataSet() {
        // A new Roadwork is created on each call. A null result from Get leaves the returned list
        // empty.
        ArrayList<AlertsItem> results = new ArrayList<>();

        Roadwork mRoadwork=new Roadwork();
        List<RoadworkItem> items= mRoadwork.Get(getActivity());
        if (null!=items) {
            if (myPosition != null) {
                // Sorts the list returned by Get in place.
                items.sort(new RoadworkItemComparator(myPosition));
            }

            for (RoadworkItem item : items) {
                // Matching ignores case, so both roadwork and ROADWORK are skipped here and left
                // to the construction tab, which keeps exactly those items; a CLOSURE description
                // passes.
                if (item.get_Description().equalsIgnoreCase("ROADWORK")) {
                    continue;
                }
                // Every item reaching this point has a description other than ROADWORK, so it is
                // tagged as a Closure with source Caltrans.
                AlertsItem alertsItem = new AlertsItem();
                alertsItem.set_StartDate(item.get_StartDate());
                if (item.get_Description().equalsIgnoreCase("ROADWORK"))
                {
                    alertsItem.set_AlertType("Construction");
                    alertsItem.set_Source("511");
                }
                else
                {
                    alertsItem.set_AlertType("Closure");
                    alertsItem.set_Source("Caltrans");
                }
                alertsItem.set_EndDate(item.get_EndDate());
                alertsItem.set_Id(item.get_Id());
                // Closure rows are never marked as emergencies or major events.
                alertsItem.set_IsEmergency(false);
                alertsItem.set_IsMajorEvent(false);
                alertsItem.set_Latitude(item.get_Latitude());
                alertsItem.set_Longitude(item.get_Longitude());
                alertsItem.set_Text(item.get_FormattedString());

                results.add(alertsItem);
            }
        }
        return results;
    }
}
