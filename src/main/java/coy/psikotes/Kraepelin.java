/*
 * Runs a timed drill of one-digit additions and subtractions, checks each tapped digit against the
 * last digit of the result, and records per-interval correct counts for a chart. onCreate reads
 * the drill length in milliseconds, the point count and the interval length from the intent, draws
 * the first question and starts GameTimer. Each digit tap goes through onClick, which scores the
 * answer and draws the next question. GameTimer's ticks update the clock and close an interval
 * every timePerPoint ticks; onFinish stores the last interval and opens the time-up dialog, whose
 * choice sends the results to Grafik or returns to MainActivity. A daily ad-click cap is kept in
 * fields and in prefs.
 */
package coy.psikotes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Timed test of one-digit additions and subtractions. Only the last digit of each result is
 * entered. correctTotal counts correct answers and wrongTotal counts wrong ones. Correct answers
 * are also grouped per interval into chart points.
 */
public class Kraepelin extends TestMenuActivity implements View.OnClickListener{
    /**
     * Correct answers in the current chart interval; set back to 0 each time a point is stored.
     */
    int correctCount;
    /**
     * Position of the next chart point; it matches chartPoints.size() before each add, so
     * add(pointIndex, …) appends.
     */
    int pointIndex;
    /**
     * Timer ticks since the start, about one per second, used to find interval ends.
     */
    int tickCount;
    /**
     * Signed result of the current question, reduced to its last digit when a digit is tapped.
     */
    int answer;

    TextView questionText;
    TextView timerText;
    TextView scoreText;

    Button digitButton0;
    Button digitButton1;
    Button digitButton2;
    Button digitButton3;
    Button digitButton4;
    Button digitButton5;
    Button digitButton6;
    Button digitButton7;
    Button digitButton8;
    Button digitButton9;


    Button yesButton;
    Button noButton;

    GameTimer gameTimer;

    private AdView adView;
    Random random = new Random();

