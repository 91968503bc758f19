package ralrirex.belajar.angka;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * The app's AsyncTasks run on real threads and hand their results to the main looper: this runs
 * that looper until the condition holds, for five seconds at most.
 */
final class Waiting {

	static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
