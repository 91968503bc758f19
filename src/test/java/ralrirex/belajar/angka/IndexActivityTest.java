/*
 * Tests the start screen. Setup starts the activity, whose loading dialog shows while the grid is
 * filled off the main thread, and start waits through Waiting for the adapter before checking that
 * the dialog has closed. The tests then check the twenty cells, the ad hidden after the stub's
 * failed load, the tap dialog with its sound and its three-second auto-close, and the menu item
 * that opens quiz one.
 */
package ralrirex.belajar.angka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

	private IndexActivity activity;
	private GridView grid;

	@Before
	public void start() throws InterruptedException {
		activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading...", shadowOf(loading).getMessage().toString());
		grid = (GridView) activity.findViewById(R.id.grid_view);
		// Without this wait the adapter would still be null, because the result reaches the grid
		// only when the main looper is idled.
		Waiting.until(() -> grid.getAdapter() != null);
		assertFalse(loading.isShowing());
	}

	@Test
	public void loadedGridHoldsOneToTwentyAndFailedAdIsHidden() {
		ListAdapter adapter = grid.getAdapter();
		assertEquals(20, adapter.getCount());
		for (int i = 0; i < 20; i++) {
			TextView cell = (TextView) adapter.getView(i, null, grid).findViewById(R.id.title);
			assertEquals(String.valueOf(i + 1), cell.getText().toString());
		}
		// The AdView stub reports no fill, and the screen is expected to hide the ad in response.
		assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void tappedCellShowsItsNumberAndPlaysItsSoundUntilClosed() {
		// Position 4 is the fifth cell, so the dialog shows 5 and sound_5 plays.
		grid.performItemClick(null, 4, 4);
		assertTrue(activity.dialog.isShowing());
		assertEquals("5", activity.titleDialog.getText().toString());
		assertTrue(shadowOf(IndexActivity.soundPool).wasResourcePlayed(R.raw.sound_5));

		grid.performItemClick(null, 6, 6);
		assertTrue(shadowOf(IndexActivity.soundPool).wasResourcePlayed(R.raw.sound_7));
		// Three seconds of simulated time close the dialog without a tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(activity.dialog.isShowing());

		grid.performItemClick(null, 0, 0);
		activity.dialog.findViewById(R.id.dialogklik).performClick();
		assertFalse(activity.dialog.isShowing());
	}

	@Test
	public void menuItemTentangOpensQuizOne() {
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.tentang)));
		Intent quiz = shadowOf(activity).getNextStartedActivity();
		assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
		assertEquals("1", quiz.getStringExtra("tipekuis"));
	}
}
