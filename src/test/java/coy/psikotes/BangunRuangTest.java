/*
 * Exercises the figural quiz, whose four options are pictures, reached from the menu in English.
 * Answers are chosen through the activity's correctIndex field, which indexes OPTIONS: a right
 * click is OPTIONS[correctIndex] and a wrong one the option after it, wrapping with modulo 4.
 * wrongAnswersIntent, also used by AritmatikTest, clicks the result dialog's link and hands back
 * the intent it starts, so the wrong-answer screen can be built and checked on its own.
 */
package coy.psikotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BangunRuangTest {
    /**
     * Option views in the order correctIndex counts, 0 to 3.
     */
    private static final int[] OPTIONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
    private BangunRuang activity;

    @Before
    public void start() {
        MainActivityTest.prefs().setLanguage("english");
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        menu.findViewById(R.id.bangunruang).performClick();
        activity = MainActivityTest.next(menu, BangunRuang.class);
    }

    /** Clicks the link of the result dialog and returns the intent of the wrong-answer list it starts. */
    static Intent wrongAnswersIntent(TestMenuActivity activity) throws InterruptedException {
        // The link is taken from the latest dialog, so this must be called right after the round
        // ends and before any other dialog opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvjawabansalah).performClick();
        // The start may not be immediate, so the main looper is drained and the started intent
        // polled up to 500 times, 10 ms apart, about five seconds, before the test fails.
        for (int wait = 0; wait < 500; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the wrong-answer list was not started");
    }

    @Test
    public void aRoundShowsPicturesReplaysSkipsAndEndsAfterTwenty() {
        for (int id : OPTIONS) {
            assertNotNull(((ImageView) activity.findViewById(id)).getDrawable());
        }
        // Element 11 of currentQuestion is the question number: up to 25 the select-image prompt
        // shows with soal visible; above, e.g. 30, the most-different prompt shows with soal
        // invisible.
        int number = activity.currentQuestion.get(11);
        assertEquals(number <= 25 ? "Select the appropriate image." : "Choose the most different picture",
                ((TextView) activity.findViewById(R.id.petunjuk)).getText().toString());
        assertEquals(number <= 25 ? View.VISIBLE : View.INVISIBLE, activity.findViewById(R.id.soal).getVisibility());

        ArrayList<Integer> first = activity.currentQuestion;
        // Twenty skips with nothing answered must bring the first question back.
        for (int skip = 1; skip <= 20; skip++) {
            activity.findViewById(R.id.skip).performClick();
        }
        assertEquals(first, activity.currentQuestion);

        // One right answer, then one wrong (the option after the right one, 3 wrapping to 0), then
        // 18 more right, make 20 questions with 19 correct and 1 incorrect.
        activity.findViewById(OPTIONS[activity.correctIndex]).performClick();
        assertEquals("Score : 1", ((TextView) activity.findViewById(R.id.score)).getText().toString());
        activity.findViewById(OPTIONS[(activity.correctIndex + 1) % 4]).performClick();
        for (int answer = 3; answer <= 20; answer++) {
            activity.findViewById(OPTIONS[activity.correctIndex]).performClick();
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("Questions : 20\nCorrect : 19\nIncorrect : 1\nUnanswered : 0",
                ((TextView) result.findViewById(R.id.tvcancelorder)).getText().toString());
    }

    @Test
    public void wrongAnswerListMarksTheRightOptionGreenAndTheChosenOneRed() throws InterruptedException {
        // Both indexes are taken before the click, since answering moves to a new question and
        // correctIndex changes; chosen always differs from right.
        int right = activity.correctIndex;
        int chosen = (right + 1) % 4;
        activity.findViewById(OPTIONS[chosen]).performClick();
        // Answers 2 to 20 are all right, so the list must hold exactly one row, the missed first
        // question.
        for (int answer = 2; answer <= 20; answer++) {
            activity.findViewById(OPTIONS[activity.correctIndex]).performClick();
        }
        JawabansalahBR list = Robolectric.buildActivity(JawabansalahBR.class,
                wrongAnswersIntent(activity)).setup().get();
        ListView lv = list.findViewById(R.id.lv);
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        int[] pictures = {R.id.imj1, R.id.imj2, R.id.imj3, R.id.imj4};
        int[] marks = {R.id.tanda1, R.id.tanda2, R.id.tanda3, R.id.tanda4};
        // Every picture must have a drawable; the right option gets a #00B000 background and the
        // check mark, the chosen one a #FF0000 background and the cross, and the other two marks
        // stay invisible. E.g. right 2, chosen 3: options 0 and 1 only have their marks checked.
        for (int option = 0; option < 4; option++) {
            ImageView picture = row.findViewById(pictures[option]);
            assertNotNull(picture.getDrawable());
            ImageView mark = row.findViewById(marks[option]);
            if (option == right || option == chosen) {
                int colour = ((ColorDrawable) picture.getBackground()).getColor();
                assertEquals(option == right ? Color.parseColor("#00B000") : Color.parseColor("#FF0000"), colour);
                assertEquals(option == right ? R.drawable.ic_check_benar_24dp : R.drawable.ic_close_red_24dp,
                        shadowOf(mark.getDrawable()).getCreatedFromResId());
                assertEquals(View.VISIBLE, mark.getVisibility());
            } else {
                assertEquals(View.INVISIBLE, mark.getVisibility());
            }
        }
    }
}
