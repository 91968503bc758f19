/*
 * Process-wide holder of analytics trackers: screens call getTracker, which locks the app object
 * so that two first calls for a name still create one tracker, and tests read mTrackers directly.
 */
package ralrirex.belajar.angka;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application. It makes each Google Analytics tracker once, on first request, and keeps it.
 */
public class AnalyticsApp extends Application {

	public enum TrackerName {
		APP_TRACKER
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			// Every name gets a tracker with the same ga_tracking_id; only the map key differs.
			mTrackers.put(trackerId, analytics.newTracker(getString(R.string.ga_tracking_id)));
		}
		return mTrackers.get(trackerId);
	}
}
