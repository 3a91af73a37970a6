/*
 * Walks the real-time arrivals and scheduled departures screens through their provider, route,
 * direction and stop spinners, then reads the result rows. Before each choice it waits for that
 * spinner to show and load. Rows are flattened into "route | head sign | times" strings and
 * matched against patterns: minutes or Now for predictions, clock times for schedules. A third
 * test compares the provider lists of the two screens, then checks that picking another route
 * resets the later spinners and clears the results.
 */
package com.lanretro.app.transit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanretro.app.MainActivity;
import com.lanretro.app.R;
import com.lanretro.app.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Provider, route, direction and stop spinners fill in turn, then the times show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ArrivalsDeparturesTest {

  private static List<String> labels(Spinner spinner) {
    // Copies every item, the prompt included, as text so the lists can be compared and searched.
    List<String> labels = new ArrayList<>();
    for (int i = 0; i < spinner.getCount(); i++) {
      labels.add(spinner.getItemAtPosition(i).toString());
    }
    return labels;
  }

  /** Waits for the spinner to show and offer the label, then chooses it. */
  private static void choose(Spinner spinner, String label) {
    // Entries arrive only after the earlier choice, so this waits until the spinner is visible and
    // lists the label; the label doubles as the failure message.
    assertTrue(label, TestSupport.waitFor(() -> spinner.getVisibility() == View.VISIBLE && labels(spinner).contains(label)));
    spinner.setSelection(labels(spinner).indexOf(label));
  }

  /** Waits for the spinner to show entries below its "Select a ..." prompt, then chooses the first. */
  private static void chooseFirst(Spinner spinner) {
    assertTrue(TestSupport.waitFor(() -> spinner.getVisibility() == View.VISIBLE && spinner.getCount() > 1));
    assertTrue(labels(spinner).get(0).startsWith("Select a"));
    // Index 0 is the prompt, so index 1 is the first real entry.
    spinner.setSelection(1);
  }

  /** The result rows once they show: route | head sign | times. */
  private static List<String> rows(LinearLayout results) {
    // Waits until the container is visible and has at least one child before reading its rows.
    assertTrue(TestSupport.waitFor(() -> results.getVisibility() == View.VISIBLE && results.getChildCount() > 0));
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < results.getChildCount(); i++) {
      View row = results.getChildAt(i);
      rows.add(((TextView) row.findViewById(R.id.routeNameText)).getText() + " | " + ((TextView) row.findViewById(R.id.headsignText)).getText()
          + " | " + ((TextView) row.findViewById(R.id.scheduleText)).getText());
    }
    return rows;
  }

  @Test
  public void realTimeArrivalsShowThePredictionsForTheChosenStop() {
    MainActivity main = TestSupport.startHome(34.0522, -118.2437);
    main.findViewById(R.id.btnRealTimeArrivals).performClick();
    RealTimeArrivalsActivity screen = TestSupport.open(shadowOf(main).getNextStartedActivity(), RealTimeArrivalsActivity.class);
    choose(screen.findViewById(R.id.spinnerRtProvider), "LA Metro");
    choose(screen.findViewById(R.id.spinnerRtRoute), "2");
    chooseFirst(screen.findViewById(R.id.spinnerRtDirection));
    choose(screen.findViewById(R.id.spinnerRtStop), "Sunset / Vermont");
    List<String> rows = rows(screen.findViewById(R.id.resultsContainer));
    // The first row must read like "2 (Northbound) | head sign | 5 min": route 2, a direction
    // ending in "bound", then times beginning with Now or a minute count.
    assertTrue(rows.toString(), rows.get(0).matches("2 \\(\\w+bound\\) \\| .+ \\| (Now|\\d+ min).*"));
  }

  @Test
  public void scheduledDeparturesShowTheTimetableForTheChosenStop() {
    MainActivity main = TestSupport.startHome(34.0522, -118.2437);
    main.findViewById(R.id.btnScheduledDepartures).performClick();
    ScheduledDeparturesActivity screen = TestSupport.open(shadowOf(main).getNextStartedActivity(), ScheduledDeparturesActivity.class);
    // A carrier with a schedule and no predictions
    choose(screen.findViewById(R.id.spinnerSdProvider), "LADOT DASH");
    // Route, direction and stop each take their first entry, so this test does not depend on the
    // names this provider uses.
    chooseFirst(screen.findViewById(R.id.spinnerSdRoute));
    chooseFirst(screen.findViewById(R.id.spinnerSdDirection));
    chooseFirst(screen.findViewById(R.id.spinnerSdStop));
    List<String> rows = rows(screen.findViewById(R.id.resultsContainer));
    // Scheduled times are clock times such as 7:05 AM, not the minute counts of predictions.
    assertTrue(rows.toString(), rows.get(0).matches(".+ \\(\\w+bound\\) \\| .+ \\| \\d{1,2}:\\d\\d [AP]M.*"));
  }

  @Test
  public void arrivalsOfferOnlyLiveProvidersAndAnEarlierChoiceClearsTheTimes() {
    MainActivity main = TestSupport.startHome(34.0522, -118.2437);
    main.findViewById(R.id.btnScheduledDepartures).performClick();
    ScheduledDeparturesActivity departures = TestSupport.open(shadowOf(main).getNextStartedActivity(), ScheduledDeparturesActivity.class);
    Spinner allProviders = departures.findViewById(R.id.spinnerSdProvider);
    assertTrue(TestSupport.waitFor(() -> allProviders.getCount() > 1));
    // The departures screen lists both providers after its prompt.
    assertEquals(List.of("Select a Provider", "LA Metro", "LADOT DASH"), labels(allProviders));

    main.findViewById(R.id.btnRealTimeArrivals).performClick();
    RealTimeArrivalsActivity screen = TestSupport.open(shadowOf(main).getNextStartedActivity(), RealTimeArrivalsActivity.class);
    Spinner providers = screen.findViewById(R.id.spinnerRtProvider);
    assertTrue(TestSupport.waitFor(() -> providers.getCount() > 1));
    // The arrivals screen lists only the first of the two, the provider whose predictions the
    // first test checks.
    assertEquals(List.of("Select a Provider", "LA Metro"), labels(providers));

    choose(providers, "LA Metro");
    choose(screen.findViewById(R.id.spinnerRtRoute), "2");
    Spinner directions = screen.findViewById(R.id.spinnerRtDirection);
    chooseFirst(directions);
    Spinner stops = screen.findViewById(R.id.spinnerRtStop);
    chooseFirst(stops);
    LinearLayout results = screen.findViewById(R.id.resultsContainer);
    // Results for the first route must be showing before the route changes, so the empty container
    // later proves they were cleared.
    rows(results);

    // Another route: its own directions load, the stops hide and the old stop's times go
    choose(screen.findViewById(R.id.spinnerRtRoute), "20");
    // Stops hide as soon as the new route is chosen, before any wait.
    assertEquals(View.GONE, stops.getVisibility());
    // Waits until the first direction names route 20, since route 2's directions may still be
    // listed.
    assertTrue(TestSupport.waitFor(() -> directions.getCount() > 1 && labels(directions).get(1).contains("(20-")));
    // Every direction after the prompt must end in "(20-" and a single digit, as in "North
    // (20-1)".
    assertTrue(labels(directions).stream().skip(1).allMatch(label -> label.matches(".+ \\(20-\\d\\)")));
    // The old stop's rows are removed and the container is no longer visible.
    assertEquals(0, results.getChildCount());
    assertFalse(results.getVisibility() == View.VISIBLE);
  }
}