    /**
     * Ad clicks for the day in lastDate; above maxClicks the ad is destroyed and not requested
     * again that day.
     */
    int clickCount = 0;
    int maxClicks = 5;
    String lastDate = "";

    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    /**
     * Called on every resume, so the ad is requested again (not past the day's click limit) and the
     * listeners are replaced each time.
     */
    private void setupAds() {
        adView = (AdView) findViewById(R.id.adView);

        adView.getAdSize().getHeightInPixels(this);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // past the day's click limit no new ad is requested
        if (!lastDate.equals(sdf.format(new Date())) || clickCount <= maxClicks) {
            // E.g. a count of 6 saved today skips this load, but the same count saved on an
            // earlier day still loads.
            adView.loadAd(adRequest);
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Unlike the list screens, no content margin is adjusted; the banner is only
                // hidden or shown.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nowDate = sdf.format(new Date());
                // Counted and saved before the day check; on a new day the branch below overwrites
                // it with 1.
                clickCount++;
                prefs.setAdClickCount(clickCount);

                if(lastDate.equals(nowDate)) { //same days
                    if(clickCount > maxClicks && adView != null) { //max click limit
                        adView.destroy();
                    }

                } else {  // new day
                    clickCount = 1;
                    lastDate = nowDate;
                    prefs.setAdClickCount(clickCount);
                    prefs.setAdDate(lastDate);
                }

            }
        });
    }

    /**
     * Draws the next question, then raises both the running total and the current interval's
     * count; the score label shows the running total.
     */
    public void onCorrectAnswer(){
        generateQuestion();
        correctTotal++;
        correctCount++;
        scoreText.setText("Score : " + correctTotal);

    }
    public void showTimeUpDialog(){
        // setCancelable(false) stops back and outside taps from closing it, so the user has to
        // pick Yes or No.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.timeisup);
        dialog.setCancelable(false);

        TextView title = (TextView)dialog.findViewById(R.id.tvcancelorder);
        yesButton = (Button)dialog.findViewById(R.id.byes);
        noButton = (Button)dialog.findViewById(R.id.bno);

        String captitle;

        if(prefs.getLanguage().equals("english")) {
            dialog.setTitle("Time is up");
            captitle = "Correct : " + correctTotal + "\nIncorrect : " + wrongTotal +"\nShow charts and scoring?";
            yesButton.setText("Yes");
            noButton.setText("No");
        }
        else {
            dialog.setTitle("Waktu habis");
            captitle = "Total benar : " + correctTotal + "\nTotal salah : " + wrongTotal +"\nLihat grafik dan scoring?";
            yesButton.setText("Ya");
            noButton.setText("Tidak");
        }

        title.setText(captitle);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes passes the totals, the point settings and the recorded points to Grafik,
                // then finishes this activity so the drill is not returned to.
                Intent a = new
                        Intent(Kraepelin.this,
                        Grafik.class);
                Bundle bll = new Bundle();
                bll.putInt("totalscore", correctTotal);
                bll.putInt("totalsalah", wrongTotal);
                bll.putInt("totalwaktu", totalTime);
                bll.putInt("jumlahpoint", pointCount);
                bll.putInt("timeperpoint", timePerPoint);
                bll.putIntegerArrayList("grafikpoint", chartPoints);
                a.putExtras(bll);
                dialog.dismiss();
                startActivity(a);
                finish();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No closes the dialog, opens MainActivity and finishes, without passing on any
                // results.
                dialog.cancel();
                Intent a = new
                        Intent(Kraepelin.this,
                        MainActivity.class);

                startActivity(a);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // only the last digit of the answer is entered
        answer = Math.abs(answer);
        answer = answer % 10;

            // Each digit button compares its own digit, and either outcome draws a new question,
            // so one tap answers one question; any other view falls to default and is ignored.
            switch (v.getId()) {
                case R.id.button0:
                        if (answer == 0) onCorrectAnswer();
                        else onWrongAnswer();
                    break;
                case R.id.button1:
                        if (answer == 1) onCorrectAnswer();
                        else onWrongAnswer();
                    break;
                case R.id.button2:
                        if (answer == 2) onCorrectAnswer();
                        else onWrongAnswer();
                    break;
                case R.id.button3:
                        if (answer == 3) onCorrectAnswer();
                        else onWrongAnswer();
                    break;
                case R.id.button4:
                        if (answer == 4) onCorrectAnswer();
                        else onWrongAnswer();
                    break;
                case R.id.button5:
                        if (answer == 5) onCorrectAnswer();
                        else onWrongAnswer();
                    break;
                case R.id.button6:
                        if (answer == 6) onCorrectAnswer();
                        else onWrongAnswer();
                    break;
                case R.id.button7:
                        if (answer == 7) onCorrectAnswer();
                        else onWrongAnswer();
                    break;
                case R.id.button8:
                        if (answer == 8) onCorrectAnswer();
                        else onWrongAnswer();
                    break;
                case R.id.button9:
                        if (answer == 9) onCorrectAnswer();
                        else onWrongAnswer();
                    break;
                default:
                    break;
            }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen is kept on for the whole timed drill.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestFeature has to run before setContentView, which follows, or Android throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        prefs = new SessionPrefs(getApplicationContext());
        clickCount = prefs.getAdClickCount();
        lastDate = prefs.getAdDate();
        setContentView(R.layout.kraepelin);

        questionText = (TextView)findViewById(R.id.soal);
        scoreText = (TextView)findViewById(R.id.score);
        timerText = (TextView)findViewById(R.id.timers);

        digitButton0 = (Button)findViewById(R.id.button0);
        digitButton1 = (Button)findViewById(R.id.button1);
        digitButton2 = (Button)findViewById(R.id.button2);
        digitButton3 = (Button)findViewById(R.id.button3);
        digitButton4 = (Button)findViewById(R.id.button4);
        digitButton5 = (Button)findViewById(R.id.button5);
        digitButton6 = (Button)findViewById(R.id.button6);
        digitButton7 = (Button)findViewById(R.id.button7);
        digitButton8 = (Button)findViewById(R.id.button8);
        digitButton9 = (Button)findViewById(R.id.button9);

        // totalwaktu is the drill length in milliseconds (it becomes the timer's duration),
        // timeperpoint the interval length in one-second ticks, and jumlahpoint only the starting
        // capacity of the point list.
        Bundle bll = getIntent().getExtras();
        totalTime = bll.getInt("totalwaktu");
        pointCount = bll.getInt("jumlahpoint");
        timePerPoint = bll.getInt("timeperpoint");

        chartPoints = new ArrayList<Integer>(pointCount);
        // Counters start from zero for a fresh drill; wrongTotal is not set here.
        answer = 0;
        correctTotal = 0;
        correctCount = 0;
        pointIndex = 0;
        tickCount = 0;

        generateQuestion();
        timerText.setText("00:02:00");
        // Ticks every 1000 ms, so timePerPoint counts seconds; e.g. 120000 ms with timePerPoint 30
        // closes an interval about every 30 seconds.
        gameTimer = new GameTimer(totalTime, 1000);
        gameTimer.start();

        // All ten buttons share onClick, which tells them apart by view id.
        digitButton0.setOnClickListener(this);
        digitButton1.setOnClickListener(this);
        digitButton2.setOnClickListener(this);
        digitButton3.setOnClickListener(this);
        digitButton4.setOnClickListener(this);
        digitButton5.setOnClickListener(this);
        digitButton6.setOnClickListener(this);
        digitButton7.setOnClickListener(this);
        digitButton8.setOnClickListener(this);
        digitButton9.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        if(adView != null) adView.destroy();
        super.onDestroy();
        // Cancelling the timer stops further onTick and onFinish calls from reaching this
        // destroyed activity.
        gameTimer.cancel();
    }
    @Override
    public void onPause() {
        if(adView != null) adView.pause();
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        setupAds();

        String nowDate = sdf.format(new Date());
        // On the stored day the cap decides between destroying and resuming the ad; the null check
        // returns early.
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
            // A new day resets the count to 0, as no click has happened yet, and saves count and
            // day before resuming.
            clickCount = 0;
            lastDate = nowDate;
            prefs.setAdClickCount(clickCount);
            prefs.setAdDate(lastDate);

            adView.resume();
        }

    }
    public void onWrongAnswer(){
        generateQuestion();
        // A wrong tap only raises wrongTotal; the chart's correctCount is untouched.
        wrongTotal++;
    }
    public void generateQuestion(){
        // Both operands come from 1 to 9 (nextInt(9) + 1), so sums run 2..18 and differences
        // -8..8. rdi picks the operator and its formula, and answer keeps the signed result.
        int num = 2;
        ArrayList<Integer> digits = new ArrayList<Integer>(num);
        ArrayList<String> operator = new ArrayList<String>(num);

        int rdi = 0;
        operator.add(0,"+");
        operator.add(1,"-");

        for (int i=0; i<=1; i++){
            digits.add(i, (random.nextInt(9) + 1));
        }
        rdi = random.nextInt(2);

        if (rdi == 0){
            answer = (digits.get(0) + digits.get(1));
        }
        else if (rdi == 1){
            answer = (digits.get(0) - digits.get(1));
        }

        // E.g. digits 4 and 7 with rdi 1 show "4 - 7 = ?" and set answer to -3, whose last digit 3
        // is the correct button.
        questionText.setText(digits.get(0) + " " + operator.get(rdi) + " " + digits.get(1) + " = ?");

    }

    /**
     * Countdown that drives the drill: onTick updates the clock and closes chart intervals, while
     * onFinish closes the last one and ends the drill.
     */
    public class GameTimer extends CountDownTimer {
        public GameTimer(long millisInFuture, long countDownInterval){
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            timerText.setText("Time is up");
            // The partly filled final interval is stored as one more point, so the list ends one
            // entry longer than the intervals closed in onTick.
            chartPoints.add(pointIndex, correctCount);
            showTimeUpDialog();
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Splits the remaining milliseconds into hours, minutes and seconds, each less the
            // larger units; e.g. 95000 ms gives 00:01:35.
            String convTime = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

            timerText.setText(convTime);

            // record the correct answers of each interval as one chart point
            tickCount++;
            // timePerPoint must be nonzero, since % 0 throws; with 10, ticks 10, 20 and 30 each
            // store the interval's correct count and start a new interval.
            if(tickCount % timePerPoint == 0) {
                chartPoints.add(pointIndex, correctCount);
                pointIndex++;
                correctCount = 0;
            }
        }
    }

}
