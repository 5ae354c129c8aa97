/*
 * Tests the Kraepelin addition test: a time dialog picks the length, the round is played by
 * tapping the last digit of each result, and the time-up dialog leads to the Grafik results
 * screen. result() works out the question shown on screen, so a test can tap a right or wrong
 * digit without knowing how questions are made. The second test builds the screen from an intent
 * carrying the values the first test expects from the dialog's first choice, then draws questions
 * until one is negative.
 */
package coy.psikotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KraepelinTest {
    /**
     * Indexed by digit, so DIGITS[d] taps the button for d.
     */
    private static final int[] DIGITS = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};

    /** The question on screen, "a + b = ?" or "a - b = ?", worked out. */
    private static int result(Kraepelin activity) {
        // Splitting on spaces gives a, the operator, b and "?"; e.g. "7 - 9 = ?" gives 7, "-" and
        // 9, so the result is -2.
        String[] terms = ((TextView) activity.findViewById(R.id.soal)).getText().toString().split(" ");
        int a = Integer.parseInt(terms[0]);
        int b = Integer.parseInt(terms[2]);
        return terms[1].equals("+") ? a + b : a - b;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the time dialog from the given screen, selects spinner position choice, starts and
     * builds the Kraepelin screen that start launched. Position 0 must give 120000 ms as 8 columns
     * of 15 s; position 3 gives 1350000 ms as 45 columns of 30 s.
     */
    private static Kraepelin startFromTheTimeDialog(TestMenuActivity from, int opener, int choice) {
        from.findViewById(opener).performClick();
        Dialog timeDialog = ShadowDialog.getLatestDialog();
        ((Spinner) timeDialog.findViewById(R.id.sptime)).setSelection(choice);
        timeDialog.findViewById(R.id.bstart).performClick();
        return MainActivityTest.next(from, Kraepelin.class);
    }

    @Test
    public void timeDialogStartsARoundThatScoresAndEndsWithTheTimeUpDialog() {
        MainActivityTest.prefs().setLanguage("english");
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        Kraepelin activity = startFromTheTimeDialog(menu, R.id.kraepelin, 0);
        assertEquals(120000, activity.totalTime);
        assertEquals(15, activity.timePerPoint);
        assertEquals(8, activity.pointCount);

        // Only the last digit is tapped, Math.abs(result) % 10, e.g. 13 taps 3; one more modulo 10
        // gives a digit that must be wrong, e.g. 9 taps 0.
        activity.findViewById(DIGITS[Math.abs(result(activity)) % 10]).performClick();
        assertEquals("Score : 1", text(activity, R.id.score));
        activity.findViewById(DIGITS[(Math.abs(result(activity)) + 1) % 10]).performClick();
        assertEquals(1, activity.wrongTotal);

        // Sixteen seconds close the first 15-second column, whose chart point must be 1, the
        // single right answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(Integer.valueOf(1), activity.chartPoints.get(0));
        // 126 seconds in all pass the 120-second total, so the time-up dialog must be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(110));
        Dialog timeUp = ShadowDialog.getLatestDialog();
        assertTrue(timeUp.isShowing());
        assertEquals("Correct : 1\nIncorrect : 1\nShow charts and scoring?",
                ((TextView) timeUp.findViewById(R.id.tvcancelorder)).getText().toString());

        // Accuracy 95.0 agrees with getAccuracyScore(1) for 15-second columns in RulesTest, the
        // one wrong answer here.
        timeUp.findViewById(R.id.byes).performClick();
        Grafik grafik = MainActivityTest.next(activity, Grafik.class);
        assertEquals("Correct : 1", text(grafik, R.id.vtotalscore));
        assertEquals("Times : 2.0 Minutes", text(grafik, R.id.vtotalwaktu));
        assertEquals("Working Speed : 0.0", text(grafik, R.id.vkecepetankerja));
        assertEquals("Working Accuracy : 95.0", text(grafik, R.id.vketelitiankerja));
        assertEquals("Working constancy : 99.0", text(grafik, R.id.vkeajegankerja));
        assertEquals("Working Resilience : 49.5", text(grafik, R.id.vketahanankerja));
        assertTrue(((LinearLayout) grafik.findViewById(R.id.chart)).getChildAt(0) instanceof GraphicalView);

        // Play again on the results screen opens the same time dialog; position 3 must give 45
        // columns of 30 s.
        Kraepelin again = startFromTheTimeDialog(grafik, R.id.playagain, 3);
        assertEquals(1350000, again.totalTime);
        assertEquals(30, again.timePerPoint);
        assertEquals(45, again.pointCount);
    }

    @Test
    public void onlyTheLastDigitCountsAlsoForNegativeResults() {
        MainActivityTest.prefs().setLanguage("english");
        Intent intent = new Intent().putExtra("totalwaktu", 120000).putExtra("jumlahpoint", 8).putExtra("timeperpoint", 15);
        Kraepelin activity = Robolectric.buildActivity(Kraepelin.class, intent).setup().get();
        // generateQuestion is called directly until a question with a negative result comes up.
        while (result(activity) >= 0) {
            activity.generateQuestion();
        }
        int negative = result(activity);
        // -negative is the absolute value, e.g. 3 - 8 = -5 taps 5; indexing DIGITS this way holds
        // only for results from -9 to -1.
        activity.findViewById(DIGITS[-negative]).performClick();
        // Tapping the last digit of the absolute value must count as right and add nothing to
        // wrongTotal.
        assertEquals(1, activity.correctTotal);
        assertEquals(0, activity.wrongTotal);
    }
}
