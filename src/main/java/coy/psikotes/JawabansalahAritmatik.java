/*
 * Lists the wrongly answered arithmetic questions received from the launching intent, numbered
 * from 1, in a ListView filled by QuestionAdapter, and shows a banner ad capped by a daily click
 * count. onCreate restores the stored click count and date from SessionPrefs and reads the extras.
 * onResume then calls setupAds, which loads the ad unless today's cap is passed and installs
 * listeners that resize the content margin and count clicks. The count and date are held in
 * fields, and every branch that changes one writes it back to prefs as well.
 */
package coy.psikotes;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class JawabansalahAritmatik extends TestMenuActivity {
    ArrayList<ArrayList<String>> arrayList;
    ListView lv;

    private AdView adView;
    /**
     * Ad clicks counted for lastDate; once the count exceeds maxClicks (the sixth click of a day)
     * the ad is destroyed and no new ad is requested that day.
     */
    int clickCount = 0;
    int maxClicks = 5;
    /**
     * Day of the last reset as a yyyyMMdd string from sdf; comparing it with today's formatted
     * date is how each method decides whether a new day has begun.
     */
    String lastDate = "";

    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    private ActionBar actionbar;
    /**
     * Sets the bottom margin of layout_content to the given pixel height, leaving room for the
     * banner; 0 removes the gap. The cast needs layout_content to sit inside a RelativeLayout.
     */
    private void setContentBottomMargin(int adHeight) {
        RelativeLayout rl = (RelativeLayout)findViewById(R.id.layout_content);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)rl.getLayoutParams();

        layoutParams.bottomMargin = adHeight;
        rl.setLayoutParams(layoutParams);
    }
    private void setupAds(){
        adView = (AdView) findViewById(R.id.adView);

        // The height comes from the configured ad size before any load, so the margin can be
        // applied as soon as onAdLoaded fires.
        final int adHeight = adView.getAdSize().getHeightInPixels(this);

        final AdRequest adRequest = new AdRequest.Builder()
                .build();
        // past the day's click limit no new ad is requested
        if (!lastDate.equals(sdf.format(new Date())) || clickCount <= maxClicks) {
            // E.g. a stored count of 6 with lastDate from yesterday still loads, because the day
            // check wins; a count of 6 from today skips the load.
            adView.loadAd(adRequest);
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failed load hides the banner and sets the margin back to 0 so no empty band is
                // left under the content.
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
                String nowDate = sdf.format(new Date());
                // The click is counted and stored before the day check, so on a new day this value
                // is overwritten with 1 below.
                clickCount++;
                prefs.setAdClickCount(clickCount);

                if(lastDate.equals(nowDate)) { //same days
                    // With maxClicks 5, a count of 5 becomes 6 on this click and the ad is
                    // destroyed.
                    if(clickCount > maxClicks && adView != null) { //max click limit
                        adView.destroy();
                    }

                } else {  // new day
                    // On a new day the count restarts at 1, the click that triggered the reset.
                    clickCount = 1;
                    lastDate = nowDate;
                    prefs.setAdClickCount(clickCount);
                    prefs.setAdDate(lastDate);
                }

            }
        });
    }
    @Override
    public void onBackPressed() {
        if(adView != null) adView.destroy();
        super.onBackPressed();
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soalsalaharitmatik);
        actionbar = getSupportActionBar();
        lv = (ListView) findViewById(R.id.lv);
        prefs = new SessionPrefs(getApplicationContext());
        clickCount = prefs.getAdClickCount();
        lastDate = prefs.getAdDate();
        //tampilkan tombol up
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);

        actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        if(prefs.getLanguage().equals("english")) {
            actionbar.setTitle("Incorrect answer");
        }
        else {
            actionbar.setTitle("Jawaban salah");
        }
        // The launching intent must carry these extras; the totals go into fields inherited from
        // TestMenuActivity and the question list is cast back from its serialized form.
        Bundle bld = getIntent().getExtras();
        correctTotal = bld.getInt("totalscore");
        wrongTotal = bld.getInt("totalsalah");
        totalTime = bld.getInt("totalwaktu");
        arrayList = (ArrayList<ArrayList<String>>)bld.getSerializable("soalsalah");

        // Row labels are 1-based positions, e.g. three wrong questions give "1", "2", "3".
        String[] numbers = new String[arrayList.size()];
        for(int i=0;i< arrayList.size();i++){
            numbers[i] = ""+(i+1);
        }
        QuestionAdapter adapter = new QuestionAdapter(
                this,
                numbers,
                arrayList,
                prefs.getLanguage()
        );
        lv.setAdapter(adapter);
        lv.setTextFilterEnabled(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> a,View v, int position,long id){
            }
        });
    }
    @Override
    public void onDestroy() {
        if(adView != null) adView.destroy();
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The Up button is handled like back: the ad is destroyed and the activity finished.
            // Other items go to the superclass.
            case android.R.id.home:
                if(adView != null) adView.destroy();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause() {
        if(adView != null) adView.pause();
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the ad is requested again (not past the day's click limit) and
        // both listeners are replaced each time.
        setupAds();

        String nowDate = sdf.format(new Date());
        // Same day: past the cap the ad just set up is destroyed, otherwise it is resumed.
        if(lastDate.equals(nowDate)) { //same days
            if(adView == null) {
                return;
            }
            if(clickCount > maxClicks){ //max click limit
                adView.destroy();
            }
            else {
                adView.resume();
            }
        }
        else {  // new day
            // New day: the count restarts at 0 because no click has happened yet, and both values
            // are stored before the ad is resumed.
            clickCount = 0;
            lastDate = nowDate;
            prefs.setAdClickCount(clickCount);
            prefs.setAdDate(lastDate);

            adView.resume();
        }

    }
}
