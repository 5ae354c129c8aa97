/*
 * Checks scoring and question rules by direct calls, with no screen on show. Grafik is made with
 * new and given timePerPoint, the seconds per column, and then its score and label methods are
 * called; the expected tables fix the speed, accuracy and constancy scores for 15- and 30-second
 * columns, the band names and the resilience text. Two more tests draw many random questions and
 * answer choices from TestMenuActivity and check each draw against its rule.
 */
package coy.psikotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Only timePerPoint is set; bandsNameTheScores sets prefs itself before formatResilience needs
     * it.
     */
    private static Grafik grafik(int secondsPerColumn) {
        Grafik grafik = new Grafik();
        grafik.timePerPoint = secondsPerColumn;
        return grafik;
    }

    @Test
    public void speedScoresGiveEachAnswerItsPoints() {
        // With 30-second columns each answer is worth 2.5 up to 39 answers (97.5), and 40 or more
        // give 99; with 15-second columns each is worth 5 up to 19 (95), and 20 or more give 99.
        Grafik slow = grafik(30);
        for (int answers = 0; answers <= 39; answers++) {
            assertEquals(2.5 * answers, slow.getSpeedScore(answers), 0);
        }
        assertEquals(99.0, slow.getSpeedScore(40), 0);
        assertEquals(99.0, slow.getSpeedScore(49), 0);
        assertEquals(99.0, slow.getSpeedScore(50), 0);
        assertEquals(99.0, slow.getSpeedScore(51), 0);
        Grafik fast = grafik(15);
        for (int answers = 0; answers <= 19; answers++) {
            assertEquals(5.0 * answers, fast.getSpeedScore(answers), 0);
        }
        assertEquals(99.0, fast.getSpeedScore(20), 0);
        assertEquals(99.0, fast.getSpeedScore(21), 0);
    }

    @Test
    public void accuracyAndConstancyFallWithErrorsAndSpread() {
        // Accuracy falls as the error count rises, e.g. 2 errors give 95 and 18 give 60 for
        // 30-second columns; a negative count gives null, so the method returns an object, not a
        // double.
        Grafik slow = grafik(30);
        assertEquals(99.0, slow.getAccuracyScore(0), 0);
        assertEquals(95.0, slow.getAccuracyScore(2), 0);
        assertEquals(60.0, slow.getAccuracyScore(18), 0);
        assertEquals(45.0, slow.getAccuracyScore(34), 0);
        assertEquals(45.0, slow.getAccuracyScore(35), 0);
        assertEquals(35.0, slow.getAccuracyScore(40), 0);
        assertNull(slow.getAccuracyScore(-1));
        // Constancy, whose argument the test name calls spread, drops faster: 18 gives 60 but 19
        // gives 55, and 40 gives 10.
        assertEquals(99.0, slow.getConstancyScore(2), 0);
        assertEquals(60.0, slow.getConstancyScore(18), 0);
        assertEquals(55.0, slow.getConstancyScore(19), 0);
        assertEquals(25.0, slow.getConstancyScore(34), 0);
        assertEquals(25.0, slow.getConstancyScore(35), 0);
        assertEquals(10.0, slow.getConstancyScore(40), 0);

        // 15-second columns use stricter bands: one error already gives 95 and 8 errors give 65.
        Grafik fast = grafik(15);
        assertEquals(95.0, fast.getAccuracyScore(1), 0);
        assertEquals(65.0, fast.getAccuracyScore(8), 0);
        assertEquals(35.0, fast.getAccuracyScore(25), 0);
        assertEquals(95.0, fast.getConstancyScore(2), 0);
        assertEquals(55.0, fast.getConstancyScore(10), 0);
        assertEquals(10.0, fast.getConstancyScore(30), 0);
        assertNull(fast.getConstancyScore(-1));
    }

    @Test
    public void bandsNameTheScores() {
        Grafik grafik = grafik(15);
        // Labels are Indonesian band names; a score that falls between bands, such as 37.5 for
        // speed or 30.0 for accuracy, gets an empty label.
        assertEquals("Rendah Sekali", grafik.getSpeedLabel(0.0));
        assertEquals("Sedang", grafik.getSpeedLabel(65.0));
        assertEquals("", grafik.getSpeedLabel(37.5));
        assertEquals("Tinggi Sekali", grafik.getSpeedLabel(99.0));
        assertEquals("Rendah Sekali", grafik.getAccuracyLabel(35.0));
        assertEquals("", grafik.getAccuracyLabel(30.0));
        assertEquals("Tinggi", grafik.getAccuracyLabel(85.0));
        assertEquals("", grafik.getConstancyLabel(5.0));
        assertEquals("Agak Rendah", grafik.getConstancyLabel(50.0));

        // In Indonesian formatResilience adds the band name in brackets, e.g. 87.5 gives "87.5
        // (Tinggi Sekali)"; in English it shows only the number.
        grafik.prefs = MainActivityTest.prefs();
        grafik.prefs.setLanguage("indonesia");
        assertEquals("40.0 (Rendah)", grafik.formatResilience(40.0));
        assertEquals("60.0 (Sedang)", grafik.formatResilience(60.0));
        assertEquals("87.5 (Tinggi Sekali)", grafik.formatResilience(87.5));
        grafik.prefs.setLanguage("english");
        assertEquals("60.0", grafik.formatResilience(60.0));
    }

    /** The terms of an explanation, the underlined one marked with brackets. */
    private static List<String> explanationTerms(String html, boolean pair) {
        // Red font spans are removed and the blue underlined term becomes [term], so the hidden
        // answer can be found by its brackets.
        String plain = html.replaceAll("<font color=\"#FF0000\">.*?</font>", "")
                .replace("<u><font color=\"#0000FF\">", "[").replace("</font></u>", "]");
        String[] pieces = plain.split("=");
        List<String> terms = new ArrayList<>();
        // With pair, the piece before the first "=" is skipped and each later piece keeps its
        // first word, e.g. "a=1 b=[2] c" gives 1 and [2]; without, every piece but the last loses
        // its last character, e.g. "3 =5 =[7]" gives 3, 5 and [7].
        for (int i = pair ? 1 : 0; i < pieces.length; i++) {
            String term = pieces[i];
            if (pair) {
                term = term.split(" ")[0];
            } else if (i < pieces.length - 1) {
                term = term.substring(0, term.length() - 1);
            }
            terms.add(term);
        }
        return terms;
    }

    @Test
    public void eachRowHidesItsAnswerWhereTheExplanationUnderlinesIt() {
        TestMenuActivity menu = new TestMenuActivity();
        // Rows 0 to 7, 200 draws each, rows 5 and up in the pair form; question[0] is the text
        // with "..." for the hidden term, question[1] the answer and question[2] the explanation
        // HTML.
        for (int row = 0; row < 8; row++) {
            for (int draw = 0; draw < 200; draw++) {
                String[] question = menu.getQuestionRow(row);
                List<String> shown = new ArrayList<>(Arrays.asList(question[0].split(" ")));
                List<String> explained = explanationTerms(question[2], row >= 5);
                int hidden = shown.indexOf("...");
                // Putting the bracketed answer where "..." stands must give exactly the
                // explanation's terms, so the underlined term is the hidden one and the rest agree
                // in order; a text without "..." makes indexOf -1 and set throws.
                shown.set(hidden, "[" + question[1] + "]");
                assertEquals("row " + row + ": " + Arrays.toString(question), explained, shown);
            }
        }
    }

    @Test
    public void randomChoicesAreFourDistinctNeighboursOtherThanTheAnswer() {
        TestMenuActivity menu = new TestMenuActivity();
        // n covers negative, zero, small and large values; each draw must give four different
        // numbers, none equal to n, all from n - 3 to n + 7, e.g. 4 to 14 for n = 7.
        for (int n : new int[]{-40, 0, 7, 1000}) {
            for (int draw = 0; draw < 100; draw++) {
                int[] choices = menu.randomChoices(n);
                assertEquals(4, new HashSet<>(Arrays.asList(choices[0], choices[1], choices[2], choices[3])).size());
                for (int choice : choices) {
                    assertNotEquals(n, choice);
                    assertTrue(choice >= n - 3 && choice <= n + 7);
                }
            }
        }
    }
}
