package coy.psikotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static SessionPrefs prefs() {
        return new SessionPrefs(RuntimeEnvironment.getApplication());
    }

    private static String labels(MainActivity activity) {
        return ((Button) activity.findViewById(R.id.kraepelin)).getText() + "|"
                + ((Button) activity.findViewById(R.id.bangunruang)).getText() + "|"
                + ((Button) activity.findViewById(R.id.aritmatik)).getText();
    }

    @Test
    public void startShowsTheMenuInTheStoredLanguageOrAsksForOne() {
        prefs().setLanguage("english");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("KRAEPELIN|Figural|ARITHMATIC LOGIC", labels(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        prefs().setLanguage("");
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("TES KORAN (KRAEPELIN)|Figural|LOGIKA ARITMATIKA", labels(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.english).performClick();
        assertEquals("KRAEPELIN|Figural|ARITHMATIC LOGIC", labels(activity));
        assertEquals("english", prefs().getLanguage());
    }
}
