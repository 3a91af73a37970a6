/*
 * Checks that picking the second route in the planner's list draws that route on the map, and that
 * the Navigate chip then starts turn-by-turn with it. The planner comes from
 * TripPlannerTest.plannerFromFavorite. The choice is read back through TripPlannerActivity's
 * static MyNavList and MyNavListSelectedRoute. The started intent is then built into the
 * turn-by-turn activity to see its controls appear.
 */
package com.lanretro.app.tripplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.lanretro.app.R;
import com.lanretro.app.TestSupport;
import com.lanretro.app.TurnByTurnExperienceActivity;
import com.mapbox.geojson.LineString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The planner's Navigate button opens turn-by-turn for the route picked in its list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class NavigationTest {

  @Test
  public void navigateOpensTurnByTurnForTheChosenRoute() {
    TripPlannerActivity planner = TripPlannerTest.plannerFromFavorite(TripPlannerTest.PARK);
    // Child 1 is the second listed route, so a real selection can be told apart from the default
    // first route.
    View alternative = ((LinearLayout) planner.findViewById(R.id.routes_list)).getChildAt(1);
    alternative.performClick();
    // The route geometry is a polyline at precision 6, decoded the same way here and compared with
    // the single line the map now shows.
    assertEquals(LineString.fromPolyline(TripPlannerActivity.MyNavList.get(1).getDirectionsRoute().geometry(), 6).coordinates(),
        TripPlannerTest.routeLines(planner).get(0).coordinates());

    planner.findViewById(R.id.chipTripPlannerNavigation).performClick();
    Intent opened = shadowOf(planner).getNextStartedActivity();
    assertEquals(TurnByTurnExperienceActivity.class.getName(), opened.getComponent().getClassName());
    // The selection lives in static fields of TripPlannerActivity, and the tapped row's tag is the
    // very same list entry (assertSame, not equals).
    assertEquals(1, TripPlannerActivity.MyNavListSelectedRoute);
    assertSame(alternative.getTag(), TripPlannerActivity.MyNavList.get(1));

    TurnByTurnExperienceActivity navigation = Robolectric.buildActivity(TurnByTurnExperienceActivity.class, opened).setup().get();
    // The trip progress view shows up only later, so it is polled before the other controls are
    // checked.
    assertTrue(TestSupport.waitFor(() -> navigation.findViewById(R.id.tripProgressView).getVisibility() == View.VISIBLE));
    assertEquals(View.VISIBLE, navigation.findViewById(R.id.soundButton).getVisibility());
    assertEquals(View.VISIBLE, navigation.findViewById(R.id.routeOverview).getVisibility());
  }
}
