/*
 * Keeps local JSON caches of traffic and transit data current and tells the app about changes
 * through local broadcasts. Each data type has a downloader whose DownloadToFile stores a fresh
 * snapshot and then runs a callback. That callback compares the fresh list with the previous
 * snapshot in the matching -old file and sends a type-specific intent only when items were added
 * or changed. The CheckAndDownload methods read the cached file's timestamp first and download
 * only when the file is missing or stale, while forceDownload refreshes everything. Alerts and
 * incidents also raise user notifications, filtered by the user's position and a radius
 * preference.
 */
package com.lanretro.app.common;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mapbox.geojson.Point;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfMeasurement;
import com.lanretro.app.MainActivity;
import com.lanretro.app.R;
import com.lanretro.app.datatransferobjects.AlertsItem;
import com.lanretro.app.datatransferobjects.CameraItem;
import com.lanretro.app.datatransferobjects.EvChargingStationItem;
import com.lanretro.app.datatransferobjects.IncidentItem;
import com.lanretro.app.datatransferobjects.MessageSignItem;
import com.lanretro.app.datatransferobjects.MetroBikeShareItem;
import com.lanretro.app.datatransferobjects.ParkRideItem;
import com.lanretro.app.datatransferobjects.RailStopItem;
import com.lanretro.app.datatransferobjects.RoadConditionsItem;
import com.lanretro.app.datatransferobjects.RoadworkItem;
import com.lanretro.app.datatransferobjects.TapVendorItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CacheHandler {

    /**
     * Starts all eleven downloads in a row without checking file ages. Each result comes back
     * through that download's own callback rather than being returned here.
     */
    public static void forceDownload(Context context, String reason) {
        downloadAlerts(context, reason);
        downloadIncidents(context, reason);
        downloadRoadwork(context, reason);
        downloadParkRide(context, reason);
        downloadTapVendors(context, reason);
        downloadRailStops(context, reason);
        downloadMessageSigns(context, reason);
        downloadRoadConditions(context, reason);
        downloadCameras(context, reason);
        downloadEvChargingStations(context, reason);
        downloadBikeShare(context, reason);
    }

    /**
     * Refreshes the bike share cache only when it is stale. A null date from
     * LocalStorage.fileDateTime means there is no cached file yet, so the download runs at once;
     * otherwise the file's age decides.
     */
    public static void bikeShareCheckAndDownload(Context context, String reason) {
        Date fileDate = LocalStorage.fileDateTime(context, "bikeshare.json");

        if (fileDate != null) {
            Date now = Calendar.getInstance().getTime();
            long timeDiff = now.getTime() - fileDate.getTime();
            // Integer division truncates to whole minutes, so minutes > 60 holds only once 61 full
            // minutes have passed. A file that is 60 minutes 59 seconds old is still kept.
            long minutes = timeDiff / 1000 / 60;

            if (minutes > 60) {
                downloadBikeShare(context, reason);
            }
        } else {
            downloadBikeShare(context, reason);
        }
    }

    /**
     * Downloads bike share data, then in the callback loads the new file and the previous snapshot
     * in bikeshare-old.json. Downloaders such as Cameras keep that snapshot by renaming the
     * current file to its -old name before writing.
     */
    public static void downloadBikeShare(Context context, String reason) {
        MetroBikeShare metroBikeShare = new MetroBikeShare();
        metroBikeShare.DownloadToFile(context, () -> {
            List<MetroBikeShareItem> freshBikeShares = metroBikeShare.Get(context);
            List<MetroBikeShareItem> oldBikeShares = metroBikeShare.Get(context, "bikeshare-old.json");

            // removeAll drops every fresh item that equals some old item by the item class's
            // equals, which leaves only new or changed entries. With no old snapshot, the whole
            // fresh list counts as new.
            if (oldBikeShares != null)
                freshBikeShares.removeAll(oldBikeShares);

            // The broadcast carries the caller's reason and is skipped when nothing differs, so
            // listeners do not reload unchanged data.
            if (!freshBikeShares.isEmpty()) {
                Intent intent = new Intent("NewBikeShare");
                intent.putExtra("reason", reason);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    /**
     * Same age check as for bike share, against evchargingstations.json with the 60 minute limit.
     */
    public static void evChargingStationsCheckAndDownload(Context context, String reason) {
        Date fileDate = LocalStorage.fileDateTime(context, "evchargingstations.json");

        if (fileDate != null) {
            Date now = Calendar.getInstance().getTime();
            long timeDiff = now.getTime() - fileDate.getTime();
            long minutes = timeDiff / 1000 / 60;

            if (minutes > 60) {
                downloadEvChargingStations(context, reason);
            }
        } else {
            downloadEvChargingStations(context, reason);
        }
    }

    /**
     * Same diff-and-broadcast pattern as downloadBikeShare, ending in NewEvChargingStations.
     */
    public static void downloadEvChargingStations(Context context, String reason) {
        EvChargingStations evChargingStations = new EvChargingStations();
        evChargingStations.DownloadToFile(context, () -> {
            List<EvChargingStationItem> freshEvChargingStations = evChargingStations.Get(context);
            List<EvChargingStationItem> oldStations = evChargingStations.Get(context, "evchargingstations-old.json");

            if (oldStations != null)
                freshEvChargingStations.removeAll(oldStations);

            if (!freshEvChargingStations.isEmpty()) {
                Intent intent = new Intent("NewEvChargingStations");
                intent.putExtra("reason", reason);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    /**
     * Same 60 minute staleness rule, applied to cameras.json.
     */
    public static void camerasCheckAndDownload(Context context, String reason) {
        Date fileDate = LocalStorage.fileDateTime(context, "cameras.json");

        if (fileDate != null) {
            Date now = Calendar.getInstance().getTime();
            long timeDiff = now.getTime() - fileDate.getTime();
            long minutes = timeDiff / 1000 / 60;

            if (minutes > 60) {
                downloadCameras(context, reason);
            }
        } else {
            downloadCameras(context, reason);
        }
    }

    /**
     * Only items absent from cameras-old.json trigger NewCameras. Cameras.DownloadToFile fills
     * that file by renaming the previous cameras.json.
     */
    public static void downloadCameras(Context context, String reason) {
        Cameras cameras = new Cameras();
        cameras.DownloadToFile(context, () -> {
            List<CameraItem> freshCameras = cameras.Get(context);
            List<CameraItem> oldCameras = cameras.Get(context, "cameras-old.json");

            if (oldCameras != null)
                freshCameras.removeAll(oldCameras);

            if (!freshCameras.isEmpty()) {
                Intent intent = new Intent("NewCameras");
                intent.putExtra("reason", reason);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    public static void messageSignCheckAndDownload(Context context, String reason) {
        Date fileDate = LocalStorage.fileDateTime(context, "messagesign.json");

        if (fileDate != null) {
            Date now = Calendar.getInstance().getTime();
            long timeDiff = now.getTime() - fileDate.getTime();
            long minutes = timeDiff / 1000 / 60;

            // Message signs use a shorter limit: a file at least 11 whole minutes old is
            // refreshed.
            if (minutes > 10) {
                downloadMessageSigns(context, reason);
            }
        } else {
            downloadMessageSigns(context, reason);
        }
    }

    /**
     * Same pattern, comparing against messagesign-old.json and sending NewMessageSign.
     */
    public static void downloadMessageSigns(Context context, String reason) {
        MessageSign messageSign = new MessageSign();
        messageSign.DownloadToFile(context, () -> {
            List<MessageSignItem> freshMessageSigns = messageSign.Get(context);
            List<MessageSignItem> oldMessageSigns = messageSign.Get(context, "messagesign-old.json");

            if (oldMessageSigns != null)
                freshMessageSigns.removeAll(oldMessageSigns);

            if (!freshMessageSigns.isEmpty()) {
                Intent intent = new Intent("NewMessageSign");
                intent.putExtra("reason", reason);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    /**
     * Same 60 minute rule for roadconditions.json.
     */
    public static void roadConditionsCheckAndDownload(Context context, String reason) {
        Date fileDate = LocalStorage.fileDateTime(context, "roadconditions.json");

        if (fileDate != null) {
            Date now = Calendar.getInstance().getTime();
            long timeDiff = now.getTime() - fileDate.getTime();
            long minutes = timeDiff / 1000 / 60;

            if (minutes > 60) {
                downloadRoadConditions(context, reason);
            }
        } else {
            downloadRoadConditions(context, reason);
        }
    }

    /**
     * Same pattern, ending in NewRoadConditions.
     */
    public static void downloadRoadConditions(Context context, String reason) {
        RoadConditions roadConditions = new RoadConditions();
        roadConditions.DownloadToFile(context, () -> {
            List<RoadConditionsItem> freshRoadConditions = roadConditions.Get(context);
            List<RoadConditionsItem> oldRoadConditions = roadConditions.Get(context, "roadconditions-old.json");

            if (oldRoadConditions != null)
                freshRoadConditions.removeAll(oldRoadConditions);

            if (!freshRoadConditions.isEmpty()) {
                Intent intent = new Intent("NewRoadConditions");
                intent.putExtra("reason", reason);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    /**
     * Same 60 minute rule for roadwork.json.
     */
    public static void roadworkCheckAndDownload(Context context, String reason) {
        Date fileDate = LocalStorage.fileDateTime(context, "roadwork.json");

        if (fileDate != null) {
            Date now = Calendar.getInstance().getTime();
            long timeDiff = now.getTime() - fileDate.getTime();
            long minutes = timeDiff / 1000 / 60;

            if (minutes > 60) {
                downloadRoadwork(context, reason);
            }
        } else {
            downloadRoadwork(context, reason);
        }
    }

    /**
     * Same pattern, ending in NewRoadwork.
     */
    public static void downloadRoadwork(Context context, String reason) {
        Roadwork roadwork = new Roadwork();
        roadwork.DownloadToFile(context, () -> {
            List<RoadworkItem> freshRoadworkItems = roadwork.Get(context);
            List<RoadworkItem> oldRoadworkItems = roadwork.Get(context, "roadwork-old.json");

            if (oldRoadworkItems != null)
                freshRoadworkItems.removeAll(oldRoadworkItems);

            if (!freshRoadworkItems.isEmpty()) {
                Intent intent = new Intent("NewRoadwork");
                intent.putExtra("reason", reason);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    /**
     * Same 60 minute rule for parkride.json.
     */
    public static void parkRideCheckAndDownload(Context context, String reason) {
        Date fileDate = LocalStorage.fileDateTime(context, "parkride.json");

        if (fileDate != null) {
            Date now = Calendar.getInstance().getTime();
            long timeDiff = now.getTime() - fileDate.getTime();
            long minutes = timeDiff / 1000 / 60;

            if (minutes > 60) {
                downloadParkRide(context, reason);
            }
        } else {
            downloadParkRide(context, reason);
        }
    }

    /**
     * Same pattern, ending in NewParkRide.
     */
    public static void downloadParkRide(Context context, String reason) {
        ParkRide parkRide = new ParkRide();
        parkRide.DownloadToFile(context, () -> {
            List<ParkRideItem> freshParkRideItems = parkRide.Get(context);
            List<ParkRideItem> oldParkRideItems = parkRide.Get(context, "parkride-old.json");

            if (oldParkRideItems != null)
                freshParkRideItems.removeAll(oldParkRideItems);

            if (!freshParkRideItems.isEmpty()) {
                Intent intent = new Intent("NewParkRide");
                intent.putExtra("reason", reason);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    public static void tapVendorCheckAndDownload(Context context, String reason) {
        Date fileDate = LocalStorage.fileDateTime(context, "tapvendor.json");

        if (fileDate != null) {
            Date now = Calendar.getInstance().getTime();
            long timeDiff = now.getTime() - fileDate.getTime();
            // The extra division by 24 counts in units of 24 minutes, so the > 60 test needs at
            // least 61 units. That is 1464 minutes, or 24.4 hours, so tap vendor data is refreshed
            // about once a day.
            long minutes = timeDiff / 1000 / 60 / 24;

            if (minutes > 60) {
                downloadTapVendors(context, reason);
            }
        } else {
            downloadTapVendors(context, reason);
        }
    }

    public static void downloadTapVendors(Context context, String reason) {
        TapVendors tapVendors = new TapVendors();
        tapVendors.DownloadToFile(context, () -> {
            List<TapVendorItem> freshTapVendorItems = tapVendors.Get(context);
            List<TapVendorItem> oldTapVendorItems = tapVendors.Get(context, "tapvendor-old.json");

            if (oldTapVendorItems != null)
                freshTapVendorItems.removeAll(oldTapVendorItems);

            if (!freshTapVendorItems.isEmpty()) {
                Intent intent = new Intent("NewTapVendor");
                intent.putExtra("reason", reason);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    public static void railStopCheckAndDownload(Context context, String reason) {
        Date fileDate = LocalStorage.fileDateTime(context, "railstop.json");

        if (fileDate != null) {
            Date now = Calendar.getInstance().getTime();
            long timeDiff = now.getTime() - fileDate.getTime();
            // Same day-scale arithmetic as for tap vendors: a refresh needs at least 1464 minutes
            // since the file was written.
            long minutes = timeDiff / 1000 / 60 / 24;

            if (minutes > 60) {
                downloadRailStops(context, reason);
            }
        } else {
            downloadRailStops(context, reason);
        }
    }

    /**
     * Same pattern, ending in NewRailStop.
     */
    public static void downloadRailStops(Context context, String reason) {
        RailStop railStop = new RailStop();
        railStop.DownloadToFile(context, () -> {
            List<RailStopItem> freshRailStopItems = railStop.Get(context);
            List<RailStopItem> oldRailStopItems = railStop.Get(context, "railstop-old.json");

            if (oldRailStopItems != null)
                freshRailStopItems.removeAll(oldRailStopItems);

            if (!freshRailStopItems.isEmpty()) {
                Intent intent = new Intent("NewRailStop");
                intent.putExtra("reason", reason);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    /**
     * Downloads alerts and goes beyond the usual diff. It notifies the user about new emergencies
     * and nearby major events, broadcasts NewAlerts, and can forward each new emergency as its own
     * NewEmergencyAlerts broadcast.
     */
    public static void downloadAlerts(Context context, String reason) {
        Alerts alerts = new Alerts();
        alerts.DownloadToFile(context, () -> {
            List<AlertsItem> freshAlerts = alerts.Get(context);
            List<AlertsItem> oldAlerts = alerts.Get(context, "alerts-old.json");

            // A missing snapshot is treated as empty, so the size arithmetic and removeAll below
            // work on the first download.
            if (oldAlerts == null) {
                oldAlerts = new ArrayList<>();
            }

            // Sizes are taken before removeAll changes the fresh list. With 5 old alerts and 4
            // fresh ones that are all already known, the fresh list ends up empty but diffSize is
            // -1, which the else branch at the end uses.
            int oldSize = oldAlerts.size();
            int freshSize = freshAlerts.size();
            int diffSize = freshSize - oldSize;
            freshAlerts.removeAll(oldAlerts);

            // CheckAlerts is sent after every completed alerts download, whether or not anything
            // changed.
            Intent checkAlertsIntent = new Intent("CheckAlerts");
            LocalBroadcastManager.getInstance(context).sendBroadcast(checkAlertsIntent);

            if (!freshAlerts.isEmpty()) {
                int alertRadius;
                // The radius preference is a whole number of miles and must parse as an int. When
                // it is unset, it defaults to 3 and that default is saved, so later reads find it.
                String alertRadiusString = LocalStorage.getPreferencesValue(context, "ProfileTrafficSegmentRadius");

                if (alertRadiusString != null && !alertRadiusString.isEmpty()) {
                    alertRadius = Integer.parseInt(alertRadiusString);
                } else {
                    alertRadius = 3;
                    LocalStorage.savePreferencesValue(context, "ProfileTrafficSegmentRadius", "3");
                }

                Intent intent;
                // Only emergencies and major events notify; other new alerts still lead to the
                // NewAlerts broadcast below.
                for (AlertsItem alert : freshAlerts) {
                    boolean emergency = alert.get_IsEmergency();
                    boolean majorEvent = alert.get_IsMajorEvent();
                    if (emergency || majorEvent) {
                        String content = alert.get_FormattedString();
                        String title = alerts.GetFriendlyTitle(context, alert);
                        boolean alertShouldBeSent;

                        // Emergencies notify wherever the user is.
                        if (emergency) {
                            alertShouldBeSent = true;
                        } else {
                            // A major event without a usable position is skipped, since its
                            // distance cannot be measured.
                            if (!alert.hasValidLocation())
                                continue;

                            double radius;

                            // Radii are in feet. SIGALERT alerts use the user's radius, so 3 miles
                            // gives 15840 feet, while other major events use a fixed 35 miles.
                            if (alert.get_AlertType().equalsIgnoreCase("SIGALERT")) {
                                radius = alertRadius * 5280;
                            } else {
                                radius = 35 * 5280; //184800.0
                            }

                            // The fresh alert's coordinates are checked against the user's last
                            // known position.
                            alertShouldBeSent = isAlertInRange(context, alert.get_Latitude(), alert.get_Longitude(), radius);
                        }

                        // The last argument marks whether the notification is an emergency, as the
                        // string true or false.
                        if (alertShouldBeSent)
                            Notification.Send(context, title, content, emergency ? "true" : "false");
                    }
                }

                // NewAlerts is sent once for the whole batch, after all notifications.
                intent = new Intent("NewAlerts");
                intent.putExtra("reason", reason);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                // Forwarding runs only when the preference holds exactly 1. Each new emergency is
                // serialised to JSON with Gson, so a receiver can rebuild the AlertsItem from the
                // content extra. Any exception inside ends the forwarding without a trace.
                if (LocalStorage.getPreferencesValue(context, "notificationEmergencyAlertsAllow").equals("1")) {
                    try {
                        Intent intentEmergenciesNew;
                        Gson gson = new GsonBuilder().create();

                        for (AlertsItem alert : freshAlerts) {
                            boolean emergency = alert.get_IsEmergency();

                            if (emergency) {
                                intentEmergenciesNew = new Intent("NewEmergencyAlerts");
                                intentEmergenciesNew.putExtra("content", gson.toJson(alert));
                                intentEmergenciesNew.putExtra("reason", reason);
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intentEmergenciesNew);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else if (diffSize != 0) {
                // No new or changed alerts but a different count means some alerts were removed,
                // so listeners still refresh. This broadcast has no reason extra.
                Intent intent = new Intent("NewAlerts");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    /**
     * Decides whether a point lies within radius feet of the user's last known position. When no
     * position can be used, it answers true, so the notification goes out instead of being
     * dropped.
     */
    private static boolean isAlertInRange(Context context, double latitude, double longitude, double radius) {
        // -1000 in either MainActivity coordinate marks a position that is not known yet; missing
        // location permission or disabled GPS are handled the same way.
        if (MainActivity.currentLatitude == -1000 || MainActivity.currentLongitude == -1000 ||
                !MyUtilities.hasLocationPermission(context) || !MyUtilities.isGpsEnabled(context))
            return true;

        // Point.fromLngLat takes longitude first, so the order is the reverse of this method's
        // parameters.
        Point alertPoint = Point.fromLngLat(longitude, latitude);
        Point userPoint = Point.fromLngLat(MainActivity.currentLongitude, MainActivity.currentLatitude);

        double distance = TurfMeasurement.distance(userPoint, alertPoint, TurfConstants.UNIT_METERS);

        // Turf returns meters, so the radius in feet is divided by 3.28084 feet per meter. For
        // example, 15840 feet becomes about 4828 meters.
        return distance < radius / 3.28084;
    }

    /**
     * Downloads incidents, notifies about new SIGALERT incidents within the user's radius, and
     * broadcasts NewIncidents when anything is new.
     */
    public static void downloadIncidents(Context context, String reason) {
        Incidents incidents = new Incidents();
        incidents.DownloadToFile(context, () -> {
            List<IncidentItem> freshIncidents = incidents.Get(context);
            List<IncidentItem> oldIncidents = incidents.Get(context, "incidents-old.json");

            if (oldIncidents != null)
                freshIncidents.removeAll(oldIncidents);

            if (!freshIncidents.isEmpty()) {
                int alertRadius;
                String alertRadiusString = LocalStorage.getPreferencesValue(context, "ProfileTrafficSegmentRadius");

                if (alertRadiusString != null && !alertRadiusString.isEmpty()) {
                    alertRadius = Integer.parseInt(alertRadiusString);
                } else {
                    alertRadius = 3;
                    LocalStorage.savePreferencesValue(context, "ProfileTrafficSegmentRadius", "3");
                }

                for (IncidentItem incident : freshIncidents) {
                    String content = incidents.GetFormattedMessage(incident);
                    // An incident counts as a SIGALERT when its formatted message contains that
                    // word in any case. Locale.ROOT keeps the upper-casing independent of the
                    // device language. Incidents without a valid location never notify.
                    if (content.toUpperCase(Locale.ROOT).contains("SIGALERT") && incident.hasValidLocation()) {
                        // The user's mile radius is converted to feet here, as for SIGALERT
                        // alerts; these notifications are never marked as emergencies.
                        if (isAlertInRange(context, incident.get_Latitude(), incident.get_Longitude(), alertRadius * 5280))
                            Notification.Send(context, context.getResources().getString(R.string.sig_alert), content, "false");
                    }
                }

                Intent intent = new Intent("NewIncidents");
                intent.putExtra("reason", reason);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }
}
