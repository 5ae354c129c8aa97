/*
 * Shows the results screen of a timed test and scores it. onCreate reads the answer counts, times
 * and per-segment points from the launching intent. It turns them into speed, accuracy, constancy
 * and resilience scores through lookup tables that depend on whether each segment lasts 30
 * seconds. It writes these into text views in English or Indonesian and draws the points as a line
 * chart. Speed comes from correct answers per segment, accuracy from wrong answers, constancy from
 * the spread between the highest and lowest point, and resilience from the mean of speed and
 * constancy. A banner ad is set up on every resume, and a per-day click count stored in prefs with
 * its date stops the ad once it passes adThreshold.
 */
package coy.psikotes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.BasicStroke;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the click listener for both result buttons, so onClick tells them apart by
 * view id.
 */
public class Grafik extends TestMenuActivity implements View.OnClickListener {

    /**
     * Holds the chart view added by the latest drawChart call; each call builds a new view and
     * puts it in the layout in place of the old one.
     */
    private View chart;
    /**
     * Reassigned from the layout on every setupAds call, and checked for null before pause and
     * destroy, since it stays null until onResume has run.
     */
    private AdView adView;

    /**
     * Builds the chart from chartPoints, one point per entry, with the entry's position as x. Old
     * views are removed from the layout first, so calling this again leaves a single chart.
     */
    private void drawChart() {
        // Each entry of chartPoints becomes one point with x equal to its index, so five segments
        // give x values 0 to 4.
        XYSeries series = new XYSeries("Grafik");
        for (int i = 0; i < chartPoints.size(); i++) {
            series.add(i, chartPoints.get(i));
        }
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(series);
        XYSeriesRenderer renderer = new XYSeriesRenderer();
        renderer.setColor(Color.parseColor("#FF9900"));
        renderer.setFillPoints(true);
        renderer.setLineWidth(2f);
        renderer.setDisplayChartValues(true);
        renderer.setPointStyle(PointStyle.CIRCLE);
        renderer.setStroke(BasicStroke.SOLID);
        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
        // With zero numeric X labels, the axis shows only the text labels added below, which
        // number segments from 1 instead of showing the index.
        mRenderer.setXLabels(0);
        mRenderer.setChartTitle("Grafik");
        mRenderer.setXTitle("Time");
        mRenderer.setYTitle("Point");
        mRenderer.setChartTitleTextSize(28f);
        mRenderer.setAxisTitleTextSize(24f);
        mRenderer.setLabelsTextSize(24f);
        mRenderer.setZoomButtonsVisible(false);
        mRenderer.setPanEnabled(false, false);
        mRenderer.setClickEnabled(false);
        mRenderer.setZoomEnabled(false, false);
        mRenderer.setShowGridY(true);
        mRenderer.setShowGridX(true);
        mRenderer.setFitLegend(true);
        mRenderer.setShowGrid(true);
        mRenderer.setZoomEnabled(false);
        mRenderer.setExternalZoomEnabled(false);
        mRenderer.setAntialiasing(true);
        mRenderer.setInScroll(false);
        mRenderer.setLegendHeight(30);
        mRenderer.setXLabelsAlign(Paint.Align.CENTER);
        mRenderer.setYLabelsAlign(Paint.Align.LEFT);
        mRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
        mRenderer.setYLabels(10);
        // The top of the Y axis is the highest point, so the largest value reaches the upper edge
        // of the plot.
        mRenderer.setYAxisMax(maxScore);
        // X runs from -0.5 to the list size, leaving room around the end points; with five points
        // the axis spans -0.5 to 5 while the points sit at 0 to 4.
        mRenderer.setXAxisMin(-0.5);
        mRenderer.setXAxisMax(chartPoints.size());
        mRenderer.setBackgroundColor(0);
        mRenderer.setMarginsColor(getResources().getColor(R.color.transparent_background));
        mRenderer.setApplyBackgroundColor(true);
        mRenderer.setScale(2f);
        mRenderer.setPointSize(4f);
        mRenderer.setMargins(new int[]{30, 30, 30, 30});

        // X axis labels are numbered from 1
        for (int i = 0; i < chartPoints.size(); i++) {
            mRenderer.addXTextLabel(i, String.valueOf(i + 1));
        }

        mRenderer.addSeriesRenderer(renderer);
        LinearLayout layout = (LinearLayout) findViewById(R.id.chart);
        layout.removeAllViews();
        // A new chart view is built from this dataset and renderer on each call; the old view is
        // not updated.
        chart = ChartFactory.getLineChartView(this, dataset, mRenderer);
        layout.addView(chart);
    }

