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
import com.lanretro.app.common.Incidents;
import com.lanretro.app.datatransferobjects.AlertsItem;
import com.lanretro.app.datatransferobjects.AlertsItemComparator;
import com.lanretro.app.datatransferobjects.IncidentItem;
import com.lanretro.app.map.MapActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the CHP incidents other than SigAlerts, sorted by distance when a position is given.
 */
public class AlertsActivityIncidentContentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View myView;
    private Point myPosition = null;

    public AlertsActivityIncidentContentFragment()
    {

    }

    /**
     * With a null position the list keeps the order returned by Incidents.
     */
    public AlertsActivityIncidentContentFragment(Point myPosition)
    {
        this.myPosition = myPosition;
        // The arguments keep the position for the no-argument constructor, which the system uses
        // to re-create the fragment.
        Bundle arguments = new Bundle();
        arguments.putSerializable("myPosition", myPosition);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (getArguments() != null) {
            myPosition = (Point) getArguments().getSerializable("myPosition");
        }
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
        mAdapter = new AlertsRecyclerViewAdapter(getDataSet(), 2);
        // The second adapter argument is 2 here and in onRefresh, so the rebuilt list is created
        // the same way.
        mRecyclerView.setAdapter(mAdapter);

        // This is the swipe to refresh bits and pieces
        mSwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeContainer);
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
                // The row's tag carries the ID passed to MapActivity. Rows without a tag open
                // nothing, but the event above is still logged.
                if(tag!=null) {

                    String tagValue = tag.toString();
                    intent.putExtra("Traffic", "1");
                    intent.putExtra("Alert-JumpTo", tagValue);
                    getActivity().startActivity(intent);
                }
            }
        });

        // Only incident broadcasts refresh this list.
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
        // This pairs with the registration in onCreateView, so no broadcast reaches this fragment
        // after its view is gone.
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

                        String reason = intent.getStringExtra("reason");
                        // Only a "langChange" reason, in any case, rebuilds the list. Timed
                        // updates wait for a swipe.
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
        // The data loads synchronously, so the spinner is set and cleared within this one call.
        mSwipeRefreshLayout.setRefreshing(true);

        // grab the data
        mAdapter = new AlertsRecyclerViewAdapter(getDataSet(), 2);
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Builds the list of incidents that are not SigAlerts
     * @return the list of incidents, sorted by distance when a position is known
     */
    private ArrayList<AlertsItem> getDataSet()
    {

        // get a list of incidents
        Incidents incidents = new Incidents();
        List<IncidentItem> incidentsList = incidents.Get(getActivity());

        // Take each incident, create an AlertsItem and add it to a fresh list
        ArrayList<AlertsItem> outputList = new ArrayList<>();
        for(int i = 0; i < incidentsList.size(); i++)
        {
            IncidentItem item = incidentsList.get(i);

            // The match ignores case. Without this skip, SigAlerts would show both here and in the
            // major events list.
            if(item.get_Description().toUpperCase(Locale.ROOT).contains("SIGALERT"))
            {
                // SigAlerts are listed together with the alerts
                continue;
            }

            // convert IncidentItem to AlertsItem
            AlertsItem alertsItem = new AlertsItem();
            alertsItem.set_StartDate(item.get_StartDate());
            alertsItem.set_AlertType("Incident");
            alertsItem.set_EndDate(item.get_EndDate());
            alertsItem.set_Id(item.get_Id());
            // Plain incidents are flagged as neither emergency nor major event, which keeps them
            // apart from the other two lists.
            alertsItem.set_IsEmergency(false);
            alertsItem.set_IsMajorEvent(false);
            alertsItem.set_Latitude(item.get_Latitude());
            alertsItem.set_Longitude(item.get_Longitude());
            alertsItem.set_Text(item.get_FormattedString());
            alertsItem.set_Source("CHP");

            // add it to the list
            outputList.add(alertsItem);
        }

        // Without a position no sort happens, and the order stays as Incidents returned it.
        if(myPosition != null)
        {
            // Sort by distance from users position
            outputList.sort(new AlertsItemComparator(myPosition));
        }

        // This is already a fresh ArrayList, so it is returned without a copy.
        return outputList;
    }

}
