/*
 * Shows the user's saved favorites in three stacked lists (locations, trips and transit stops),
 * read from MyFavorites storage and rebuilt as inflated row views. Each row keeps its data object
 * as the view tag. A left swipe shows the row's options panel and a right swipe hides it. A tap
 * opens the trip planner or the map, and the delete and edit buttons act on the tagged item. Edits
 * go out through two result launchers, and the item being edited is held in gUfi or gUti (kept
 * across recreation) so processLabel and processTrip can find and update the stored copy when the
 * result arrives. After a save or delete, UpdateLists re-reads storage and redraws all three
 * lists.
 */
package com.lanretro.app.favorites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;
import com.lanretro.app.common.MyFavorites;
import com.lanretro.app.common.NotificationSnackbar;
import com.lanretro.app.common.OnSwipeTouchListener;
import com.lanretro.app.datatransferobjects.UserFavoriteBusStopItem;
import com.lanretro.app.datatransferobjects.UserFavoriteItem;
import com.lanretro.app.datatransferobjects.UserTripItem;
import com.lanretro.app.map.MapActivity;
import com.lanretro.app.search.SearchFavoriteLabelActivity;
import com.lanretro.app.tripplanner.TripNotificationDetailsActivity;
import com.lanretro.app.tripplanner.TripPlannerActivity;

import java.util.ArrayList;

import timber.log.Timber;

public class FavoritesActivity extends BaseActivity {
	private Activity myActivity;
	private Context myContext;
	/**
	 * Location favorite whose label is being edited; set by the edit button and read by
	 * processLabel to find the stored entry by feature id.
	 */
	private UserFavoriteItem gUfi;
	/**
	 * Trip favorite being edited; processTrip matches the stored trip on this object's origin,
	 * destination and label.
	 */
	private UserTripItem gUti;

