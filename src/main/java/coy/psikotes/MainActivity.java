/*
 * Main menu screen: it opens the arithmetic and figural test screens, shows a timing dialog for
 * the Kraepelin test, and handles rate, share and language menu items. It also shows a banner ad
 * and counts ad clicks per calendar day. The count and its date are read from prefs in onCreate,
 * changed by the ad's click listener and by onResume, and written back to prefs each time. When
 * the count passes the limit on the same day, the ad view is destroyed and no new ad is requested.
 * setupAds runs at the start of every onResume, before the day check.
 */
package coy.psikotes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends TestMenuActivity implements View.OnClickListener{
    public ActionBar actionBar;
    private AdView adView;

    /**
     * Ad clicks counted for the day held in lastDate, restored from prefs in onCreate.
     */
    int clickCount = 0;
    /**
     * Compared with '>' elsewhere, so the sixth click of a day (6 > 5) is the one that stops the
     * ad.
     */
    int clickLimit = 5;
    String lastDate = "";
    /**
     * Gives a day key: two Dates on the same local day format to equal strings, so string equality
     * detects a new day.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Called with the ad's pixel height when an ad loads and with 0 when loading fails, so the
     * content's bottom margin follows whether the banner is shown. It requires layout_content's
     * parent to give it RelativeLayout.LayoutParams, or the cast fails.
     */
    private void setContentBottomMargin(int value){
        RelativeLayout relativeLayout = findViewById(R.id.layout_content);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.bottomMargin = value;
        relativeLayout.setLayoutParams(layoutParams);
    }

    /**
     * Sends a plain-text store link for this package through the system chooser.
     */
    private void shareApp(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        String shareSub = "Psikotes";
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(shareIntent, "Share link!"));
    }

    /**
     * Called from every onResume, so the request (none past the day's click limit) and both
     * listeners are set up again each time the activity returns.
     */
    private void setupAds() {
        // create an ad request to load the ad into the view
        adView = findViewById(R.id.adView);
        // Computed once here and captured by onAdLoaded below.
        final int adHeight = adView.getAdSize().getHeightInPixels(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        // past the day's click limit no new ad is requested
        if (!lastDate.equals(dateFormat.format(new Date())) || clickCount <= clickLimit) {
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adView.setVisibility(View.GONE);
                setContentBottomMargin(0);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                setContentBottomMargin(adHeight);
            }
        });

        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count clicks per day and stop the ad once the daily limit is exceeded
                Date date = new Date();
                String strDate = dateFormat.format(date);
                // The count goes up before the date check. On the first click after the day
                // changes, the branch below starts it again at 1 and stores the new date.
                clickCount++;
                // Stored at once, so a click survives the activity being recreated.
                prefs.setAdClickCount(clickCount);

                if (lastDate.equals(strDate)) {
                    if (clickCount > clickLimit && adView != null) {
                        adView.destroy();
                    }
                } else {
                    // The new day's first click counts as 1, not 0, because this click is itself
                    // counted.
                    clickCount = 1;
                    lastDate = strDate;
                    prefs.setAdClickCount(clickCount);
                    prefs.setAdDate(lastDate);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Kraepelin opens a dialog instead of starting an activity directly; unmatched ids do
        // nothing.
        switch (id){
            case R.id.aritmatik:
                Intent intent = new Intent(this, Aritmatik.class);
                startActivity(intent);
                break;
            case R.id.kraepelin:
                showTimeDialog(this);
                break;
            case R.id.bangunruang:
                intent = new Intent(this, BangunRuang.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs must exist before the two reads below restore the click state.
        prefs = new SessionPrefs(getApplicationContext());
        clickCount = prefs.getAdClickCount();
        lastDate = prefs.getAdDate();

        // The theme must provide a support action bar, since it is used without a null check.
        actionBar = getSupportActionBar();
        setContentView(R.layout.activity_main);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.ic_launcher);

        kraepelinButton = (Button) findViewById(R.id.kraepelin);
        figuralButton = (Button) findViewById(R.id.bangunruang);
        arithmeticButton = (Button) findViewById(R.id.aritmatik);

        kraepelinButton.setOnClickListener(this);
        figuralButton.setOnClickListener(this);
        arithmeticButton.setOnClickListener(this);

        // An empty stored language triggers the language prompt.
        if(prefs.getLanguage().equals("")){
            showLanguageDialog();
        }

        updateButtonLabels();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.rate) {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "Couldn't launch the market", Toast.LENGTH_LONG).show();
            }
        } else if(id == R.id.share){
            shareApp();
        } else if(id == R.id.bahasa){
            showLanguageDialog();
        }


        // Every item, handled or not, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Pause the AdView.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // setupAds runs first, so adView is looked up again before the null check below.
        setupAds();

        Date date = new Date();
        String strDate = dateFormat.format(date);

        // Same day and over the limit: for example, with a count of 6 the view is destroyed and
        // never resumed.
        if(lastDate.equals(strDate)) {
            if(adView == null) {
                return;
            } else {
                if (clickCount > clickLimit) {
                    adView.destroy();
                    return;
                }
            }
        } else {
            // A new day resets the count to 0 and stores it, even without a click.
            clickCount = 0;
            lastDate = strDate;
            prefs.setAdClickCount(clickCount);
            prefs.setAdDate(lastDate);
        }
        // Resume the AdView.
        adView.resume();
    }
}
