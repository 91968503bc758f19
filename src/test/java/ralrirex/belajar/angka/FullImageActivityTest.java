/*
 * Robolectric tests of FullImageActivity. Each test builds an intent carrying a list of three maps
 * whose NUMBER values are 10, 20 and 30, plus position 2, and runs the activity through its whole
 * setup lifecycle. The tests then check the shown number, that a tap closes the screen, and that a
 * tracker is made only when NetworkChecker reports online.
 */
package ralrirex.belajar.angka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FullImageActivityTest {

	private FullImageActivity start() {
		ArrayList<HashMap<String, String>> map = new ArrayList<HashMap<String, String>>();
		for (int i = 1; i <= 3; i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("NUMBER", String.valueOf(i * 10));
			map.add(item);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullImageActivity.class)
				.putExtra("id", 2).putExtra("map", map);
		return Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheChosenNumberAndClosesOnTap() {
		FullImageActivity activity = start();
		TextView title = (TextView) activity.findViewById(R.id.title);
		assertEquals("30", title.getText().toString());
		title.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onlineTheAppTrackerIsMadeOnceAndKept() {
		AnalyticsApp app = (AnalyticsApp) RuntimeEnvironment.getApplication();
		start();
		// With the network left at Robolectric's default, the test expects the tracker to exist
		// once the screen has started.
		assertTrue(app.mTrackers.containsKey(AnalyticsApp.TrackerName.APP_TRACKER));
		// assertSame shows that a later getTracker call returns the stored object rather than a
		// new one.
		assertSame(app.mTrackers.get(AnalyticsApp.TrackerName.APP_TRACKER),
				app.getTracker(AnalyticsApp.TrackerName.APP_TRACKER));
	}

	@Test
	public void offlineNoTrackerIsMade() {
		AnalyticsApp app = (AnalyticsApp) RuntimeEnvironment.getApplication();
		// Clearing the active network makes NetworkChecker report offline before the activity
		// starts.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		start();
		assertFalse(app.mTrackers.containsKey(AnalyticsApp.TrackerName.APP_TRACKER));
	}
}
