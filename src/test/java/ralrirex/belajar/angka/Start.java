/*
 * Finds the launcher activity through the package manager instead of naming it, builds it with
 * Robolectric, waits for its grid to load, and prints the class name with every cell's title on
 * one line. It asserts nothing, so it fails only when an activity, view or cast is missing.
 */
package ralrirex.belajar.angka;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, at the manifest's launcher, with Robolectric as the host, and
 * prints the start screen's cells once the sounds have loaded. Run it with
 * {@code mvn -q test -Dtest=Start}; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void launcher() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launch intent names the class only as a string, so the class is loaded by reflection
		// and checked to be an Activity.
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.grid_view);
		Waiting.until(() -> grid.getAdapter() != null);
		ListAdapter cells = grid.getAdapter();
		StringBuilder shown = new StringBuilder(screen.getSimpleName() + ":");
		for (int i = 0; i < cells.getCount(); i++) {
			shown.append(' ').append(((TextView) cells.getView(i, null, grid).findViewById(R.id.title)).getText());
		}
		System.out.println(shown);
	}
}