	/**
	 * Registered as a field initializer so registration happens before the activity starts, as the
	 * result API requires. Only RESULT_OK with non-null data reaches processLabel, so a cancelled
	 * edit leaves storage untouched.
	 */
	ActivityResultLauncher<Intent> activityResultProcessLabelLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			result -> {
				if (result.getResultCode() == Activity.RESULT_OK) {
					Intent data = result.getData();
					if (data != null) {
						processLabel(data);
					}
				}
			});

	/**
	 * Same pattern for the trip settings screen: only a successful result with data is passed to
	 * processTrip.
	 */
	ActivityResultLauncher<Intent> activityResultProcessTripLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			result -> {
				if (result.getResultCode() == Activity.RESULT_OK) {
					Intent data = result.getData();
					if (data != null) {
						processTrip(data);
					}
				}
			});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorites);

		myContext = this;
		myActivity = this;

		// Restores the items under edit so a result that arrives after recreation (for example a
		// rotation while the edit screen was open) can still be matched; the keys match
		// onSaveInstanceState.
		if (savedInstanceState != null) {
			gUfi = (UserFavoriteItem) savedInstanceState.getSerializable("gUfi");
			gUti = (UserTripItem) savedInstanceState.getSerializable("gUti");
		}

		setToolbar(R.id.favoritesToolbar);

		showAlarms(true);

		AnalyticsAgent.logEvent("Screen", "Favorites_Entry");

		// The bar is shown here and hidden inside UpdateLists, which runs synchronously, so it is
		// only visible until the lists are filled.
		ProgressBar pBar = (ProgressBar) findViewById(R.id.pBar);
		pBar.setVisibility(ProgressBar.VISIBLE);
		UpdateLists();

	}

	/**
	 * Any options item, including the toolbar's up button, closes the screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		finish();

		return true;
	}

	/**
	 * Each call reads all three lists fresh from storage, so deletes and saves made elsewhere in
	 * this class show up after a redraw.
	 */
	private void UpdateLists() {
		// Get data
		ArrayList<UserFavoriteItem> favoritesList = MyFavorites.getFavoritesList(myContext);
		ArrayList<UserFavoriteBusStopItem> favoritesBusStopList = MyFavorites.getFavoritesBusStopList(myContext);
		ArrayList<UserTripItem> favoritesTripList = MyFavorites.getFavoritesTripList(myContext);

		ProgressBar pBar = (ProgressBar) findViewById(R.id.pBar);
		pBar.setVisibility(ProgressBar.GONE);

		fillFavoritesList(favoritesList);
		fillTripList(favoritesTripList);
		fillBusStopList(favoritesBusStopList);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Both items may be null when nothing is being edited; onCreate casts them back under the
		// same keys.
		super.onSaveInstanceState(outState);
		outState.putSerializable("gUfi", gUfi);
		outState.putSerializable("gUti", gUti);
	}

	/**
	 * These lifecycle overrides only delegate to the superclass.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Builds one row per favorite location, showing its user label and feature title, and wires
	 * edit, delete, swipe and tap handling for it.
	 */
	private void fillFavoritesList(ArrayList<UserFavoriteItem> favoritesList) {
		LinearLayout FavoritesLinearLayout = (LinearLayout) findViewById(R.id.FavoriteList);
		// Clearing first is what makes repeated UpdateLists calls safe; without it every redraw
		// would append a second copy of each row.
		FavoritesLinearLayout.removeAllViews();

		LayoutInflater inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// If no inflater is returned the list is left empty.
		if (inflater != null) {
			for (final UserFavoriteItem favoritesItem : favoritesList) {
				// Inflated without a parent; the row is attached by addView at the end of the
				// loop.
				final View vi = inflater.inflate(R.layout.activity_favorite_location_item, null);

				if (vi != null) {
					// Handlers read the item back from this tag instead of the loop variable, so
					// the row view is the single place the item is tied to.
					vi.setTag(favoritesItem);
					TextView label = (TextView) vi.findViewById(R.id.favorite_label);
					label.setText(favoritesItem.getUserLabel());
					TextView address = (TextView) vi.findViewById(R.id.favorite_address);
					address.setText(favoritesItem.getFeatureTitle());

					TextView editFavoriteLocationText = (TextView) vi.findViewById(R.id.locationEditIcon);
					editFavoriteLocationText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							AnalyticsAgent.logEvent("ButtonClick", "Favorites_LocationEditButton");
							// The row root is taken to be the icon's grandparent. If the item
							// layout's nesting changes, this cast and the tag lookup no longer
							// reach the row.
							LinearLayout viewGroup = (LinearLayout) view.getParent().getParent();
							UserFavoriteItem ufi = (UserFavoriteItem) viewGroup.getTag();
							// Remembered so the result handler knows which favorite to relabel.
							gUfi = ufi;
							Intent i = new Intent(getApplicationContext(),
									SearchFavoriteLabelActivity.class);
							// The label screen is prefilled with the current address and label;
							// its result comes back under the "value" extra.
							i.putExtra("text", ufi.getFeatureAddress());
							i.putExtra("label", ufi.getUserLabel());
							activityResultProcessLabelLauncher.launch(i);

						}
					});

					TextView deleteFavoriteLocationText = (TextView) vi.findViewById(R.id.locationDeleteIcon);
					deleteFavoriteLocationText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							AnalyticsAgent.logEvent("ButtonClick", "Favorites_LocationDeleteButton");
							LinearLayout viewGroupA = (LinearLayout) view.getParent().getParent();
							UserFavoriteItem ufi = (UserFavoriteItem) viewGroupA.getTag();
							// Storage is updated first, so the UpdateLists call below re-reads a
							// list that no longer contains this item.
							MyFavorites.deleteFromFavoritesList(myContext, ufi);
							NotificationSnackbar.showMessage(view, getString(R.string.deleted));
							// The options panel is looked up inside the icon's direct parent; only
							// when it is found are the lists rebuilt.
							LinearLayout ll = (LinearLayout) ((LinearLayout) view.getParent()).findViewById(R.id.locationItemOptions);
							if (ll != null) {
								ll.setVisibility(View.GONE);
								UpdateLists();
							}
							// Hiding the row also covers the case where no options panel was found
							// and the lists were not rebuilt.
							viewGroupA.setVisibility(View.GONE);

						}
					});

					vi.setOnTouchListener(new OnSwipeTouchListener(myContext) {

						public void onSwipeRight() {
							super.onSwipeRight();
							Timber.d("Swipe right");
							LinearLayout ll = (LinearLayout) vi.findViewById(R.id.locationItemOptions);
							if (ll != null) {
								ll.setVisibility(View.GONE);
							}
						}

						public void onSwipeLeft() {
							super.onSwipeLeft();
							Timber.d("Swipe left");
							LinearLayout ll = (LinearLayout) vi.findViewById(R.id.locationItemOptions);
							if (ll != null) {
								ll.setVisibility(View.VISIBLE);
							}

						}

						public void onClick() {
							super.onClick();
							// The instanceof test also rejects a null tag.
							if (vi.getTag() instanceof UserFavoriteItem) {
								UserFavoriteItem ufi = (UserFavoriteItem) vi.getTag();
								if (ufi != null) {
									// Log analytics event
									AnalyticsAgent.logEvent("ButtonClick", "Favorites_LocationItemButton");

									Intent i = new Intent(myContext, TripPlannerActivity.class);
									// The whole item is passed as a serializable extra under the
									// "UserFavoriteItem" key.
									i.putExtra("UserFavoriteItem", ufi);
									startActivity(i);
								}
							}

						}
					});
					FavoritesLinearLayout.addView(vi);
				}
			}
		}
	}

	/**
	 * Builds trip rows the same way as location rows, but each row shows only the trip's label,
	 * and edits open the notification settings screen.
	 */
	private void fillTripList(ArrayList<UserTripItem> tripList) {
		LinearLayout TripLinearLayout = (LinearLayout) findViewById(R.id.TripList);
		TripLinearLayout.removeAllViews();

		LayoutInflater inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		if (inflater != null) {
			for (final UserTripItem favoritesTripItem : tripList) {
				final View vi = inflater.inflate(R.layout.activity_favorite_trip_item, null);

				if (vi != null) {
					vi.setTag(favoritesTripItem);

					TextView label = (TextView) vi.findViewById(R.id.trip_label);
					label.setText(favoritesTripItem.getUserLabel());

					TextView editFavoriteTripText = (TextView) vi.findViewById(R.id.locationEditIcon);
					editFavoriteTripText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							AnalyticsAgent.logEvent("ButtonClick", "Favorites_TripEditButton");
							LinearLayout vg = (LinearLayout) view.getParent().getParent();
							UserTripItem uti = (UserTripItem) vg.getTag();
							// Snapshot of the trip before editing; processTrip needs its old label
							// because the label is part of the match key.
							gUti = uti;
							Intent i = new Intent(getApplicationContext(),
									TripNotificationDetailsActivity.class);
							// All six current settings prefill the edit screen, which returns the
							// same six keys that processTrip reads.
							i.putExtra("label", uti.getUserLabel());
							i.putExtra("notificationEnabled", uti.getNotificationEnabled());
							i.putExtra("leaveOrDepart", uti.getLeaveOrDepart());
							i.putExtra("leaveOrDepartTime", uti.getLeaveOrDepartTime());
							i.putExtra("notificationDays", uti.getNotificationDays());
							i.putExtra("notificationType", uti.getNotificationType());
							activityResultProcessTripLauncher.launch(i);

						}
					});

					TextView deleteFavoriteTripText = (TextView) vi.findViewById(R.id.locationDeleteIcon);
					deleteFavoriteTripText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							AnalyticsAgent.logEvent("ButtonClick", "Favorites_TripDeleteButton");
							LinearLayout vga = (LinearLayout) view.getParent().getParent();
							UserTripItem uti = (UserTripItem) vga.getTag();
							// Deletion is persisted before the redraw, as for locations.
							MyFavorites.deleteFromFavoritesTripList(myContext, uti);
							NotificationSnackbar.showMessage(view, getString(R.string.deleted));
							LinearLayout ll = (LinearLayout) ((LinearLayout) view.getParent()).findViewById(R.id.locationItemOptions);
							if (ll != null) {
								ll.setVisibility(View.GONE);
								UpdateLists();
							}
							vga.setVisibility(View.GONE);

						}
					});

					vi.setOnTouchListener(new OnSwipeTouchListener(myContext) {

						public void onSwipeRight() {
							super.onSwipeRight();
							Timber.d("Swipe right");
							LinearLayout ll = (LinearLayout) vi.findViewById(R.id.locationItemOptions);
							if (ll != null) {
								ll.setVisibility(View.GONE);
							}
						}

						public void onSwipeLeft() {
							super.onSwipeLeft();
							Timber.d("Swipe left");
							LinearLayout ll = (LinearLayout) vi.findViewById(R.id.locationItemOptions);
							if (ll != null) {
								ll.setVisibility(View.VISIBLE);
							}

						}

						public void onClick() {
							super.onClick();
							if (vi.getTag() instanceof UserTripItem) {
								UserTripItem uti = (UserTripItem) vi.getTag();
								if (uti != null) {
									// Log analytics event
									AnalyticsAgent.logEvent("ButtonClick", "Favorites_TripItemButton");

									Intent i = new Intent(getApplicationContext(), TripPlannerActivity.class);
									// Passed under the "UserTripItem" key, so the trip planner
									// receives either a location or a trip depending on which list
									// was tapped.
									i.putExtra("UserTripItem", uti);
									startActivity(i);
								}
							}

						}
					});

					TripLinearLayout.addView(vi);
				}
			}
		}
	}

	/**
	 * Builds transit stop rows, which have delete, swipe and tap handling but no edit button.
	 */
	private void fillBusStopList(ArrayList<UserFavoriteBusStopItem> busStopList) {
		LinearLayout FavoritesBusStopLinearLayout = (LinearLayout) findViewById(R.id.FavoriteBusStopList);
		FavoritesBusStopLinearLayout.removeAllViews();

		LayoutInflater inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		if (inflater != null) {
			for (final UserFavoriteBusStopItem favoritesBusStopItem : busStopList) {
				final View vi = inflater.inflate(R.layout.activity_favorite_busstop_item, null);

				if (vi != null) {
					vi.setTag(favoritesBusStopItem);

					// Only an exact "rail_stop" mode swaps the icon text for the subway glyph; any
					// other mode keeps the layout's default icon.
					if (favoritesBusStopItem.getMode().equals("rail_stop")) {
						TextView textView = vi.findViewById(R.id.favorite_icon);
						textView.setText(getString(R.string.fa_subway));
					}

					TextView label = (TextView) vi.findViewById(R.id.favorite_label);

						label.setText(favoritesBusStopItem.getStopName());

					TextView stopId = (TextView) vi.findViewById(R.id.favorite_stop_id);
					stopId.setText(favoritesBusStopItem.getStopId());

					TextView deleteFavoriteLocationText = (TextView) vi.findViewById(R.id.locationDeleteIcon);
					deleteFavoriteLocationText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							AnalyticsAgent.logEvent("ButtonClick", "Favorites_BusStopDeleteButton");
							LinearLayout viewGroupA = (LinearLayout) view.getParent().getParent();
							UserFavoriteBusStopItem ufi = (UserFavoriteBusStopItem) viewGroupA.getTag();
							// Removes the stop from storage, then hides the options panel and
							// rebuilds the lists in the same order as the other delete handlers.
							MyFavorites.deleteFromFavoritesBusStopList(myContext, ufi);
							NotificationSnackbar.showMessage(view, getString(R.string.deleted));
							LinearLayout ll = (LinearLayout) ((LinearLayout) view.getParent()).findViewById(R.id.locationItemOptions);
							if (ll != null) {
								ll.setVisibility(View.GONE);
								UpdateLists();
							}
							viewGroupA.setVisibility(View.GONE);

						}
					});

					vi.setOnTouchListener(new OnSwipeTouchListener(myContext) {

						public void onSwipeRight() {
							super.onSwipeRight();
							Timber.d("Swipe right");
							LinearLayout ll = (LinearLayout) vi.findViewById(R.id.locationItemOptions);
							if (ll != null) {
								ll.setVisibility(View.GONE);
							}
						}

						public void onSwipeLeft() {
							super.onSwipeLeft();
							Timber.d("Swipe left");
							LinearLayout ll = (LinearLayout) vi.findViewById(R.id.locationItemOptions);
							if (ll != null) {
								ll.setVisibility(View.VISIBLE);
							}

						}

						public void onClick() {
							super.onClick();
							if (vi.getTag() instanceof UserFavoriteBusStopItem) {
								UserFavoriteBusStopItem ufbsi = (UserFavoriteBusStopItem) vi.getTag();
								if (ufbsi != null) {
									// Log analytics event
									AnalyticsAgent.logEvent("ButtonClick", "Favorites_BusStopItemButton");

									// The map screen gets the stop details as string extras.
									// Coordinates are converted with Double.toString, so a
									// latitude of 42.73 is sent as "42.73", and "ViewAll" and
									// "Transit" are the fixed strings "0" and "1".
									Intent i = new Intent(getApplicationContext(), MapActivity.class);
									i.putExtra("CarrierCode", ufbsi.getCarrierCode());
									i.putExtra("StopId", ufbsi.getStopId());
									i.putExtra("StopName", ufbsi.getStopName());
									i.putExtra("Title", ufbsi.getTitle());
									i.putExtra("Mode", ufbsi.getMode());
									i.putExtra("Latitude", Double.toString(ufbsi.getLatitude()));
									i.putExtra("Longitude", Double.toString(ufbsi.getLongitude()));
									i.putExtra("ViewAll", "0");
									i.putExtra("Transit", "1");
									startActivity(i);
								}
							}

						}
					});

					FavoritesBusStopLinearLayout.addView(vi);
				}
			}
		}
	}


	/**
	 * Applies a new label from the label screen. If any favorite already has that name, a snackbar
	 * is shown and nothing is saved. For example, renaming "Home" to "Work" while "Work" exists
	 * stops here.
	 */
	private void processLabel(Intent data) {
		ArrayList<UserFavoriteItem> favoritesList = MyFavorites.getFavoritesList(myContext);
		String value = data.getStringExtra("value");
		Boolean duplicate = MyFavorites.doesNameExist(myContext, value);
		if (duplicate) {
			NotificationSnackbar.showMessage(findViewById(android.R.id.content), getString(R.string.existing_favorite_label));
			return;
		}

		// The match is by feature id, and the loop breaks on the first hit. The label is set on
		// both gUfi and the stored copy, and then the whole list is written back.
		for (int i = 0; i < favoritesList.size(); i++) {
			UserFavoriteItem ufi = favoritesList.get(i);
			if (ufi.getFeatureId().equals(gUfi.getFeatureId())) {
				gUfi.setUserLabel(value);
				ufi.setUserLabel(value);
				MyFavorites.saveFavoritesList(myContext, favoritesList);
				View view = findViewById(android.R.id.content);
				NotificationSnackbar.showMessage(view, myContext.getString(R.string.favorite_saved));
				// The options panel is searched from the content view's parent; the lists are
				// redrawn only if one is found there.
				LinearLayout ll = (LinearLayout) ((LinearLayout) view.getParent()).findViewById(R.id.locationItemOptions);
				if (ll != null) {
					ll.setVisibility(View.GONE);
					UpdateLists();
				}
				break;
			}
		}
	}

	/**
	 * Applies the returned trip settings. The result is ignored unless gUti and its origin,
	 * destination and label are all present. Unlike processLabel, no duplicate-name check is made.
	 */
	private void processTrip(Intent data) {
		if (gUti != null && gUti.getOriginFeatureId() != null && gUti.getDestinationFeatureId() != null && gUti.getUserLabel() != null) {
			String label = data.getStringExtra("label");
			String notificationEnabled = data.getStringExtra("notificationEnabled");
			String leaveOrDepart = data.getStringExtra("leaveOrDepart");
			String leaveOrDepartTime = data.getStringExtra("leaveOrDepartTime");
			String notificationDays = data.getStringExtra("notificationDays");
			String notificationType = data.getStringExtra("notificationType");
			ArrayList<UserTripItem> tripList = MyFavorites.getFavoritesTripList(myContext);
			for (int i = 0; i < tripList.size(); i++) {
				UserTripItem uti = tripList.get(i);
				// Stored trips missing any of the three key fields are skipped.
				if (uti != null && uti.getOriginFeatureId() != null && uti.getDestinationFeatureId() != null && uti.getUserLabel() != null) {
					// A trip is identified by origin, destination and old label together. For
					// example, a stored trip from A to B labelled "Commute" and renamed "Morning"
					// matches here, and its six fields are overwritten.
					if (uti.getOriginFeatureId().equals(gUti.getOriginFeatureId()) &&
							uti.getDestinationFeatureId().equals(gUti.getDestinationFeatureId()) &&
							uti.getUserLabel().equals(gUti.getUserLabel())) {
						// gUti is updated as well, so it now holds the new label ("Morning" in the
						// example above); a later result in this session then matches the newly
						// saved entry.
						gUti.setUserLabel(label);
						gUti.setNotificationEnabled(notificationEnabled);
						gUti.setLeaveOrDepart(leaveOrDepart);
						gUti.setLeaveOrDepartTime(leaveOrDepartTime);
						gUti.setNotificationDays(notificationDays);
						gUti.setNotificationType(notificationType);
						uti.setUserLabel(label);
						uti.setNotificationEnabled(notificationEnabled);
						uti.setLeaveOrDepart(leaveOrDepart);
						uti.setLeaveOrDepartTime(leaveOrDepartTime);
						uti.setNotificationDays(notificationDays);
						uti.setNotificationType(notificationType);
						// The whole trip list is written back, then a snackbar is shown and the
						// lists are redrawn if the options panel is found, the same way
						// processLabel does.
						MyFavorites.saveFavoritesTripList(myContext, tripList);
						View view = findViewById(android.R.id.content);
						NotificationSnackbar.showMessage(view, myContext.getString(R.string.favorite_saved));
						LinearLayout ll = (LinearLayout) ((LinearLayout) view.getParent()).findViewById(R.id.locationItemOptions);
						if (ll != null) {
							ll.setVisibility(View.GONE);
							UpdateLists();
						}
						break;
					}
				}
			}
		}

	}
}
