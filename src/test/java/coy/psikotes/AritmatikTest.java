/*
 * Drives the arithmetic quiz screen through Robolectric, reaching it by a click on the menu button
 * with the stored language set to English, so the English strings below can be asserted. choice()
 * finds an answer button by comparing its label with the activity's correctAnswer field, so a test
 * can answer right or wrong without working the question out. The tests check the score, the
 * record of missed questions, the result dialog after twenty questions, the wrong-answer list
 * screen, the return of skipped questions and a countdown that survives a pause.
 */
package coy.psikotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AritmatikTest {
    private Aritmatik activity;

    /**
     * Every test starts from the menu, so activity is the screen the menu click started, built
     * from that click's intent.
     */
    @Before
    public void start() {
        MainActivityTest.prefs().setLanguage("english");
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        menu.findViewById(R.id.aritmatik).performClick();
        activity = MainActivityTest.next(menu, Aritmatik.class);
    }

    /**
     * Scans the five option buttons in order and returns the first whose label equals
     * correctAnswer (right) or differs from it (wrong). A wrong pick is simply the first button
     * not holding the answer; it throws only if no button fits.
     */
    private Button choice(boolean right) {
        for (int id : new int[]{R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5}) {
            Button button = activity.findViewById(id);
            if (button.getText().toString().equals(activity.correctAnswer) == right) {
                return button;
            }
        }
        throw new AssertionError("no such choice");
    }

    private String question() {
        return ((TextView) activity.findViewById(R.id.soal)).getText().toString();
    }

    @Test
    public void answersAreScoredAndTwentyOpenTheResult() {
        choice(true).performClick();
        assertEquals("Score : 1", ((TextView) activity.findViewById(R.id.score)).getText().toString());
        // Read before the wrong click, because answering moves on to the next question; the first
        // element of each wrongQuestions row must be this text.
        String missed = question();
        choice(false).performClick();
        assertEquals(1, activity.wrongQuestions.size());
        assertEquals(missed, activity.wrongQuestions.get(0).get(0));
        // Answers 3 to 20 make twenty in all, 19 right plus the one wrong, which is what the
        // result dialog must count; none was skipped, so 0 unanswered.
        for (int answer = 3; answer <= 20; answer++) {
            choice(true).performClick();
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("Questions : 20\nCorrect : 19\nIncorrect : 1\nUnanswered : 0",
                ((TextView) result.findViewById(R.id.tvcancelorder)).getText().toString());
    }

    @Test
    public void wrongAnswerListShowsQuestionAnswerAndExplanationAndUpCloses() throws InterruptedException {
        // Nineteen right answers first, so the wrong answer at step 20 both ends the round and is
        // the only row of the list.
        for (int answer = 1; answer < 20; answer++) {
            choice(true).performClick();
        }
        String missed = question();
        String answer = activity.correctAnswer;
        choice(false).performClick();
        // The list screen is built from the intent that the result dialog's link starts, not
        // through the dialog itself.
        JawabansalahAritmatik list = Robolectric.buildActivity(JawabansalahAritmatik.class,
                BangunRuangTest.wrongAnswersIntent(activity)).setup().get();
        ListView lv = list.findViewById(R.id.lv);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_nomor)).getText().toString());
        assertEquals("Question : " + missed, ((TextView) row.findViewById(R.id.tv_soal)).getText().toString());
        assertEquals("Answer : " + answer, ((TextView) row.findViewById(R.id.tv_jawaban)).getText().toString());
        String explanation = ((TextView) row.findViewById(R.id.tv_kunci)).getText().toString();
        // Element 7 of the wrongQuestions row is compared with the shown explanation after
        // Html.fromHtml, so the row must render that HTML and the plain text is what gets
        // compared.
        assertEquals(Html.fromHtml("Explanation : " + activity.wrongQuestions.get(0).get(7)).toString(), explanation);
        assertTrue(explanation.contains(answer));

        // The action bar Up item must finish the list screen.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }

    @Test
    public void skippedQuestionsComeBackOnceNewOnesRunOut() {
        String first = question();
        // Twenty skips with nothing answered must bring the first question back and leave twenty
        // entries in questionHistory.
        for (int skip = 1; skip <= 20; skip++) {
            activity.findViewById(R.id.next).performClick();
        }
        assertEquals(first, question());
        assertEquals(20, activity.questionHistory.size());
        String second = activity.questionHistory.get(1).get(0);
        // A right answer must drop one entry, from 20 to 19, and show the question that was
        // second, read before the click.
        choice(true).performClick();
        assertEquals(19, activity.questionHistory.size());
        assertEquals(second, question());
        // A skip must keep all 19 entries and show whatever is second in the history after it.
        activity.findViewById(R.id.next).performClick();
        assertEquals(19, activity.questionHistory.size());
        assertEquals(activity.questionHistory.get(1).get(0), question());
    }

    @Test
    public void theCountdownGoesOnAfterAPauseAndEndsTheTest() {
        // Built directly rather than from the menu, so this screen runs its own countdown from the
        // start.
        ActivityController<Aritmatik> controller = Robolectric.buildActivity(Aritmatik.class).setup();
        // One minute runs, then a pause and resume, then 121 seconds more; time must be up after
        // these 181 seconds in all, counting the minute before the pause.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        controller.pause().resume();
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        assertEquals("Time is up", ((TextView) controller.get().findViewById(R.id.timers)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
