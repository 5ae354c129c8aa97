/*
 * Stores a few session values (the language, an ad click count and an ad date) in the private
 * preferences file "Sesi". One SharedPreferences instance handles reads and one Editor, made in
 * the constructor, handles writes. Each setter commits at once, so the write is synchronous.
 * Getters fall back to an empty string or zero when a key is absent.
 */
package coy.psikotes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint({"CommitPrefEdits"})
public class SessionPrefs {
    int mode;
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public SessionPrefs(Context context) {
        this.mode = Context.MODE_PRIVATE;
        this.context = context;
        this.prefs = this.context.getSharedPreferences("Sesi", this.mode);
        // This one editor is reused by every setter, and each setter commits straight after its
        // put.
        this.editor = this.prefs.edit();
    }

    public String getLanguage() {
        return this.prefs.getString("bahsa", "");
    }

    public void setAdClickCount(Integer adClickCount) {
        this.editor.putInt("klik_iklan", adClickCount);
        this.editor.commit();
    }

    public void setLanguage(String language) {
        this.editor.putString("bahsa", language);
        this.editor.commit();
    }

    public Integer getAdClickCount() {
        return this.prefs.getInt("klik_iklan", 0);
    }

    public void setAdDate(String date) {
        this.editor.putString("tanggal_iklan", date);
        this.editor.commit();
    }

    public String getAdDate() {
        return this.prefs.getString("tanggal_iklan", "");
    }
}
