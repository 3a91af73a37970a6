/*
 * Shows the emergency alerts list. onCreateView inflates the shared alerts layout, fills a
 * RecyclerView from getDataSet, and wires up swipe-to-refresh and row clicks. getDataSet loads
 * alerts through Alerts.Get, keeps only the emergency items, sets their display text and sorts
 * them. A local "NewEmergencyAlerts" broadcast with reason "langChange" rebuilds the list through
 * onRefresh. The receiver is registered in onCreateView and unregistered in onDestroyView, so it
 * is live only while the view exists.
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
import com.lanretro.app.common.Alerts;
import com.lanretro.app.datatransferobjects.AlertsItem;
import com.lanretro.app.datatransferobjects.AlertsItemComparator;
import com.lanretro.app.map.MapActivity;

import java.util.ArrayList;
import java.util.List;

public class AlertsActivityEmergencyContentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View myView;
    private Point myPosition = null;

    public AlertsActivityEmergencyContentFragment()
    {

    }

    public AlertsActivityEmergencyContentFragment(Point myPosition)
    {
        this.myPosition = myPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.activity_alerts_fragment_content, container, false);
        // Kept so onDestroyView has a Context for unregistering the receiver.
        myView = view;
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(view.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        mAdapter = new AlertsRecyclerViewAdapter(getDataSet(), 0);
        mRecyclerView.setAdapter(mAdapter);

        // This is the swipe to refresh bits and pieces
        mSwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeContainer);
        // A swipe gesture calls onRefresh below.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.black,
                android.R.color.holo_blue_dark,
                android.R.color.darker_gray);

        ((AlertsRecyclerViewAdapter) mAdapter).setOnItemClickListener(new AlertsRecyclerViewAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                AnalyticsAgent.logEvent("ButtonClick", "Alerts_JumpToMapButton");

                Intent intent = new Intent(getActivity(), MapActivity.class);
                // Pass the ID of the data object to jump to


                Object tag = v.getTag();
                // Rows without a tag do nothing; tagged rows open the map with the tag's string as
                // "Alert-JumpTo" and "Traffic" set to "1".
                if(tag!=null) {

                    String tagValue = tag.toString();
                    intent.putExtra("Traffic", "1");
                    intent.putExtra("Alert-JumpTo", tagValue);
                    getActivity().startActivity(intent);
                }
            }
        });

        // Only "NewEmergencyAlerts" broadcasts reach this receiver; leaving it registered would
        // keep this fragment referenced after its view is gone.
        LocalBroadcastManager.getInstance(myView.getContext()).registerReceiver(langChangeMessageReceiver, new IntentFilter("NewEmergencyAlerts"));


        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, using the same receiver instance.
        LocalBroadcastManager.getInstance(myView.getContext()).unregisterReceiver(langChangeMessageReceiver);
    }

    private BroadcastReceiver langChangeMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if(intent.getAction() != null)
            {
                switch (intent.getAction())
                {
                    case "NewEmergencyAlerts":

                        String reason = intent.getStringExtra("reason");
                        // The match ignores case. Broadcasts with any other reason, or with none,
                        // leave the list as it is.
                        if(reason != null && reason.equalsIgnoreCase("langChange"))
                        {
                            onRefresh();
                        }

                        break;
                }
            }
        }
    };

    @Override
    public void onRefresh()
    {
        // The data is loaded on the calling thread, so the spinner is switched on and off within
        // this one call.
        mSwipeRefreshLayout.setRefreshing(true);

        // grab the data
        mAdapter = new AlertsRecyclerViewAdapter(getDataSet(), 0);
        // Swapping in a new adapter makes the RecyclerView rebind every row from the fresh list.
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Builds the list of emergency alerts
     * @return the sorted list of emergency alerts
     */
    private ArrayList<AlertsItem> getDataSet()
    {
        // get a list of alerts
        Alerts alerts = new Alerts();
        List<AlertsItem> outputList = alerts.Get(getActivity());

        // Remove all non-emergency items and set the description of each item
        int listLength = outputList.size();
        // Walks backward so each remove(i) only shifts items already visited. For example, with
        // [E, N, E], i=2 keeps, i=1 removes, i=0 keeps; a forward walk would skip the item after
        // each removal.
        for(int i = listLength - 1; i >= 0; i--)
        {
            AlertsItem item = outputList.get(i);
            if(item.get_IsEmergency() == false)
            {
                // Remove this item from the list
                outputList.remove(i);
            }
            item.set_Text(item.get_FormattedString());
        }

        // No position is passed, so the order comes from the comparator's default rule.
        outputList.sort(new AlertsItemComparator());

        // Copies into an ArrayList because Alerts.Get only promises a List.
        return new ArrayList<>(outputList);
    }

}
