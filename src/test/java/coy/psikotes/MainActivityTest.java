/*
 * Tests the start menu and gives the other tests two helpers: prefs() opens SessionPrefs on the
 * Robolectric application, so a test can set the language or ad counters before a screen is built,
 * and next() builds the screen that another one last started, from its intent. The tests cover the
 * language on start and from the menu, the rate and share items, and a daily limit on ad clicks
 * that, once passed, keeps the ad gone on later screens that day.
 */
package coy.psikotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A new SessionPrefs on every call; values written through one must be readable through the
     * next, which the language and ad tests rely on.
     */
    static SessionPrefs prefs() {
        return new SessionPrefs(RuntimeEnvironment.getApplication());
    }

    /** The screen that the given one started last, built from its intent and set up. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off Robolectric's record of started activities,
        // so each start is handed out once.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Joins the three menu labels with "|" so one assertion checks all of them.
     */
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

        // An empty stored language must give the Indonesian labels and open the language dialog;
        // picking English there must relabel the open menu and store "english".
        prefs().setLanguage("");
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("TES KORAN (KRAEPELIN)|Figural|LOGIKA ARITMATIKA", labels(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.english).performClick();
        assertEquals("KRAEPELIN|Figural|ARITHMATIC LOGIC", labels(activity));
        assertEquals("english", prefs().getLanguage());
    }

    @Test
    public void languageMenuItemStoresTheChoiceAndRelabels() {
        prefs().setLanguage("english");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.bahasa);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's radio buttons must start on the stored language.
        assertTrue(((RadioButton) dialog.findViewById(R.id.english)).isChecked());
        dialog.findViewById(R.id.indonesia).performClick();
        assertEquals("indonesia", prefs().getLanguage());
        assertEquals("TES KORAN (KRAEPELIN)|Figural|LOGIKA ARITMATIKA", labels(activity));
    }

    @Test
    public void rateOpensTheMarketOrToastsWhereNothingHandlesIt() {
        prefs().setLanguage("english");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.rate);
        // Robolectric does not check by default whether anything handles a started intent, so the
        // market intent is recorded and can be read back.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=coy.psikotes", market.getDataString());

        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, and the screen must answer with the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensAChooserWithTheStoreLink() {
        prefs().setLanguage("english");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent under EXTRA_INTENT, whose text must be the store web
        // link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=coy.psikotes",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theSixthAdClickOfADayDestroysTheAd() {
        prefs().setLanguage("english");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs posted work, such as the AdView's onAdLoaded post, before the ad is clicked.
        ShadowLooper.idleMainLooper();
        View ad = activity.findViewById(R.id.adView);
        // Five clicks leave the ad showing; the sixth must store a count of 6 and hide it, and a
        // new menu screen the same day must keep it gone, so the limit is read back from prefs.
        for (int click = 1; click <= 5; click++) {
            ad.performClick();
        }
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.performClick();
        assertEquals(6, (int) prefs().getAdClickCount());
        assertEquals(View.GONE, ad.getVisibility());

        activity = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void aStoredCountOverTheLimitHoldsForTheDayOnly() {
        // Today in yyyyMMdd, the form in which the ad date is stored and compared.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        prefs().setLanguage("english");
        // A count of 9 dated today must keep the ad gone on any screen, here Aritmatik; dated an
        // earlier day, the same count must be reset to 0, the date set to today and the ad shown.
        prefs().setAdClickCount(9);
        prefs().setAdDate(today);
        Aritmatik activity = Robolectric.setupActivity(Aritmatik.class);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());

        prefs().setAdDate("20000101");
        activity = Robolectric.setupActivity(Aritmatik.class);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(0, (int) prefs().getAdClickCount());
        assertEquals(today, prefs().getAdDate());
    }
}
