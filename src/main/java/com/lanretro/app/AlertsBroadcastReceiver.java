package com.lanretro.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.app.common.CacheHandler;

/**
 * Runs on every repeating alarm and after boot, refreshing the cached data sets.
 */
public class AlertsBroadcastReceiver extends BroadcastReceiver
{
	// Whether this receiver has not yet run since the process started
	static boolean firstRun = true;

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// Kick off the Alerts download
		CacheHandler.downloadAlerts(context, "timedUpdate");
		// Alerts and incidents download on every run. The other data sets depend on firstRun.
		CacheHandler.downloadIncidents(context, "timedUpdate");

		// Kick off downloads for all the less frequent data elements
		if( firstRun == false)
		{
			// Later runs only download when a check says so
			CacheHandler.roadworkCheckAndDownload(context, "timedUpdate");
			CacheHandler.parkRideCheckAndDownload(context, "timedUpdate");
			CacheHandler.tapVendorCheckAndDownload(context, "timedUpdate");
			CacheHandler.railStopCheckAndDownload(context, "timedUpdate");
			CacheHandler.messageSignCheckAndDownload(context, "timedUpdate");
			CacheHandler.roadConditionsCheckAndDownload(context, "timedUpdate");
			CacheHandler.camerasCheckAndDownload(context, "timedUpdate");
			CacheHandler.evChargingStationsCheckAndDownload(context,"timedUpdate");
			CacheHandler.bikeShareCheckAndDownload(context, "timedUpdate");
		}
		else
		{
			// First run downloads everything directly
			CacheHandler.downloadRoadwork(context, "timedUpdate");
			CacheHandler.downloadParkRide(context, "timedUpdate");
			CacheHandler.downloadTapVendors(context, "timedUpdate");
			CacheHandler.downloadRailStops(context, "timedUpdate");
			CacheHandler.downloadMessageSigns(context, "timedUpdate");
			CacheHandler.downloadRoadConditions(context, "timedUpdate");
			CacheHandler.downloadCameras(context, "timedUpdate");
			CacheHandler.downloadEvChargingStations(context,"timedUpdate");
			CacheHandler.downloadBikeShare(context, "timedUpdate");
		}
		//If this broadcast was called because the device was started up then we want to run startAlerts() again
			if(intent.getAction() !=null)
			{
				// Scheduled alarms are cleared by a reboot, so the boot broadcast schedules them
				// again.
				if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
						startAlerts(context);

			}

		// Next run will definitely not be the first
		firstRun = false;

	}
	
	public static void startAlerts(Context context) 
	{
	    // The request code must match the one in cancelAlerts so that both build the same
	    // PendingIntent.
	    PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 234324243, new Intent(context, AlertsBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
	    AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// A first trigger at elapsed time 0 is already past, so the first broadcast comes at once.
		// Later ones follow about every 60000 ms, a minute, and the system may shift them.
		manager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0L, 60000L, alarmIntent);
	}
	public static void cancelAlerts(Context context)
	{
		// The same target and request code as in startAlerts are needed, or cancel matches no
		// alarm.
		PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 234324243, new Intent(context, AlertsBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		manager.cancel(alarmIntent);
	}
}
