/*
 * Stand-in for androidx.appcompat's AppCompatActivity, which no registry reachable here serves:
 * a plain android.app.Activity whose support action bar wraps the platform one.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    /** The platform action bar, wrapped; null where the theme gives none. */
    public ActionBar getSupportActionBar() {
        // Each call wraps anew, unlike AppCompat, which keeps one bar.
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