    /**
     * Set once in onCreate from chartPoints. Their difference feeds getConstancyScore.
     */
    int maxScore;
    int minScore;

    /**
     * This runs on every onResume, so each resume looks up the view again, requests a new ad (none
     * past the day's click limit) and replaces both listeners.
     */
    private void setupAds() {
        adView = (AdView) findViewById(R.id.adView);
        adView.getAdSize().getHeightInPixels(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        // past the day's click limit no new ad is requested
        if (!lastDate.equals(dateFormat.format(new Date())) || dailyCount <= adThreshold) {
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failed load hides the banner so it takes no space; a later successful load
                // makes it visible again.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
        // Counts ad clicks per day; past the daily limit the ad is removed
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String today = dateFormat.format(new Date());
                // The count is raised and saved before the day check, so on the first click of a
                // new day the saved value is the old count plus one until it is overwritten with 1
                // just below.
                dailyCount++;
                prefs.setAdClickCount(dailyCount);
                // When the stored date is not today, this click is the first of a new day: the
                // count restarts at 1, the new date is saved, and no destroy check runs.
                if (!lastDate.equals(today)) {
                    dailyCount = 1;
                    lastDate = today;
                    prefs.setAdClickCount(dailyCount);
                    prefs.setAdDate(lastDate);
                } else {
                    // Only on the same day: with adThreshold 5, the sixth counted click destroys
                    // the ad view.
                    if (dailyCount > adThreshold) {
                        if (adView != null) {
                            adView.destroy();
                        }
                    }
                }
            }
        });
    }

    /**
     * Ad clicks counted for lastDate; loaded from prefs in onCreate and written back to prefs each
     * time it changes.
     */
    int dailyCount = 0;
    /**
     * Clicks allowed per day; a count above it stops new ad requests and destroys the banner.
     */
    int adThreshold = 5;
    /**
     * The day the click count belongs to, in dateFormat's form; it starts empty and is replaced by
     * the stored date in onCreate.
     */
    String lastDate = "";
    /**
     * Keeps only year, month and day digits, so two timestamps give equal strings exactly when
     * they fall on the same calendar day in the default time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Bands step in fives with gaps between them. Values in a gap, or outside 10 to 99, get an
     * empty label. getConstancyScore only yields multiples of five from 10 to 95, or 99, so its
     * output always lands in a band.
     */
    public String getConstancyLabel(Double constancyScore) {
        String label;
        if (constancyScore >= 10 && constancyScore <= 35) {
            label = "Rendah Sekali";
        } else if (constancyScore >= 40 && constancyScore <= 45) {
            label = "Rendah";
        } else if (constancyScore >= 50 && constancyScore <= 55) {
            label = "Agak Rendah";
        } else if (constancyScore >= 60 && constancyScore <= 65) {
            label = "Sedang";
        } else if (constancyScore >= 70 && constancyScore <= 75) {
            label = "Cukup Tinggi";
        } else if (constancyScore >= 80 && constancyScore <= 85) {
            label = "Tinggi";
        } else if (constancyScore >= 90 && constancyScore <= 99) {
            label = "Tinggi Sekali";
        } else {
            label = "";
        }
        return label;
    }

    /**
     * Uses the same bands as getConstancyLabel, except that the lowest band starts at 0, since
     * getSpeedScore can return 0. Values between bands get an empty label, and the 2.5 steps of
     * the 30-second speed table can produce them, for example 37.5 or 47.5.
     */
    public String getSpeedLabel(Double speedScore) {
        String label;
        if (speedScore >= 0 && speedScore <= 35) {
            label = "Rendah Sekali";
        } else if (speedScore >= 40 && speedScore <= 45) {
            label = "Rendah";
        } else if (speedScore >= 50 && speedScore <= 55) {
            label = "Agak Rendah";
        } else if (speedScore >= 60 && speedScore <= 65) {
            label = "Sedang";
        } else if (speedScore >= 70 && speedScore <= 75) {
            label = "Cukup Tinggi";
        } else if (speedScore >= 80 && speedScore <= 85) {
            label = "Tinggi";
        } else if (speedScore >= 90 && speedScore <= 99) {
            label = "Tinggi Sekali";
        } else {
            label = "";
        }
        return label;
    }

    /**
     * Unlike the other label methods, these bands leave no gaps, since the mean of speed and
     * constancy can fall between multiples of five, such as 52.5 or 97. Boundaries alternate
     * between inclusive and exclusive: 35 is Rendah Sekali, 35.5 is Rendah, 55 is Agak Rendah and
     * 55.5 is Sedang. Anything above 85 is Tinggi Sekali, and only negative values get an empty
     * label.
     */
    public String formatResilience(Double r) {
        String label;
        if (r >= 0 && r <= 35) {
            label = "Rendah Sekali";
        } else if (r > 35 && r < 50) {
            label = "Rendah";
        } else if (r >= 50 && r <= 55) {
            label = "Agak Rendah";
        } else if (r > 55 && r <= 65) {
            label = "Sedang";
        } else if (r > 65 && r <= 75) {
            label = "Cukup Tinggi";
        } else if (r > 75 && r <= 85) {
            label = "Tinggi";
        } else if (r > 85) {
            label = "Tinggi Sekali";
        } else {
            label = "";
        }
        // Only non-English output adds the label in parentheses: 87.5 becomes "87.5 (Tinggi
        // Sekali)" there and just "87.5" in English. Concatenating a Double prints a whole value
        // with a trailing fraction, as 90.0.
        return !prefs.getLanguage().equals("english") ? r + " (" + label + ")" : r + "";
    }

    public String getAccuracyLabel(Double accuracyScore) {
        String label;
        // The lowest band is a single value because getAccuracyScore never returns less than 35.
        // Every value it returns, multiples of five from 35 to 95 or 99, matches one of these
        // bands.
        if (accuracyScore == 35) {
            label = "Rendah Sekali";
        } else if (accuracyScore >= 40 && accuracyScore <= 45) {
            label = "Rendah";
        } else if (accuracyScore >= 50 && accuracyScore <= 55) {
            label = "Agak Rendah";
        } else if (accuracyScore >= 60 && accuracyScore <= 65) {
            label = "Sedang";
        } else if (accuracyScore >= 70 && accuracyScore <= 75) {
            label = "Cukup Tinggi";
        } else if (accuracyScore >= 80 && accuracyScore <= 85) {
            label = "Tinggi";
        } else if (accuracyScore >= 90 && accuracyScore <= 99) {
            label = "Tinggi Sekali";
        } else {
            label = "";
        }
        return label;
    }


    /**
     * Maps the spread between the highest and lowest segment points to a score, with a smaller
     * spread scoring higher and a floor of 10. With 30 seconds per segment about every two steps
     * of spread lower the score by five; with any other time each step does. A spread of 7
     * therefore gives 85 at 30 seconds and 70 otherwise.
     */
    public Double getConstancyScore(int step) {
        if (timePerPoint == 30) {
            if (step == 0) {
                return Double.valueOf(99);
            } else if (step >= 1 && step <= 2) {
                return Double.valueOf(99);
            } else if (step >= 3 && step <= 4) {
                return Double.valueOf(95);
            } else if (step >= 5 && step <= 6) {
                return Double.valueOf(90);
            } else if (step >= 7 && step <= 8) {
                return Double.valueOf(85);
            } else if (step >= 9 && step <= 10) {
                return Double.valueOf(80);
            } else if (step >= 11 && step <= 12) {
                return Double.valueOf(75);
            } else if (step >= 13 && step <= 14) {
                return Double.valueOf(70);
            } else if (step >= 15 && step <= 16) {
                return Double.valueOf(65);
            } else if (step >= 17 && step <= 18) {
                return Double.valueOf(60);
            } else if (step >= 18 && step <= 19) {
                return Double.valueOf(55);
            } else if (step >= 20 && step <= 21) {
                return Double.valueOf(50);
            } else if (step >= 22 && step <= 23) {
                return Double.valueOf(50);
            } else if (step >= 24 && step <= 25) {
                return Double.valueOf(45);
            } else if (step >= 26 && step <= 27) {
                return Double.valueOf(40);
            } else if (step >= 28 && step <= 29) {
                return Double.valueOf(35);
            } else if (step >= 30 && step <= 31) {
                return Double.valueOf(30);
            } else if (step >= 32 && step <= 35) {
                return Double.valueOf(25);
            } else if (step >= 36 && step <= 37) {
                return Double.valueOf(20);
            } else if (step >= 38 && step <= 39) {
                return Double.valueOf(15);
            } else if (step >= 40) {
                return Double.valueOf(10);
            }
        } else {
            // Any time other than 30 uses this table, which reaches the floor of 10 at a spread of
            // 20 rather than 40.
            if (step == 0) {
                return Double.valueOf(99);
            } else if (step == 1) {
                return Double.valueOf(99);
            } else if (step == 2) {
                return Double.valueOf(95);
            } else if (step == 3) {
                return Double.valueOf(90);
            } else if (step == 4) {
                return Double.valueOf(85);
            } else if (step == 5) {
                return Double.valueOf(80);
            } else if (step == 6) {
                return Double.valueOf(75);
            } else if (step == 7) {
                return Double.valueOf(70);
            } else if (step == 8) {
                return Double.valueOf(65);
            } else if (step == 9) {
                return Double.valueOf(60);
            } else if (step == 10) {
                return Double.valueOf(55);
            } else if (step == 11) {
                return Double.valueOf(50);
            } else if (step == 12) {
                return Double.valueOf(50);
            } else if (step == 13) {
                return Double.valueOf(45);
            } else if (step == 14) {
                return Double.valueOf(40);
            } else if (step == 15) {
                return Double.valueOf(35);
            } else if (step == 16) {
                return Double.valueOf(30);
            } else if (step == 17) {
                return Double.valueOf(25);
            } else if (step == 18) {
                return Double.valueOf(20);
            } else if (step == 19) {
                return Double.valueOf(15);
            } else if (step >= 20) {
                return Double.valueOf(10);
            }

        }
        // Reached only for a negative step, since both tables cover every value from 0 up;
        // onCreate passes maxScore minus minScore, which is never negative.
        return null;
    }


    /**
     * Silences the lint check that suggests SparseArray for an Integer-keyed HashMap.
     */
    @SuppressLint("UseSparseArrays")
    public Double getSpeedScore(int result) {
        // The map is rebuilt on every call. result is correct answers per segment, each worth 2.5
        // at 30 seconds and 5 otherwise, so 19 gives 47.5 at 30 seconds and 95.0 otherwise.
        Map<Integer, Double> scoreMapping = new HashMap<Integer, Double>();
        if (timePerPoint == 30) {
            // Above 39 per segment the score is capped at 99 before the map is filled; 39 itself
            // maps to 97.5.
            if (result > 39) {
                return Double.valueOf(99);
            }
            scoreMapping.put(0, 0.0);
            scoreMapping.put(1, 2.5);
            scoreMapping.put(2, 5.0);
            scoreMapping.put(3, 7.5);
            scoreMapping.put(4, 10.0);
            scoreMapping.put(5, 12.5);
            scoreMapping.put(6, 15.0);
            scoreMapping.put(7, 17.5);
            scoreMapping.put(8, 20.0);
            scoreMapping.put(9, 22.5);
            scoreMapping.put(10, 25.0);
            scoreMapping.put(11, 27.5);
            scoreMapping.put(12, 30.0);
            scoreMapping.put(13, 32.5);
            scoreMapping.put(14, 35.0);
            scoreMapping.put(15, 37.5);
            scoreMapping.put(16, 40.0);
            scoreMapping.put(17, 42.5);
            scoreMapping.put(18, 45.0);
            scoreMapping.put(19, 47.5);
            scoreMapping.put(20, 50.0);
            scoreMapping.put(21, 52.5);
            scoreMapping.put(22, 55.0);
            scoreMapping.put(23, 57.5);
            scoreMapping.put(24, 60.0);
            scoreMapping.put(25, 62.5);
            scoreMapping.put(26, 65.0);
            scoreMapping.put(27, 67.5);
            scoreMapping.put(28, 70.0);
            scoreMapping.put(29, 72.5);
            scoreMapping.put(30, 75.0);
            scoreMapping.put(31, 77.5);
            scoreMapping.put(32, 80.0);
            scoreMapping.put(33, 82.5);
            scoreMapping.put(34, 85.0);
            scoreMapping.put(35, 87.5);
            scoreMapping.put(36, 90.0);
            scoreMapping.put(37, 92.5);
            scoreMapping.put(38, 95.0);
            scoreMapping.put(39, 97.5);
            scoreMapping.put(50, 99.0);
        } else {
            // In this table 20 maps to 99, and anything above 20 returns 99 here without a lookup.
            if (result > 20) {
                return Double.valueOf(99);
            }
            scoreMapping.put(0, 0.0);
            scoreMapping.put(1, 5.0);
            scoreMapping.put(2, 10.0);
            scoreMapping.put(3, 15.0);
            scoreMapping.put(4, 20.0);
            scoreMapping.put(5, 25.0);
            scoreMapping.put(6, 30.0);
            scoreMapping.put(7, 35.0);
            scoreMapping.put(8, 40.0);
            scoreMapping.put(9, 45.0);
            scoreMapping.put(10, 50.0);
            scoreMapping.put(11, 55.0);
            scoreMapping.put(12, 60.0);
            scoreMapping.put(13, 65.0);
            scoreMapping.put(14, 70.0);
            scoreMapping.put(15, 75.0);
            scoreMapping.put(16, 80.0);
            scoreMapping.put(17, 85.0);
            scoreMapping.put(18, 90.0);
            scoreMapping.put(19, 95.0);
            scoreMapping.put(20, 99.0);
        }
        // A negative result has no key, so get returns null.
        return scoreMapping.get(result);
    }

    /**
     * Scores the number of wrong answers, with fewer errors scoring higher and a floor of 35. The
     * 30-second table allows about twice as many errors for each score, so 6 wrong gives 85 at 30
     * seconds and 70 otherwise.
     */
    public Double getAccuracyScore(int result) {
        if (timePerPoint == 30) {
            if (result == 0) {
                return Double.valueOf(99);
            } else if (result >= 1 && result <= 2) {
                return Double.valueOf(95);
            } else if (result >= 3 && result <= 4) {
                return Double.valueOf(90);
            } else if (result >= 5 && result <= 6) {
                return Double.valueOf(85);
            } else if (result >= 7 && result <= 8) {
                return Double.valueOf(80);
            } else if (result >= 9 && result <= 10) {
                return Double.valueOf(75);
            } else if (result >= 11 && result <= 12) {
                return Double.valueOf(70);
            } else if (result >= 13 && result <= 14) {
                return Double.valueOf(65);
            } else if (result >= 15 && result <= 16) {
                return Double.valueOf(65);
            } else if (result >= 17 && result <= 18) {
                return Double.valueOf(60);
            } else if (result >= 18 && result <= 19) {
                return Double.valueOf(60);
            } else if (result >= 20 && result <= 21) {
                return Double.valueOf(55);
            } else if (result >= 22 && result <= 23) {
                return Double.valueOf(55);
            } else if (result >= 24 && result <= 25) {
                return Double.valueOf(50);
            } else if (result >= 26 && result <= 27) {
                return Double.valueOf(50);
            } else if (result >= 28 && result <= 29) {
                return Double.valueOf(50);
            } else if (result >= 30 && result <= 31) {
                return Double.valueOf(45);
            } else if (result >= 32 && result <= 35) {
                return Double.valueOf(45);
            } else if (result >= 36 && result <= 37) {
                return Double.valueOf(40);
            } else if (result >= 38 && result <= 39) {
                return Double.valueOf(40);
            } else if (result >= 40) {
                return Double.valueOf(35);
            }
        } else {
            if (result == 0) {
                return Double.valueOf(99);
            } else if (result == 1) {
                return Double.valueOf(95);
            } else if (result == 2) {
                return Double.valueOf(90);
            } else if (result == 3) {
                return Double.valueOf(85);
            } else if (result == 4) {
                return Double.valueOf(80);
            } else if (result == 5) {
                return Double.valueOf(75);
            } else if (result == 6) {
                return Double.valueOf(70);
            } else if (result == 7) {
                return Double.valueOf(65);
            } else if (result == 8) {
                return Double.valueOf(65);
            } else if (result == 9) {
                return Double.valueOf(60);
            } else if (result == 10) {
                return Double.valueOf(60);
            } else if (result == 11) {
                return Double.valueOf(55);
            } else if (result == 12) {
                return Double.valueOf(55);
            } else if (result == 13) {
                return Double.valueOf(50);
            } else if (result == 14) {
                return Double.valueOf(50);
            } else if (result == 15) {
                return Double.valueOf(50);
            } else if (result == 16) {
                return Double.valueOf(45);
            } else if (result == 17) {
                return Double.valueOf(45);
            } else if (result == 18) {
                return Double.valueOf(40);
            } else if (result == 19) {
                return Double.valueOf(40);
            } else if (result >= 20) {
                return Double.valueOf(35);
            }
        }
        // Only a negative count falls through every branch to null.
        return null;
    }

    @Override
    public void onClick(View item) {
        // Only the two buttons registered in onCreate reach here; any other id is ignored.
        switch (item.getId()) {
            case R.id.playagain:
                showTimeDialog(this);
                break;
            case R.id.share:
                // Opens the main screen and finishes this one, so Back does not return to these
                // results.
                Intent intent = new Intent(Grafik.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * All scores depend on the extras from the launching intent; a missing int key reads as 0 from
     * the Bundle, and a pointCount of 0 then fails at the division below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; requesting one
        // later throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.result);
        prefs = new SessionPrefs(getApplicationContext());
        // The stored click count and date are loaded here, before onResume, which reads and
        // updates them.
        dailyCount = prefs.getAdClickCount();
        lastDate = prefs.getAdDate();
        Bundle b = getIntent().getExtras();
        correctTotal = b.getInt("totalscore");
        wrongTotal = b.getInt("totalsalah");
        totalTime = b.getInt("totalwaktu");
        pointCount = b.getInt("jumlahpoint");
        timePerPoint = b.getInt("timeperpoint");
        chartPoints = b.getIntegerArrayList("grafikpoint");
        // Collections.max and min throw NoSuchElementException on an empty list, so at least one
        // point is required.
        maxScore = Collections.max(chartPoints);
        minScore = Collections.min(chartPoints);
        // Integer division: 95 correct answers over 5 columns gives 19 per column, which is then
        // looked up. pointCount must not be zero, or this throws ArithmeticException.
        Double kecepatnKerja = getSpeedScore(correctTotal / pointCount);
        Double ketelitianKerja = getAccuracyScore(wrongTotal);
        // Points of 12, 15 and 10 give a spread of 15 minus 10, which is 5, scored 90 at 30
        // seconds or 80 otherwise.
        Double keajeganKerja = getConstancyScore(maxScore - minScore);
        // Resilience is the mean of speed and constancy after both Doubles are unboxed: a speed of
        // 95 and a constancy of 80 give 87.5. A null from either lookup throws
        // NullPointerException here.
        Double jumlah = (kecepatnKerja + keajeganKerja) / 2;
        String ketahanankerja = formatResilience(jumlah);
        TextView tvTotalScore = (TextView) findViewById(R.id.vtotalscore);
        TextView tvTotalSalah = (TextView) findViewById(R.id.vtotalsalah);
        TextView tvTotalWaktu = (TextView) findViewById(R.id.vtotalwaktu);
        TextView tvPerLajur = (TextView) findViewById(R.id.vwaktuperlajur);
        TextView tvKecepatanKerja = (TextView) findViewById(R.id.vkecepetankerja);
        TextView tvKetelitianKerja = (TextView) findViewById(R.id.vketelitiankerja);
        TextView tvKeajeganKerja = (TextView) findViewById(R.id.vkeajegankerja);
        TextView tvKetahananKerja = (TextView) findViewById(R.id.vketahanankerja);
        Button btnPlayAgain = (Button) findViewById(R.id.playagain);
        Button btnMainMenu = (Button) findViewById(R.id.share);
        // totalTime is treated as milliseconds and divided as a double, so 90000 gives 1.5 minutes
        // instead of truncating to 1.
        Double minutes = Double.valueOf(totalTime) / (1000 * 60);
        // Any language setting other than english gets the Indonesian texts, which also add a band
        // label after each score; the English texts show the numbers only.
        if (prefs.getLanguage().equals("english")) {
            tvTotalScore.setText("Correct : " + correctTotal);
            tvTotalSalah.setText("Incorrect : " + wrongTotal);
            tvTotalWaktu.setText("Times : " + minutes + " Minutes");
            tvPerLajur.setText("Time per segment : " + timePerPoint + " Second");
            tvKecepatanKerja.setText("Working Speed : " + kecepatnKerja);
            tvKetelitianKerja.setText("Working Accuracy : " + ketelitianKerja);
            tvKeajeganKerja.setText("Working constancy : " + keajeganKerja);
            tvKetahananKerja.setText("Working Resilience : " + ketahanankerja);
            btnPlayAgain.setText("PLAY AGAIN");
            btnMainMenu.setText("MAIN MENU");
        } else {
            tvTotalScore.setText("Total Benar : " + correctTotal);
            tvTotalSalah.setText("Total Salah : " + wrongTotal);
            tvTotalWaktu.setText("Total Times : " + minutes + " Menit");
            tvPerLajur.setText("Time per segment : " + timePerPoint + " Detik");
            tvKecepatanKerja.setText("Kecepatan Kerja (PANKER) : " + kecepatnKerja + " (" + getSpeedLabel(kecepatnKerja) + ")");
            tvKetelitianKerja.setText("Ketelitian Kerja (TINKER) : " + ketelitianKerja + " (" + getAccuracyLabel(ketelitianKerja) + ")");
            tvKeajeganKerja.setText("Keajegan Kerja (JANKER) : " + keajeganKerja + " (" + getConstancyLabel(keajeganKerja) + ")");
            tvKetahananKerja.setText("Ketahanan Kerja (HANKER) : " + ketahanankerja);
            btnPlayAgain.setText("MAIN LAGI");
            btnMainMenu.setText("MENU UTAMA");
        }

        btnPlayAgain.setOnClickListener(this);
        btnMainMenu.setOnClickListener(this);
        // This runs last, because the chart reads chartPoints and maxScore, both of which are
        // assigned above.
        drawChart();
    }

    /**
     * Releases the ad view before the superclass teardown; adView is still null if onResume never
     * ran.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Pauses the ad before the superclass pause, the reverse of onResume, which resumes it after
     * super.onResume.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // setupAds runs before the day check below, so on a new day the ad request is made while
        // the old count and date are still held.
        setupAds();
        // The click counter starts over on a new day; past the daily limit the ad is removed
        String today = dateFormat.format(new Date());
        if (lastDate.equals(today)) {
            // Returns early, skipping both destroy and resume, when the layout holds no ad view.
            if (adView == null) {
                return;
            }
            // On the same day, more than adThreshold clicks destroy the view; otherwise the paused
            // ad resumes.
            if (dailyCount > adThreshold) {
                adView.destroy();
            } else {
                adView.resume();
            }
        } else {
            // A new day restarts the count at 0 and stores it with today's date, so requests and
            // resumes continue until the threshold is passed again.
            dailyCount = 0;
            lastDate = today;
            prefs.setAdClickCount(dailyCount);
            prefs.setAdDate(lastDate);
            adView.resume();
        }
    }


}
