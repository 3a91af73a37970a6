/*
 * Robolectric tests of AlertsActivity. The helpers select a tab, find that tab's page fragment by
 * its ViewPager tag, and collect the tag of each visible row. The first test strips emergencies
 * from the cached alerts, opens the browser from the home screen's Alerts button and checks the
 * five tab titles. It then refills the cache and shows that the emergencies tab changes only after
 * its refresh listener runs, and that tapping the new row opens the map on that alert. The second
 * test checks that the incident order survives activity recreation.
 */
package com.lanretro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.lanretro.app.common.Alerts;
import com.lanretro.app.common.LocalStorage;
import com.lanretro.app.datatransferobjects.AlertsItem;
import com.lanretro.app.map.MapActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The alerts browser from the home screen's Alerts button. */
@RunWith(RobolectricTestRunner.class)
public class AlertsBrowserTest {

  /** The rows of a tab, each by its tag (the alert id; null for the "nothing to show" row), once the tab is on show. */
  static List<Object> rows(AlertsActivity browser, int tab) {
    ((TabLayout) browser.findViewById(R.id.tablayout)).getTabAt(tab).select();
    List<Object> tags = new ArrayList<>();
    // The list is looked up again inside the condition because the fragment or its view may not
    // exist yet right after selection. At least one child is required, so a tab showing neither
    // rows nor its placeholder fails here.
    assertTrue(TestSupport.waitFor(() -> list(browser, tab) != null && list(browser, tab).getChildCount() > 0));
    RecyclerView list = list(browser, tab);
    // getChildCount counts only attached children, so rows scrolled out of view are not in the
    // result.
    for (int i = 0; i < list.getChildCount(); i++) {
      tags.add(list.getChildAt(i).getTag());
    }
    return tags;
  }

  static Fragment page(AlertsActivity browser, int tab) {
    // "android:switcher:<viewpager id>:<position>" is the tag FragmentPagerAdapter gives its
    // pages, so this finds the fragment at position tab, or null if it has not been created.
    return browser.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
  }

  static RecyclerView list(AlertsActivity browser, int tab) {
    Fragment page = page(browser, tab);
    // Returns null while the fragment or its view is missing; callers wait until it is non-null.
    return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.my_recycler_view);
  }

  @Test
  public void fiveTabsFromTheCacheRefreshOnSwipeAndJumpToTheAlert() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    MainActivity home = TestSupport.startHome(34.0522, -118.2437);
    TestSupport.fillFeedCache();
    JSONArray cached = LocalStorage.ReadJsonArrayFromFile(app, "alerts.json");
    JSONArray older = new JSONArray();
    // Keeps only entries whose IsEmergency is false, so the cache looks like a download taken
    // before the emergency. getBoolean throws if an entry lacks the key.
    for (int i = 0; i < cached.length(); i++) {
      if (!cached.getJSONObject(i).getBoolean("IsEmergency")) {
        older.put(cached.getJSONObject(i));
      }
    }
    LocalStorage.WriteJsonArrayToFile(app, "alerts.json", older); // cached before the fire broke out

    Intent intent = TestSupport.tap(home, "Alerts");
    // The intent the Alerts button produced is launched by hand, so the browser gets the same
    // extras the home screen sends.
    AlertsActivity browser = Robolectric.buildActivity(AlertsActivity.class, intent).setup().get();
    TabLayout tabs = browser.findViewById(R.id.tablayout);
    int[] titles = {R.string.alerts_tab_title_emergencies, R.string.alerts_tab_title_major_alerts,
        R.string.alerts_tab_title_incidents, R.string.alerts_tab_title_closures, R.string.alerts_tab_title_construction};
    assertEquals(5, tabs.getTabCount());
    for (int i = 0; i < 5; i++) {
      assertEquals(browser.getString(titles[i]), tabs.getTabAt(i).getText().toString());
    }
    // Tab 0 is emergencies; with none cached it holds a single untagged placeholder row.
    assertEquals(Arrays.asList((Object) null), rows(browser, 0)); // "no emergencies"

    TestSupport.fillFeedCache(); // the next alarm brings the fire
    // Both conditions must hold: the reader sees an emergency and the old incidents copy exists.
    assertTrue(TestSupport.waitFor(() -> new Alerts().Get(app).stream().anyMatch(AlertsItem::get_IsEmergency)
        && new File(app.getFilesDir(), "incidents-old.json").exists()));
    // The visible tab still shows only the placeholder: fresh data in the cache does not redraw it
    // until the refresh below.
    assertEquals(Arrays.asList((Object) null), rows(browser, 0));
    // A swipe down the list ends in its refresh listener, the tab (Robolectric draws no frames to finish the spinner's animation).
    ((SwipeRefreshLayout.OnRefreshListener) page(browser, 0)).onRefresh();
    // The fire alert's row, tagged A-1001, must become the first child.
    assertTrue(TestSupport.waitFor(() -> "A-1001".equals(list(browser, 0).getChildAt(0).getTag())));

    list(browser, 0).getChildAt(0).performClick();
    Intent map = shadowOf(browser).getNextStartedActivity();
    assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
    // The map receives the alert id to jump to and Traffic "1".
    assertEquals("A-1001", map.getStringExtra("Alert-JumpTo"));
    assertEquals("1", map.getStringExtra("Traffic"));
  }

  @Test
  public void incidentsStaySortedByDistanceWhenTheScreenIsRecreated() {
    TestSupport.startHome(34.07, -118.46);
    TestSupport.fillFeedCache();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertsActivity.class)
        .putExtra("Latitude", "34.07").putExtra("Longitude", "-118.46");
    ActivityController<AlertsActivity> controller = Robolectric.buildActivity(AlertsActivity.class, intent).setup();
    // Tab 2 is incidents; the row nearest to the Latitude/Longitude extras comes first even though
    // the server sends it last, so the ordering is the browser's own.
    assertEquals("INC-24055", rows(controller.get(), 2).get(0)); // the nearest, last from the server
    // recreate() builds a new activity instance from the same intent; rows is called on
    // controller.get() again so the new instance is the one checked.
    controller.recreate(); // as after a rotation
    assertEquals("INC-24055", rows(controller.get(), 2).get(0));
  }
}
