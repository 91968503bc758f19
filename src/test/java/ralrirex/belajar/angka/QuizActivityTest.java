/*
 * Drives QuizActivity through Robolectric while its sounds load on real threads. start launches a
 * quiz type and feeds load-complete events into the shadow SoundPool until a question appears.
 * Helpers find the right and wrong option, check the number's sound, and check that each dismissal
 * brings exactly one new question. The tests cover quiz one's range of 1 to 10 with right, wrong
 * and timed-out answers, and quiz two's question table for 11 to 20.
 */
package ralrirex.belajar.angka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

	private QuizActivity activity;
	private TextView answer;

	private void start(String tipekuis) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class)
				.putExtra("tipekuis", tipekuis);
		activity = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
		answer = (TextView) activity.findViewById(R.id.answer);
		// The first question waits until the last sample, salah, has loaded.
		Waiting.until(() -> loaded(R.raw.sound_1), 150);
		// After up to 150 tries, about 1.5 s, in which only sound_1 was reported loaded, the
		// answer must still be empty.
		assertEquals("asked before its sounds loaded", 0, answer.length());
		Waiting.until(() -> loaded(R.raw.salah));
	}

	/** Reports the sample loaded, again while the task may not listen yet; true once a question shows. */
	private boolean loaded(int sound) {
		// soundPool is static and stays null until the activity makes it, so early tries skip the
		// notify.
		if (QuizActivity.soundPool != null) {
			shadowOf(QuizActivity.soundPool).notifyResourceLoaded(sound, true);
		}
		return answer.length() > 0;
	}

	private TextView option(boolean right) {
		TextView one = (TextView) activity.findViewById(R.id.option1);
		TextView two = (TextView) activity.findViewById(R.id.option2);
		// Option 1 is returned when its match with the answer equals right, otherwise option 2;
		// for example, with answer 7, option 1 showing 3 and right true, the result is option 2.
		return one.getText().toString().equals(answer.getText().toString()) == right ? one : two;
	}

	/** Asserts that the shown question's number sound played, and returns that number. */
	private int assertQuestionPlayed() {
		int number = Integer.parseInt(answer.getText().toString());
		// Maps the number to its raw resource by name, for example 7 to sound_7.
		int sound = activity.getResources().getIdentifier("sound_" + number, "raw", activity.getPackageName());
		assertTrue(shadowOf(QuizActivity.soundPool).wasResourcePlayed(sound));
		// If both lookups land on the same view, then neither option or both options match the
		// answer.
		assertNotEquals(option(true), option(false));
		return number;
	}

	/** Asserts that the smiley dialog closed and, once loaded, one new question played. */
	private void assertNextQuestion() throws InterruptedException {
		assertFalse(activity.dialog.isShowing());
		// Waits for the activity's current progress dialog to close before reading the new
		// question.
		Waiting.until(() -> !activity.mProgressDialog.isShowing());
		assertQuestionPlayed();
		ProgressDialog loading = activity.mProgressDialog;
		// Five idle seconds let any timer left by the closed dialog run; if one did,
		// mProgressDialog would be replaced by a new dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertSame("the closed dialog's timer changed the question again", loading, activity.mProgressDialog);
	}

	/** The word on the smiley dialog that is shown. */
	private String word() {
		ViewGroup smiley = (ViewGroup) activity.dialog.findViewById(R.id.dialogklik);
		return ((TextView) smiley.getChildAt(0)).getText().toString();
	}

	@Test
	public void quizOneAsksOneToTenAndAnswersRightAndWrong() throws InterruptedException {
		start("1");
		int number = assertQuestionPlayed();
		assertTrue(number >= 1 && number <= 10);
		ShadowSoundPool pool = shadowOf(QuizActivity.soundPool);

		option(true).performClick();
		assertTrue(pool.wasResourcePlayed(R.raw.pintar));
		assertTrue(activity.dialog.isShowing());
		assertEquals(activity.getString(R.string.pintar), word());
		// Clearing the played sounds means assertNextQuestion sees only the next question's sound.
		pool.clearPlayed();
		activity.dialog.findViewById(R.id.dialogklik).performClick();
		assertNextQuestion();

		option(false).performClick();
		assertTrue(pool.wasResourcePlayed(R.raw.salah));
		assertEquals(activity.getString(R.string.salah), word());
		pool.clearPlayed();
		activity.dialog.findViewById(R.id.belajar).performClick();
		assertNextQuestion();

		option(false).performClick();
		pool.clearPlayed();
		// With no tap, the test expects the wrong-answer dialog to close on its own within five
		// seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNextQuestion();
	}

	@Test
	public void quizTwoAsksElevenToTwentyWithOneRightOptionInEveryRow() throws InterruptedException {
		start("2");
		int number = assertQuestionPlayed();
		assertTrue(number >= 11 && number <= 20);
		for (int row = 1; row <= 18; row++) {
			// In rows 1 to 18, columns 1 and 2 hold the same number, and exactly one of options 3
			// and 4 equals it.
			String[] q = activity.questionCollection[row];
			int n = Integer.parseInt(q[1]);
			assertTrue(n >= 11 && n <= 20);
			assertEquals(q[1], q[2]);
			// != between two booleans is exclusive or, so the check fails when both options match
			// or neither does.
			assertTrue(q[2].equals(q[3]) != q[2].equals(q[4]));
		}
	}
}
