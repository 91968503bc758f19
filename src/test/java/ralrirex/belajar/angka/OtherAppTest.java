/*
 * Tests OtherApp, a web screen started with a url extra. When online it loads that url, hides the
 * reload button and hands later links to an ACTION_VIEW intent. When offline it shows a toast,
 * hides the web view and progress bar, and its button finishes the activity.
 */
package ralrirex.belajar.angka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherAppTest {

	/**
	 * ShadowWebView only records loaded URLs, so this address is never fetched.
	 */
	private static final String URL = "http://localhost/angka";

	private OtherApp start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherApp.class).putExtra("url", URL);
		return Robolectric.buildActivity(OtherApp.class, intent).setup().get();
	}

	@Test
	public void onlineLoadsTheUrlAndOpensLaterLinksOutside() {
		OtherApp activity = start();
		WebView web = (WebView) activity.findViewById(R.id.webView);
		assertEquals(URL, shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, activity.findViewById(R.id.btnReload).getVisibility());

		// Returning true means the WebView does not load the link itself; the activity starts an
		// outside viewer instead.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/lain"));
		Intent out = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals("http://localhost/lain", out.getDataString());

		// checkActivities(true) makes startActivity throw when no activity resolves the intent, so
		// the market link must still be handled without an exception.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=x"));
	}

	@Test
	public void offlineSaysSoAndItsButtonCloses() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		OtherApp activity = start();
		assertEquals("Untuk membuka halaman ini kamu perlu koneksi internet.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.webView).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
		activity.findViewById(R.id.btnReload).performClick();
		assertTrue(activity.isFinishing());
	}
}
