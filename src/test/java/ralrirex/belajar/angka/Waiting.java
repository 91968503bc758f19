/*
 * Polls a condition, sleeping 10 ms and then draining the main looper between checks so that
 * results posted by other threads get delivered. On timeout it returns silently, which leaves the
 * callers' later asserts to fail.
 */
package ralrirex.belajar.angka;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * The app's AsyncTasks run on real threads and hand their results to the main looper: this runs
 * that looper until the condition holds, for five seconds at most, or tries times 10 ms.
 */
final class Waiting {

	static void until(BooleanSupplier done) throws InterruptedException {
		until(done, 500);
	}

	static void until(BooleanSupplier done, int tries) throws InterruptedException {
		for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
