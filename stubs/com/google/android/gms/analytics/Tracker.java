// Stand-in for Google Analytics' Tracker, which no registry here serves: the app only keeps it.
package com.google.android.gms.analytics;

/**
 * No send or setter methods, unlike the library's Tracker.
 */
public class Tracker {
}
