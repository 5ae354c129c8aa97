/*
 * Runs a timed multiple-choice quiz of 20 questions with integer answers, shown on five choice
 * buttons and a skip button, under a three-minute countdown. showNextQuestion either builds a
 * fresh question, replays one that was skipped once all 20 new ones have been shown, or opens the
 * result dialog once every question is answered. The answer handlers update the counters and the
 * replay list, and then call showNextQuestion again. GameTimer shows the remaining time, records
 * chart samples and ends the round when it expires. A banner ad is loaded and resumed alongside
 * the quiz, with a per-day click cap stored in prefs.
 */
package coy.psikotes;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class Aritmatik extends TestMenuActivity implements View.OnClickListener {

	TextView questionText;
	TextView scoreText;
	TextView timerText;
	/**
	 * Expected answer as text, compared with the pressed button's label in onClick.
	 */
	String correctAnswer = "";
	GameTimer gameTimer;
	private Intent resultIntent;
	Button choiceButton1;
	Button choiceButton2;
	Button choiceButton3;
	Button choiceButton4;
	Button choiceButton5;
	Button skipButton;
	Random random2 = new Random();
	int pendingCount;
	int sampleIndex;
	int tickCount;
	ArrayList<String> currentQuestion;
	private AdView adView;
	/**
	 * 180000 ms is three minutes, which matches the "00:03:00" label set in onCreate.
	 */
	private int timeLimitMillis  = 180000;
	/**
	 * Updated on every tick and set to 0 when the timer finishes, so onResume can restart the
	 * countdown from the time left or leave it stopped.
	 */
	private long millisLeft = timeLimitMillis;
	private int questionTotal  = 20;
	private int questionsShown = 0;
	private int answeredCount = 0;
	private int replayCount = 0;
	/**
	 * Starts at -1 so the first replay step in showNextQuestion lands on index 0.
	 */
	private int replayIndex = -1;
	/**
	 * Questions that were skipped, each stored as the same 8-item list as currentQuestion;
	 * answered replays are removed from it.
	 */
	ArrayList<ArrayList<String>> questionHistory = new ArrayList<ArrayList<String>>();
	/**
	 * Every question answered wrongly; passed to the wrong-answer screen under "soalsalah".
	 */
	ArrayList<ArrayList<String>> wrongQuestions = new ArrayList<ArrayList<String>>();
	int adClickCount = 0;
	/**
	 * Ads stop once the same day's count goes above this, so on the sixth click with a limit of 5.
	 */
	int adClickLimit = 5;
	String lastAdDate = "";
	/**
	 * Gives a day key such as 20240131, so click counts reset when the day changes.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		prefs = new SessionPrefs(getApplicationContext());
		/*** Initialisasi clickCounter pada adView ***/
		adClickCount = prefs.getAdClickCount();
		lastAdDate = prefs.getAdDate();
		setContentView(R.layout.aritmatik);
		
		questionText = (TextView) findViewById(R.id.soal);
		scoreText  = (TextView) findViewById(R.id.score);
		timerText  = (TextView) findViewById(R.id.timers);
		choiceButton1 = (Button) findViewById(R.id.button1);
		choiceButton2 = (Button) findViewById(R.id.button2);
		choiceButton3 = (Button) findViewById(R.id.button3);
		choiceButton4 = (Button) findViewById(R.id.button4);
		choiceButton5 = (Button) findViewById(R.id.button5);
		skipButton = (Button) findViewById(R.id.next);

		if(this.prefs.getLanguage().equals("english")){
			skipButton.setText("SKIP");
		}else{
			skipButton.setText("LEWATI");
		}

    	correctAnswer = "";
    	// Counters are reset before the first question so the score and chart samples start from
    	// zero.
    	correctTotal = 0;
    	pendingCount = 0;
    	sampleIndex = 0;
    	tickCount = 0;
    	showNextQuestion();
		timerText.setText("00:03:00");
		// The Android lifecycle runs onResume right after onCreate, so this timer is replaced
		// there at once by one built from millisLeft, which is still 180000 at that point.
		gameTimer = new GameTimer(timeLimitMillis, 1000);
		gameTimer.start();
		choiceButton1.setOnClickListener(this);
		choiceButton2.setOnClickListener(this);
		choiceButton3.setOnClickListener(this);
		choiceButton4.setOnClickListener(this);
		choiceButton5.setOnClickListener(this);
		skipButton.setOnClickListener(this);
	}
	
	@Override
	public void onDestroy() {
		if(adView != null){
			adView.destroy();
		}
		super.onDestroy();
		gameTimer.cancel();
	}
	
	@Override
	public void onPause() {
		if(adView != null){
			adView.pause();
		}
		super.onPause();
		gameTimer.cancel();
	}
	
	@Override
	public void onResume() {
		// Each start builds a new GameTimer because a cancelled CountDownTimer is simply replaced
		// here.
		super.onResume();
		// the countdown that onPause cancelled goes on with the time that was left
		if (millisLeft > 0 && answeredCount < questionTotal) {
			gameTimer.cancel();
			gameTimer = new GameTimer(millisLeft, 1000);
			gameTimer.start();
		}
		setupAdView();
		String today = dateFormat.format(new Date());
		// On the same day, an over-limit ad is destroyed rather than resumed. On a new day the
		// stored count is reset to 0 first.
		if (lastAdDate.equals(today)) {
            if (null == adView) {
            	return;
            }
            // too many ad clicks today: drop the ad instead of resuming it
            if (adClickCount > adClickLimit) {
            	adView.destroy();
            	return;
            }
        } else {
        	adClickCount = 0;
        	lastAdDate = today;
        	prefs.setAdClickCount(adClickCount);
            prefs.setAdDate(lastAdDate);
        }
		adView.resume();
	}

	/**
	 * Counts down at one-second intervals, and its callbacks drive the timer label, the chart
	 * sampling and the time-up dialog.
	 */
	public class GameTimer extends CountDownTimer {
		public GameTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {
			millisLeft = 0;
			timerText.setText("Time is up");
			String title = (prefs.getLanguage().equals("english")) ? "Time is up" : "Waktu habis"; 
			showResultDialog(title);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Splits the remaining time into hours, minutes and seconds by subtracting the larger
			// units. For example, 125000 ms gives 0 h, 2 min and 5 s, shown as 00:02:05.
			String hms = String.format("%02d:%02d:%02d", 
					TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
					TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
					TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
			timerText.setText(hms);
			millisLeft = millisUntilFinished;
			tickCount = tickCount + 1;
			// Every timePerPoint ticks, pendingCount is stored as the next chart point and then
			// reset.
			if (tickCount % timePerPoint == 0) {
				chartPoints.add(sampleIndex, pendingCount);
				sampleIndex = sampleIndex + 1;
				pendingCount = 0;
			}
		}
	}
	
	/**
	 * Builds the non-cancellable end-of-round dialog, whose title the caller picks. The unanswered
	 * count is questionTotal minus answeredCount, so skipped questions still in the history count
	 * as unanswered.
	 */
	public void showResultDialog(String title){
		dialog                      = new Dialog(this);
		dialog.setContentView(R.layout.timeisupbr);
		dialog.setCancelable(false);
		dialog.setTitle(title);
		TextView text               = (TextView) dialog.findViewById(R.id.tvcancelorder);
		TextView jawabansalah       = (TextView) dialog.findViewById(R.id.tvjawabansalah);
		Button playagain            = (Button) dialog.findViewById(R.id.playagain);
		Button menuutama            = (Button) dialog.findViewById(R.id.menuutama);
		
		String result = "";
		String report = "";
		
		if(this.prefs.getLanguage().equals("english")){
			result = "Questions : "+this.questionTotal+"\n"+"Correct : "+this.correctTotal+"\n"+"Incorrect : "+this.wrongTotal+"\n"+"Unanswered : "+ (this.questionTotal - this.answeredCount);
			report = "Show the incorrect answer";
			playagain.setText("PLAY AGAIN");
			menuutama.setText("MAIN MENU");
		}else{
			result = "Soal : "+this.questionTotal+"\n"+"Benar : "+this.correctTotal+"\n"+"Salah : "+this.wrongTotal+"\n"+"Belum terjawab : "+(this.questionTotal - this.answeredCount);
			report = "Lihat jawaban yang salah";
			playagain.setText("MAIN LAGI");
			menuutama.setText("MENU UTAMA");
		}
		
		jawabansalah.setText(report);
		text.setText(result);
		
		// Packs the score, wrong count, time limit and wrong-question lists into a bundle for
		// JawabansalahAritmatik, then starts it through ShowWrongAnswersTask while a progress
		// dialog shows.
		jawabansalah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
			   Intent callActivity = new Intent(Aritmatik.this, JawabansalahAritmatik.class);
                  Bundle bundle = new Bundle();
                  bundle.putInt("totalscore", correctTotal);
                  bundle.putInt("totalsalah", wrongTotal);
                  bundle.putInt("totalwaktu", timeLimitMillis);
                  bundle.putSerializable("soalsalah", wrongQuestions);
                  callActivity.putExtras(bundle);
                  resultIntent = callActivity;
                  new ShowWrongAnswersTask().execute();
            }
        });

		// With no wrong answers the review link is blanked and made unclickable.
		if(this.wrongTotal <= 0){
			jawabansalah.setClickable(false);
			jawabansalah.setText("");
		}

		playagain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Play again starts a fresh Aritmatik and finishes this one, so every counter and
				// list starts over.
				dialog.dismiss();
				Intent callActivity      = new Intent(Aritmatik.this, Aritmatik.class);
				startActivity(callActivity);
				finish();
			}
		});

		menuutama.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				Intent callActivity      = new Intent(Aritmatik.this, MainActivity.class);
				startActivity(callActivity);
				finish();
			}
		});

		dialog.show();
	}
	
	/**
	 * Shows a "Loading..." progress dialog in onPreExecute, starts resultIntent in doInBackground
	 * and dismisses the dialog in onPostExecute, so resultIntent must be set before execute().
	 */
	private class ShowWrongAnswersTask extends AsyncTask<String, String, String>{
		
		ProgressDialog progressDialog;
		
		@Override
		protected String doInBackground(String... params) {
			try{
				startActivity(resultIntent);
			}catch(Exception e){}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(Aritmatik.this);
	        progressDialog.setMessage("Loading...");
	        progressDialog.setIndeterminate(false);
	        progressDialog.setCancelable(true);
	        progressDialog.show();
		}
		
	}
	
	public void onClick(View v) {
		int id = v.getId();
		
		switch (id) {
			case R.id.next:
				advanceQuestion();
				break;
			case R.id.button1:
			case R.id.button2:
			case R.id.button3:
			case R.id.button4:
			case R.id.button5:
				// Every choice button counts as an answer, whether right or wrong, and
				// answeredCount reaching questionTotal is what ends the round.
				answeredCount = answeredCount + 1;
				String answer = ((Button) v).getText().toString();
				if (correctAnswer.equals(answer)) {
					onCorrectAnswer();
				} else {
					onWrongAnswer();
				}
				break; 
			
		}
	}
	
	public void onCorrectAnswer() {
		correctTotal = correctTotal + 1;
		scoreText.setText("Score : " + correctTotal);
		// If the current question was a replay, it leaves the history. replayIndex steps back one,
		// so the next replay step lands on the entry that moved into the freed slot. For example,
		// with 3 entries and index 1 answered, the index becomes 0 and the next replay shows the
		// old entry 2.
		if(replayCount >= 1){
			questionHistory.remove(replayIndex);
			replayIndex = replayIndex - 1;
			replayCount = 0;
		}
		showNextQuestion();
	}

	public void onWrongAnswer() {
		wrongTotal = wrongTotal + 1;
		// The current question list is stored as-is, with the full layout of question, five
		// choices, correct answer and analysis.
		wrongQuestions.add(currentQuestion);
		if(replayCount >= 1){
			questionHistory.remove(replayIndex);
			replayIndex = replayIndex - 1;
			replayCount = 0;
		}
		showNextQuestion();
	}
	
	/**
	 * Picks one of three paths. It ends the round when every question is answered, replays skipped
	 * questions once 20 new ones have been shown, or otherwise builds a new question.
	 */
	public void showNextQuestion(){
		if(answeredCount == questionTotal){
			String title = (this.correctTotal == this.questionTotal) ? (prefs.getLanguage().equals("english")) ? "Congratulation" : "Selamat" : (prefs.getLanguage().equals("english")) ? "Question finish" : "Soal Selesai"; 
			showResultDialog(title);
			gameTimer.cancel();
		}else if((questionsShown == questionTotal) && correctTotal < questionTotal){
			// all new questions used up: cycle through the skipped ones
			if(replayIndex < (questionHistory.size() - 1)){
				replayIndex = replayIndex + 1;
			}else{
				replayIndex = 0;
			}

			ArrayList<String> replayQuestion = questionHistory.get(replayIndex);
			String soal = replayQuestion.get(0);
			questionText.setText(soal);
			choiceButton1.setText(replayQuestion.get(1));
			choiceButton2.setText(replayQuestion.get(2));
			choiceButton3.setText(replayQuestion.get(3));
			choiceButton4.setText(replayQuestion.get(4));
			choiceButton5.setText(replayQuestion.get(5));
			correctAnswer = replayQuestion.get(6);
			// Copies the replayed entry, so a wrong answer stores its own list in wrongQuestions.
			currentQuestion = new ArrayList<>(8);
			currentQuestion.add(0, replayQuestion.get(0));
			currentQuestion.add(1, replayQuestion.get(1));
			currentQuestion.add(2, replayQuestion.get(2));
			currentQuestion.add(3, replayQuestion.get(3));
			currentQuestion.add(4, replayQuestion.get(4));
			currentQuestion.add(5, replayQuestion.get(5));
			currentQuestion.add(6, replayQuestion.get(6));
			currentQuestion.add(7, replayQuestion.get(7));

			// A nonzero replayCount marks the shown question as a replay. advanceQuestion then
			// skips re-adding it, and the answer handlers then remove it.
			replayCount = replayCount + 1;
		}else{
			int[] answerList = new int[5];
			int answerCorrect;
			int successive = 0;
			int variableCount = 2;
			ArrayList<Integer> variables = new ArrayList<>(variableCount);
			ArrayList<String> operations = new ArrayList<>(variableCount);

			operations.add(0, "+");
			operations.add(1, "-");

			for(int a = successive; a <= (variableCount - 1); a++){
				variables.add(a, successive + random2.nextInt(8));
			}

			// Takes one of 8 question rows. Item 0 is the question text, item 1 is the answer
			// parsed as an int, and item 2 is the analysis.
			String[] questionData = getQuestionRow(successive + random2.nextInt(8));
			String question = questionData[0];
			answerCorrect = Integer.parseInt(questionData[1]);
			String analisa = questionData[2];

			// The correct answer goes in slot 0 and the four values from randomChoices fill slots
			// 1 to 4.
			int[] otherAnswers = randomChoices(answerCorrect);
			answerList[successive] = answerCorrect;
			answerList[1] = otherAnswers[0];
			answerList[2] = otherAnswers[1];
			answerList[3] = otherAnswers[2];
			answerList[4] = otherAnswers[3];

			// five distinct positions into answerList, so the choices appear shuffled
			int[] picked = new int[5]; 
			// Draws indexes 0 to 4 with rejection, so each new draw is retried until it differs
			// from the earlier ones. The result is a permutation of all five slots.
			for(int i = 0; i < 5; i++){
				picked[i] = randomIndex2();
				if(i > 0){
					if(i == 1){
						while(picked[i] == picked[0]){
							picked[i] = randomIndex2();
						}
					}else if(i == 2){
						while((picked[i] == picked[0]) || (picked[i] == picked[1])){
							picked[i] = randomIndex2();
						}
					}else if(i == 3){
						while((picked[i] == picked[0]) || (picked[i] == picked[1]) || (picked[i] == picked[2])){
							picked[i] = randomIndex2();
						}
					}else if(i == 4){
						while((picked[i] == picked[0]) || (picked[i] == picked[1]) || (picked[i] == picked[2]) || (picked[i] == picked[3])){
							picked[i] = randomIndex2();
						}
					}
				}
			}

			questionText.setText(question);
			correctAnswer = String.valueOf(answerCorrect);
			// Only fresh questions count toward questionsShown, which is what switches
			// showNextQuestion into replay mode at 20.
			questionsShown = questionsShown + 1;
			
			// Layout shared by history and wrong answers: 0 is the question, 1 to 5 are the
			// choices in button order, 6 is the correct answer and 7 is the analysis.
			currentQuestion = new ArrayList<>(8);
			currentQuestion.add(0, question);
			currentQuestion.add(1, String.valueOf(answerList[picked[0]]));
			currentQuestion.add(2, String.valueOf(answerList[picked[1]]));
			currentQuestion.add(3, String.valueOf(answerList[picked[2]]));
			currentQuestion.add(4, String.valueOf(answerList[picked[3]]));
			currentQuestion.add(5, String.valueOf(answerList[picked[4]]));
			currentQuestion.add(6, String.valueOf(answerCorrect));
			currentQuestion.add(7, analisa);
			
			choiceButton1.setText(String.valueOf(answerList[picked[0]]));
			choiceButton2.setText(String.valueOf(answerList[picked[1]]));
			choiceButton3.setText(String.valueOf(answerList[picked[2]]));
			choiceButton4.setText(String.valueOf(answerList[picked[3]]));
			choiceButton5.setText(String.valueOf(answerList[picked[4]]));

		}
	}

	private static int randomIndex2() {
		return random.nextInt(5);
	}
	
	private void setupAdView(){
        adView = (AdView) findViewById(R.id.adView);
        // Height is taken before loading so onAdLoaded can move the content up by exactly the
        // banner height.
        final int adHeight = adView.getAdSize().getHeightInPixels(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        // past the day's click limit no new ad is requested
        if (!lastAdDate.equals(dateFormat.format(new Date())) || adClickCount <= adClickLimit) {
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed ad is hidden and its space is given back to the content.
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
            	String today = dateFormat.format(new Date());
                // The click is counted and saved before the date check. On a new day the count
                // restarts at 1 and the date is updated. On the same day, going past the limit
                // destroys the ad.
                adClickCount = adClickCount + 1;
                prefs.setAdClickCount(adClickCount);
                if (lastAdDate.equals(today)) {
                    if (adClickCount > adClickLimit) {
                        if(adView != null){
                        	adView.destroy();
                        }
                    }
                } else {
                	adClickCount = 1;
                    lastAdDate = today;
                    prefs.setAdClickCount(adClickCount);
                    prefs.setAdDate(lastAdDate);
                }
            }
        });
    }
	
	/**
	 * Sets the content layout's bottom margin to the given height so the quiz area sits above the
	 * banner.
	 */
	private void setContentBottomMargin(final int adHeight) {
		RelativeLayout layoutContent = (RelativeLayout) findViewById(R.id.layout_content);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutContent.getLayoutParams();
		layoutParams.bottomMargin = adHeight;
    	layoutContent.setLayoutParams(layoutParams);
		}

	/**
	 * A skip saves a new question into the history for later replay. A skipped replay is already
	 * stored, so showNextQuestion just moves to the next history entry.
	 */
	private void advanceQuestion() {
		if(replayCount == 0){
			questionHistory.add(currentQuestion);
		}
		showNextQuestion();
	}

}
