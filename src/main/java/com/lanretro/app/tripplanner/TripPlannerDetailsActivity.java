/*
 * Shows the details of one trip plan that is passed in through the Intent. onCreate reads the
 * "detailsType" extra to pick a path. "NON-TRANSIT" fills turn-by-turn rows from a list of legs
 * and sums their distance. Any other value, or no value, reads a transit itinerary and adds a walk
 * or ride card for each leg, with lists of walking steps or stops that expand when tapped. Both
 * paths inflate rows through the static inflater that onCreate sets first, and both look up icons
 * by drawable name through reflection. Private helpers format seconds and meters as text.
 */
package com.lanretro.app.tripplanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;

import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

/**
 * Screen state is set once in onCreate; the lifecycle overrides below only call their super
 * methods.
 */
public class TripPlannerDetailsActivity extends BaseActivity {

  private Context myContext;
  private Activity myActivity;
  /**
   * Static, so it is shared by every instance of this activity. onCreate assigns it before either
   * fill method runs, and both use it to inflate rows.
   */
  private static LayoutInflater inflater = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_trip_planner_details);

    myContext = this;
    myActivity = this;

    setToolbar(R.id.toolbar);
    showAlarms(false);
    // Must come before the fill calls below, which inflate each row through this field.
    inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    Intent intent = getIntent();
    String detailsType = intent.getStringExtra("detailsType");
    // The null check comes first, so a missing extra falls through to the transit branch.
    if (detailsType != null && detailsType.equals("NON-TRANSIT")) {
      // Unchecked cast: for this type, the "tripDetails" extra must hold an ArrayList of LegItem,
      // or a ClassCastException is thrown here.
      ArrayList<LegItem> legItems = (ArrayList<LegItem>) intent.getSerializableExtra("tripDetails");
      fillNonTransitDetails(legItems);
    } else {
      // If the extra is missing, null is passed, and fillTransitDetails then leaves the layout
      // untouched.
      TransitItineraryItem transitItineraryItem = (TransitItineraryItem) intent.getSerializableExtra("tripDetails");
      fillTransitDetails(transitItineraryItem);
    }

    // log entry to current screen
    AnalyticsAgent.logEvent("Screen", "TripPlanner_TripDetails_Entry");
  }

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

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Respond to the action bar's Up/Home button by returning to the parent activity
        setResult(Activity.RESULT_OK, new Intent());
        // setResult is called before finish so the caller receives RESULT_OK with an empty Intent.
        finish();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Fillout non-transit trip details screen
   * @param legs
   */
  private void fillNonTransitDetails(ArrayList<LegItem> legs) {
    // A null or empty list leaves every header and list view as the layout defines it.
    if (legs == null || legs.size() == 0) {
      return;
    }

    LinearLayout detailsList = ((LinearLayout) findViewById(R.id.DetailsList));

    TextView tripDetailsTime = (TextView) findViewById(R.id.TripDetailsTime);
    // The time comes only from the first leg's duration, while the distance below is summed over
    // all legs.
    tripDetailsTime.setText(getTimeString(legs.get(0).getDuration()));

    TextView tripDetailsDistanceOrCostLabel = (TextView) findViewById(R.id.TripDetailsDistanceOrCostLabel);
    // The label view is shared with the cost shown on the transit path, so its text is set here.
    tripDetailsDistanceOrCostLabel.setText(getString(R.string.distance));

    // Sum, in meters, of every step in every leg, including steps whose row fails below.
    double totalDistance = 0;
    for (LegItem leg : legs) {
      ArrayList<StepItem> steps = leg.getSteps();
      for (StepItem step : steps) {
        totalDistance = totalDistance + step.getDistance();

        // Inflated with no parent, then appended to detailsList once all its fields are set.
        View view = inflater.inflate(R.layout.activity_trip_details_item, null);
        if (view != null) {
          // Any exception while building a row is logged and only that row is skipped, so the
          // loops go on to the next step.
          try {
            ImageView direction = (ImageView) view.findViewById(R.id.tripDetailDirection);
            TextView instruction = (TextView) view.findViewById(R.id.tripDetailInstruction);
            TextView distance = (TextView) view.findViewById(R.id.tripDetailDistance);

            String directionFile = "direction";

            // Set direction image
            String maneuver = step.getManeuverType();
            // A null maneuver type throws here, is caught by the outer catch, and drops the whole
            // row.
            if (!maneuver.isEmpty()) {
              directionFile += "_" + maneuver.replace(" ", "_");
            }
            String modifier = step.getManeuverModifier();
            if (modifier != null && !modifier.isEmpty()) {
              directionFile += "_" + modifier.replace(" ", "_");
            }

            // The name is built from the step's maneuver type and modifier with spaces turned into
            // underscores, e.g. "turn" plus "slight left" gives direction_turn_slight_left. The
            // field is static, so the argument to getInt is ignored. If no drawable has that name,
            // only the icon is skipped and the row is still added.
            try {
              Field field = R.drawable.class.getDeclaredField(directionFile);
              int id = field.getInt(field);
              direction.setImageResource(id);
            } catch (Exception e) {
              Timber.e(e);
            }

            instruction.setText(step.getManeuverInstruction());
            // A zero-meter step shows an empty distance (see metersToFeet).
            distance.setText(metersToFeet(step.getDistance()));

            detailsList.addView(view);
          } catch (Exception e) {
            Timber.e(e);
          }
        }
      }
    }

    TextView tripDetailsDistanceOrCost = (TextView) findViewById(R.id.TripDetailsDistanceOrCost);
    // Converted only after both loops, so the total covers every step.
    tripDetailsDistanceOrCost.setText(getMilesString(totalDistance));
  }

  /**
   * Fillout transit trip details screen
   * @param transitItineraryItem
   */
  private void fillTransitDetails(TransitItineraryItem transitItineraryItem) {
    // With a null itinerary, nothing on the screen is filled in.
    LinearLayout detailsList = ((LinearLayout) findViewById(R.id.DetailsList));
    TextView tripDetailsTime = (TextView) findViewById(R.id.TripDetailsTime);
    if (transitItineraryItem != null) {
      tripDetailsTime.setText(getTimeString(transitItineraryItem.getDuration()));

      // getCost must not be null. An empty cost hides both the label and the value.
      if (!transitItineraryItem.getCost().isEmpty()) {
        TextView tripDetailsDistanceOrCost = (TextView) findViewById(R.id.TripDetailsDistanceOrCost);
        tripDetailsDistanceOrCost.setText(transitItineraryItem.getCost());
      } else {
        // Cost not set, hide from view
        TextView tripDetailsDistanceOrCostLabel = (TextView) findViewById(R.id.TripDetailsDistanceOrCostLabel);
        tripDetailsDistanceOrCostLabel.setVisibility(View.GONE);

        TextView tripDetailsDistanceOrCost = (TextView) findViewById(R.id.TripDetailsDistanceOrCost);
        tripDetailsDistanceOrCost.setVisibility(View.GONE);
      }

      // One formatter is reused for every leg. With the US locale, "h:mma" gives text such as
      // 3:05PM.
      SimpleDateFormat sdf = new SimpleDateFormat("h:mma", Locale.US);
      ArrayList<TransitLegItem> transitItems = transitItineraryItem.getLegs();

      // Handle walk details
      for (TransitLegItem transitItem : transitItems) {
        // Only the exact string "WALK" builds a walk card. Every other mode, including "BUS",
        // builds a ride card.
        if (transitItem.getMode().equals("WALK")) {
          View view = inflater.inflate(R.layout.activity_trip_details_transit_walk_item, null);
          ImageView direction = (ImageView) view.findViewById(R.id.tripDetailWalkDirection);
          TextView header = (TextView) view.findViewById(R.id.tripDetailWalkHeading);
          TextView time = (TextView) view.findViewById(R.id.tripDetailWalkTime);
          final TextView walkDirectionsHeader = (TextView) view.findViewById(R.id.tripDetailWalkDirectionsHeader);
          final TextView walkDirectionsIcon = (TextView) view.findViewById(R.id.tripDetailWalkDirectionsIcon);
          final LinearLayout walkDirections = (LinearLayout) view.findViewById(R.id.tripDetailWalkDirections);

          direction.setImageResource(R.drawable.img_transit_walk);
          header.setText(transitItem.getOriginName());
          time.setText(sdf.format(transitItem.getStartTime()));
          walkDirectionsHeader.setText(getString(R.string.walk_to) + " " + transitItem.getDestinationName());
          // The header's parent, not the header, receives taps, so it must be a LinearLayout or
          // the cast fails.
          LinearLayout walkDirectionsHeaderContainer = (LinearLayout) walkDirectionsHeader.getParent();
          walkDirectionsHeaderContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Each tap flips the step list between GONE and VISIBLE and swaps the chevron. The
              // first state comes from the layout.
              if (walkDirections.getVisibility() == View.GONE) {
                walkDirectionsIcon.setText(getString(R.string.fa_chevron_up));
                walkDirections.setVisibility(View.VISIBLE);
              } else {
                walkDirectionsIcon.setText(getString(R.string.fa_chevron_down));
                walkDirections.setVisibility(View.GONE);
              }
            }
          });

          // delete stop details if it was created previously
          if (walkDirections.getChildCount() > 0) {
            walkDirections.removeAllViews();
          }

          // create stop details
          for (final TransitStepItem stop : transitItem.getSteps()) {
            View walkStep = inflater.inflate(R.layout.activity_trip_details_transit_walk_detail_item, null);

            if (walkStep != null) {
              TextView stepText = (TextView) walkStep.findViewById(R.id.tripDetailWalkDetailText);
              stepText.setText(stop.getFormattedRelativeDirection());
              ImageView stepImage = (ImageView) walkStep.findViewById(R.id.tripDetailWalkDetailImage);

              try {
                String fileName = "direction_continue"; // default
                // Lowercasing with Locale.ROOT keeps the match the same whatever the device locale
                // is. A null direction throws, the error is logged, and the row is still added
                // without an icon.
                String stepDirection = stop.getDirection().toLowerCase(Locale.ROOT);
                // For example, "SLIGHTLY_RIGHT" becomes "slightly_right" and maps to
                // direction_continue_right. Any value not listed, such as "uturn_left", falls to
                // direction_continue.
                switch(stepDirection) {
                  case "depart":
                    fileName = "direction_depart";
                    break;

                  case "turn_left":
                  case "left":
                  case "slightly_left":
                    fileName = "direction_continue_left";
                    break;

                  case "turn_right":
                  case "right":
                  case "slightly_right":
                    fileName = "direction_continue_right";
                    break;

                  case "continue":
                  default:
                    fileName = "direction_continue";
                    break;
                }

                Field field = R.drawable.class.getDeclaredField(fileName);
                int id = field.getInt(field);
                stepImage.setImageResource(id);
              } catch (Exception e) {
                Timber.e(e);
              }

              walkDirections.addView(walkStep);
            }
          }

          detailsList.addView(view);
        } else {
          // Handle transit details
          View view = inflater.inflate(R.layout.activity_trip_details_transit_transit_item, null);
          ImageView direction = (ImageView) view.findViewById(R.id.tripDetailTransitDirection);
          TextView header = (TextView) view.findViewById(R.id.tripDetailTransitHeading);
          TextView time = (TextView) view.findViewById(R.id.tripDetailTransitTime);
          TextView originName = (TextView) view.findViewById(R.id.tripDetailTransitOriginName);
          // A "BUS" leg gets the bus icon. Any other non-walk mode gets the train icon.
          if (transitItem.getMode().equals("BUS")) {
            direction.setImageResource(R.drawable.img_transit_bus);
          } else {
            direction.setImageResource(R.drawable.img_transit_train);
          }

          // If either value is null, the heading keeps the layout's default text.
          if (transitItem.getRouteLongName() != null && transitItem.getHeading() != null) {
            header.setText(transitItem.getRouteLongName() + " " + transitItem.getHeading());
          }
          time.setText(sdf.format(transitItem.getStartTime()));
          originName.setText(transitItem.getOriginName());

          // Handle intermediate stops
          if (transitItem.getIntermediateStops() > 0) {
            final LinearLayout intermediateStopList = (LinearLayout) view.findViewById(R.id.tripDetailTransitIntermediateStopList);
            final TextView intermediateStopsIcon = (TextView) view.findViewById(R.id.tripDetailTransitIntermediateStopsIcon);
            TextView intermediateStops = (TextView) view.findViewById(R.id.tripDetailTransitIntermediateStops);
            intermediateStops.setText("(" + transitItem.getIntermediateStops() + ")");
            LinearLayout intermediateStopContainer = (LinearLayout) intermediateStops.getParent();
            intermediateStopContainer.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                if (intermediateStopList.getVisibility() == View.GONE) {
                  intermediateStopsIcon.setText(getString(R.string.fa_chevron_up));
                  intermediateStopList.setVisibility(View.VISIBLE);
                } else {
                  intermediateStopsIcon.setText(getString(R.string.fa_chevron_down));
                  intermediateStopList.setVisibility(View.GONE);
                }
              }
            });

            // delete stop details if it was created previously
            if (intermediateStopList.getChildCount() > 0) {
              intermediateStopList.removeAllViews();
            }

            // create stop details
            for (final TransitIntermediateStopItem stop : transitItem.getIntermediateStopList()) {
              View intermediateStop = inflater.inflate(R.layout.activity_trip_details_transit_transit_detail_item, null);

              if (intermediateStop != null) {
                TextView stopName = (TextView) intermediateStop.findViewById(R.id.tripDetailTransitDetailText);
                stopName.setText(stop.getName());

                intermediateStopList.addView(intermediateStop);
              }
            }
          } else {
            // With a count of zero or less, the whole stops row, including its toggle, is hidden.
            LinearLayout intermediateStopContainer = (LinearLayout) view.findViewById(R.id.tripDetailTransitIntermediateStops).getParent();
            intermediateStopContainer.setVisibility(View.GONE);
          }

          detailsList.addView(view);
        }
      }
    }
  }

  /**
   * Uses 3.281 feet per meter. 528 feet is one tenth of a mile, so shorter distances show in feet.
   * For example, 200 m gives 656.2 ft, which is 0.124 mi and is rounded up to 0.2 mi. 100 m gives
   * 328.1 ft, which is rounded up to 329 ft.
   */
  private String metersToFeet(double meters) {
    double feet = meters * 3.281;
    if (feet >= 528) {
      // Range is above 528 feet, use miles
      double miles = feet / 5280;
      DecimalFormat df = new DecimalFormat("#.#");
      df.setRoundingMode(RoundingMode.CEILING);
      return df.format(miles) + " mi";
    } else if (feet == 0) {
      return "";
    } else {
      // Range is below 528 feet, so display in feet
      DecimalFormat df = new DecimalFormat("#");
      df.setRoundingMode(RoundingMode.CEILING);
      return df.format(feet) + " ft";
    }
  }

  /**
   * Whole minutes are truncated, not rounded. For example, 5400 s gives 90 minutes and "1h 30
   * min"; 119 s gives "1 min"; under 60 s gives an empty string; 3600 s gives "1h " with a
   * trailing space.
   */
  private String getTimeString(double seconds) {
    String timeString = "";

    double minutes = seconds / 60;
    int hours = (int) (minutes / 60);
    int remMinutes = (int) (minutes % 60);

    if (hours >= 1) {
      timeString += hours + "h ";
    }

    if (remMinutes >= 1) {
      timeString += remMinutes + " min";
    }

    return timeString;
  }

  /**
   * Uses 0.00062137 miles per meter with DecimalFormat's default HALF_EVEN rounding to one
   * decimal. For example, 8046.7 m is about 5.0 miles and prints as "5 miles", because "#.#" drops
   * a trailing zero.
   */
  private String getMilesString(double meters) {
    double miles = meters * 0.00062137;

    DecimalFormat df = new DecimalFormat("#.#");
    String distance = df.format(miles) + " miles";

    return distance;
  }
}
