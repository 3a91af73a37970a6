/*
 * Opens trip details from the planner's Details chip, first for the default drive and then after
 * switching to transit, and checks the rows TripPlannerDetailsActivity builds. Each details
 * activity is built from the intent the planner just started, so it shows whichever route the
 * planner held at that moment. Rows are inspected with the text helper from TripPlannerTest and
 * with a local icon helper that reports which drawable resource an image came from.
 */
package com.lanretro.app.tripplanner;

import static com.lanretro.app.tripplanner.TripPlannerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanretro.app.R;
import com.lanretro.app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Trip details from the planner's Details button, for a drive and for transit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class TripDetailsTest {

  @Test
  public void detailsListStepsWithIconsThenTransitAndWalkLegs() {
    TripPlannerActivity planner = TripPlannerTest.plannerFromFavorite(TripPlannerTest.PARK);

    // the drive: a row per step, with the icon of its maneuver
    planner.findViewById(R.id.chipTripPlannerDetails).performClick();
    // For the drive, the header shows distance; for transit (below), the same field shows the
    // cost.
    TripPlannerDetailsActivity drive = Robolectric.buildActivity(TripPlannerDetailsActivity.class,
        shadowOf(planner).getNextStartedActivity()).setup().get();
    LinearLayout steps = drive.findViewById(R.id.DetailsList);
    assertEquals("19 min", text(drive.getWindow().getDecorView(), R.id.TripDetailsTime));
    assertEquals("8.2 miles", text(drive.getWindow().getDecorView(), R.id.TripDetailsDistanceOrCost));
    // Three steps: depart, one right turn and arrive, each matched to its maneuver icon.
    assertEquals(3, steps.getChildCount());
    assertEquals(R.drawable.direction_depart, icon(steps.getChildAt(0), R.id.tripDetailDirection));
    assertEquals(R.drawable.direction_turn_right, icon(steps.getChildAt(1), R.id.tripDetailDirection));
    assertEquals("Turn right", text(steps.getChildAt(1), R.id.tripDetailInstruction));
    assertEquals(R.drawable.direction_arrive, icon(steps.getChildAt(2), R.id.tripDetailDirection));

    // transit: walk to the station, the rail leg with its stops on the way, walk on
    planner.findViewById(R.id.btnTransit).performClick();
    LinearLayout routes = planner.findViewById(R.id.routes_list);
    // Transit results come back after a new request, so the test waits until the first row's modes
    // overview is visible before asking for details.
    assertTrue(TestSupport.waitFor(() -> routes.getChildAt(0).findViewById(R.id.tripModesOverview).getVisibility() == View.VISIBLE));
    planner.findViewById(R.id.chipTripPlannerDetails).performClick();
    TripPlannerDetailsActivity transit = Robolectric.buildActivity(TripPlannerDetailsActivity.class,
        shadowOf(planner).getNextStartedActivity()).setup().get();
    LinearLayout legs = transit.findViewById(R.id.DetailsList);
    assertEquals("27 min", text(transit.getWindow().getDecorView(), R.id.TripDetailsTime));
    assertEquals("$1.75", text(transit.getWindow().getDecorView(), R.id.TripDetailsDistanceOrCost));
    // Three legs in order: walk, rail ride, walk.
    assertEquals(3, legs.getChildCount());
    View walk = legs.getChildAt(0);
    assertEquals("Walk to Union Station", text(walk, R.id.tripDetailWalkDirectionsHeader));
    LinearLayout walkSteps = walk.findViewById(R.id.tripDetailWalkDirections);
    // A walk leg holds its own nested step rows, each with a maneuver icon.
    assertTrue(walkSteps.getChildCount() > 0);
    assertEquals(R.drawable.direction_depart, icon(walkSteps.getChildAt(0), R.id.tripDetailWalkDetailImage));
    View ride = legs.getChildAt(1);
    assertEquals(R.drawable.img_transit_train, icon(ride, R.id.tripDetailTransitDirection));
    assertTrue(text(ride, R.id.tripDetailTransitHeading).startsWith("Metro B Line "));
    assertEquals("Union Station", text(ride, R.id.tripDetailTransitOriginName));
    // The heading shows the number of intermediate stops in brackets, and the list holds one row
    // per stop, here nine.
    assertEquals("(9)", text(ride, R.id.tripDetailTransitIntermediateStops));
    assertEquals(9, ((LinearLayout) ride.findViewById(R.id.tripDetailTransitIntermediateStopList)).getChildCount());
    assertEquals("Walk to Destination", text(legs.getChildAt(2), R.id.tripDetailWalkDirectionsHeader));
  }

  /**
   * Uses Robolectric's drawable shadow to get the resource id the image was created from, so icons
   * can be compared as R.drawable ids.
   */
  private static int icon(View row, int id) {
    return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
  }
}
