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
import com.lanretro.app.common.Incidents;
import com.lanretro.app.datatransferobjects.AlertsItem;
import com.lanretro.app.datatransferobjects.AlertsItemComparator;
import com.lanretro.app.datatransferobjects.IncidentItem;
import com.lanretro.app.map.MapActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the non-emergency major event alerts together with the SigAlert incidents. It is rebuilt
 * on a swipe, or when a language change broadcast arrives.
 */
public class AlertsActivityContentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View myView;
    private Point myPosition = null;

    public AlertsActivityContentFragment()
    {

    }

    public AlertsActivityContentFragment(Point myPosition)
    {
        this.myPosition = myPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.activity_alerts_fragment_content, container, false);
        myView = view;
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(view.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        mAdapter = new AlertsRecyclerViewAdapter(getDataSet(), 1);
        // The second adapter argument is 1 here and in onRefresh, so the rebuilt list is created
        // the same way.
        mRecyclerView.setAdapter(mAdapter);

        // This is the swipe to refresh bits and pieces
        mSwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeContainer);
        // The fragment handles the swipe itself; see onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.black,
                android.R.color.holo_blue_dark,
                android.R.color.darker_gray);

        ((AlertsRecyclerViewAdapter) mAdapter).setOnItemClickListener(new AlertsRecyclerViewAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // This is logged for every tap, even when the row has no tag and no map is opened.
                AnalyticsAgent.logEvent("ButtonClick", "Alerts_JumpToMapButton");

                Intent intent = new Intent(getActivity(), MapActivity.class);
                // Pass the ID of the data object to jump to


                Object tag = v.getTag();
                // The row's tag carries the ID of the item to jump to. Rows without a tag do
                // nothing.
                if(tag!=null) {

                    String tagValue = tag.toString();
                    // MapActivity receives both the traffic flag and the item ID as string extras.
                    intent.putExtra("Traffic", "1");
                    intent.putExtra("Alert-JumpTo", tagValue);
                    getActivity().startActivity(intent);
                }
            }
        });

        // One receiver listens for both actions, because this list mixes alerts and incidents.
        LocalBroadcastManager.getInstance(myView.getContext()).registerReceiver(langChangeMessageReceiver, new IntentFilter("NewAlerts"));
        LocalBroadcastManager.getInstance(myView.getContext()).registerReceiver(langChangeMessageReceiver, new IntentFilter("NewIncidents"));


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
        // Unregistering removes both filters added in onCreateView, so no broadcast reaches this
        // fragment after its view is gone.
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
                    case "NewIncidents":
                    case "NewAlerts":

                        String reason = intent.getStringExtra("reason");
                        // Only a "langChange" reason, in any case, rebuilds the list. Other
                        // reasons leave it as is until the user swipes.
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
        // getDataSet runs synchronously on the calling thread, so the spinner is set and cleared
        // within this one call.
        mSwipeRefreshLayout.setRefreshing(true);

        // grab the data
        mAdapter = new AlertsRecyclerViewAdapter(getDataSet(), 1);
        // A new adapter replaces the old one instead of updating it in place.
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Builds the list of major event alerts together with the SigAlert incidents
     * @return the sorted list of alerts
     */
    private ArrayList<AlertsItem> getDataSet()
    {
        // get a list of alerts
        Alerts alerts = new Alerts();
        List<AlertsItem> outputList = alerts.Get(getActivity());

        // Remove all emergency items, otherwise just add an underlying description
        for(int i = outputList.size() - 1; i >= 0; i--)
        {
            // The loop walks backwards so that removing index i never shifts an item that is still
            // to be visited.
            if(outputList.get(i).get_IsEmergency())
            {
                // Remove this item from the list
                outputList.remove(i);
            }
            else
            {
                AlertsItem item = outputList.get(i);
                // Only non-emergency major events stay, and their text is replaced by the
                // formatted string.
                if(item.get_IsMajorEvent() == false)
                {
                    // remove items that are not major events
                    outputList.remove(i);
                }
                item.set_Text(item.get_FormattedString());
            }
        }

        // get a list of incidents
        Incidents incidents = new Incidents();
        List<IncidentItem> incidentsList = incidents.Get(getActivity());

        // take all the incidents relating to SigAlerts (from CHP) and add them to the list of alerts
        for(int i = 0; i < incidentsList.size(); i++)
        {
            IncidentItem item = incidentsList.get(i);

            // The match ignores case, so "Sigalert on I-5" counts as a SigAlert.
            if(item.get_Description().toUpperCase(Locale.ROOT).contains("SIGALERT"))
            {
                // convert IncidentItem to AlertsItem
                AlertsItem alertsItem = new AlertsItem();
                alertsItem.set_StartDate(item.get_StartDate());
                alertsItem.set_AlertType("SigAlert");
                alertsItem.set_EndDate(item.get_EndDate());
                alertsItem.set_Id(item.get_Id());
                alertsItem.set_IsEmergency(false);
                // Converted SigAlerts are flagged as major non-emergency events, the same kind the
                // alerts loop keeps.
                alertsItem.set_IsMajorEvent(true);
                alertsItem.set_Latitude(item.get_Latitude());
                alertsItem.set_Longitude(item.get_Longitude());
                alertsItem.set_Text(item.get_FormattedString());
                alertsItem.set_Source("CHP");

                // add it to the list
                outputList.add(alertsItem);
            }

        }

        // Sort so the SigAlerts appear in order with the regular Alerts items
        outputList.sort(new AlertsItemComparator());
        // The comparator here is built without a position, unlike the one in the incident list.
        // The result is copied into the ArrayList type the adapter takes.
        return new ArrayList<>(outputList);
    }

}
