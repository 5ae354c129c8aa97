/*
 * Runs a timed quiz of 20 spatial questions built from rotated images, with an ad banner. onCreate
 * binds the views, draws the first question through nextQuestion and starts a two-minute
 * QuestionTimer. Each option tap or skip in onClick goes back through nextQuestion. nextQuestion
 * draws a random question from 45 image sets, replays skipped ones once 20 have been drawn, and
 * opens the result dialog after 20 answers; the timer opens the same dialog when it runs out. Each
 * shown question is kept as a 12-integer list in currentQuestion, which feeds both the skip queue
 * and the wrong-answer record, while the ad click count and its date persist in prefs.
 */
package coy.psikotes;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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
 * Uses correctTotal, wrongTotal, prefs, dialog and getInstruction from TestMenuActivity, and
 * listens to its own four option views and skip button.
 */
public class BangunRuang extends TestMenuActivity implements View.OnClickListener {	

	TextView scoreText;
	TextView hintText;
	TextView timerText;
	ImageView questionImage;
	ImageView option1Image;
	ImageView option2Image;
	ImageView option3Image;
	ImageView option4Image;
	Button skipButton;

	QuestionTimer questionTimer;
	
	/**
	 * Passed to QuestionTimer and sent to the wrong-answer screen as totalwaktu.
	 */
	int totalTimeMillis = 120000;//2mins  
	/**
	 * Serves both as the number of new questions drawn and as the number of answers that ends the
	 * quiz.
	 */
	int totalQuestions = 20;

	/**
	 * Zero-based position (0-3) of the correct option among the four option views, set whenever
	 * nextQuestion shows a question.
	 */
	int correctIndex;

	/**
	 * askedCount counts new random questions; answeredCount counts option taps, replays included;
	 * replayFlag is nonzero while a replayed question is shown; replayIndex points into
	 * replayQuestions and starts at -1 so the first replay uses index 0.
	 */
	Random random3 = new Random();	int askedCount=0; int answeredCount=0;  int replayFlag=0; int replayIndex = -1;	
	/**
	 * Skipped questions waiting to be replayed, each in the 12-integer layout of currentQuestion.
	 */
	ArrayList<ArrayList<Integer>> replayQuestions = new ArrayList<ArrayList<Integer>>();
	/**
	 * wrongQuestions and wrongAnswers are parallel: entry i holds a missed question and the
	 * 1-based option picked for it.
	 */
	ArrayList<ArrayList<Integer>> wrongQuestions = new ArrayList<ArrayList<Integer>>();
	ArrayList<Integer> wrongAnswers = new ArrayList<Integer>();	

	Button playAgainButton, mainMenuButton;
	Intent resultIntent;
	/**
	 * Layout: 0 question image id, 1-4 option image ids, 5 correctIndex, 6-10 rotations of
	 * question and options, 11 the question number ran.
	 */
	ArrayList<Integer> currentQuestion;

	private AdView adView; //ads
	int adClickCount = 0; //ads
	/**
	 * More clicks than this on one day remove the banner.
	 */
	int adThreshold = 5; 
	/**
	 * Date of the last counted ad click as yyyyMMdd, compared as a string with today's.
	 */
	String lastDate = ""; //ads
	SimpleDateFormat dFormat = new SimpleDateFormat("yyyyMMdd"); //ads

	/**
	 * Called from every onResume, using the adClickCount and lastDate restored in onCreate. The
	 * listener hides the banner when loading fails and shows it once an ad loads.
	 */
	private void setupAds() { //ads
		this.adView = (AdView) findViewById(R.id.adView); 
		
		adView.getAdSize().getHeightInPixels(this); 
		AdRequest adRequest = new AdRequest.Builder().build();  
		// past the day's click limit no new ad is requested
		if (!lastDate.equals(dFormat.format(new Date())) || adClickCount <= adThreshold) {
			adView.loadAd(adRequest);
		}
		    
		adView.setAdListener(new AdListener() {
		    @Override
		    public void onAdFailedToLoad(int i) {
		        super.onAdFailedToLoad(i);
		        adView.setVisibility(View.GONE);
		    }
		    @Override
		    public void onAdLoaded() {
		        super.onAdLoaded();
		        adView.setVisibility(View.VISIBLE);
		    }
		});
		// iklan yang di-klik
		adView.setOnClickListener(new View.OnClickListener() { 
		    @Override 
		    public void onClick(View v) {
		    	// The click is counted and saved before the date check. On a new day the count
		    	// then restarts at 1 for this click: with yesterday's date and 7 clicks, this
		    	// click saves 8, then 1 with today's date.
		    	String dt = dFormat.format(new Date());
		    	//hitung distribusi iklan  
		    	++adClickCount;
		    	prefs.setAdClickCount(adClickCount); 
		    	
		    	if (lastDate.equals(dt)) {
		    		 // On the same day the sixth click (count 6, above 5) destroys the banner.
		    		 if (adClickCount > adThreshold) {
		    			  	if (adView != null)
		    			  		adView.destroy(); // ngga tampilin iklan
		    		 } 
		    	} else { //hari baru
		    		adClickCount = 1;
		    		lastDate = dt;
		    		prefs.setAdClickCount(adClickCount); 
		    		prefs.setAdDate(lastDate); 
		    	}   
		    } 
		});   
	}
 
	/**
	 * Decodes the resource at full size and wraps it so it draws turned by the given degrees.
	 */
	public Drawable loadRotatedDrawable(int imgId, int rotation) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imgId);
		return createRotatedDrawable(bitmap, rotation);
	} 

	/**
	 * The turn happens inside draw, around the bitmap's centre (integer halves, so width 101 gives
	 * 50), leaving the drawable's bounds unchanged; save and restore keep the turn from affecting
	 * anything drawn on the canvas afterwards.
	 */
	Drawable createRotatedDrawable(Bitmap bitmap,final float angle) { 
		BitmapDrawable d = new BitmapDrawable(getResources(),bitmap){
			@Override
			public void draw(Canvas canvas) {
				canvas.save();
				canvas.rotate(angle, bitmap.getWidth() / 2,
				bitmap.getHeight() / 2);
				super.draw(canvas);
				canvas.restore(); 
		}
	}; 
	return d;
	} 

	/**
	 * id1 and r1 are the question image and its rotation; id2-id5 and r2-r5 fill the four options
	 * in view order. ran picks the hint text and whether the question image shows.
	 */
	public void showQuestion(int id1, int id2, int id3, int id4, int id5, int r1, int r2, int r3, int r4, int r5, int ran) {
		showInstruction(ran);
		Drawable questionDrawable = 
		loadRotatedDrawable(id1, r1); 
		Drawable option1Drawable = loadRotatedDrawable(id2, r2);
		Drawable option2Drawable = loadRotatedDrawable(id3, r3);
		Drawable option3Drawable = loadRotatedDrawable(id4, r4);
		Drawable option4Drawable = loadRotatedDrawable(id5, r5);
		
		questionImage.setImageDrawable(questionDrawable);
		// questions 26-45 hide the question image
		if (ran >= 26 && ran <= 45) {
			questionImage.setVisibility(View.INVISIBLE);
		}else questionImage.setVisibility(View.VISIBLE);
		option1Image.setImageDrawable(option1Drawable);
		option2Image.setImageDrawable(option2Drawable);
		option3Image.setImageDrawable(option3Drawable);
		option4Image.setImageDrawable(option4Drawable);
	}
 
	/**
	 * Used both after the last answer and when time runs out. Builds a non-cancellable dialog in
	 * English when the language pref is "english", otherwise in Indonesian.
	 */
	public void showResultDialog(String title) {
		dialog = new Dialog(BangunRuang.this);
		dialog.setContentView(R.layout.timeisupbr);
		dialog.setCancelable(false);
		dialog.setTitle(title); 
		TextView timeVsQtnText = (TextView) dialog.findViewById(R.id.tvcancelorder);
		TextView jwbSalahText = (TextView) dialog.findViewById(R.id.tvjawabansalah);
		playAgainButton  = (Button)dialog.findViewById(R.id.playagain);
		mainMenuButton  = (Button)dialog.findViewById(R.id.menuutama);
		String timeVsQtn = "";
		  
		if (prefs.getLanguage().equals("english")) {
			// correctTotal counts correct answers and wrongTotal counts wrong ones. Unanswered is
			// total minus answeredCount, so with 12 answered it shows 8.
			timeVsQtn = "Questions : "+totalQuestions+
					"\nCorrect : "+correctTotal+"\nIncorrect : "+wrongTotal+"\nUnanswered : "+(totalQuestions-answeredCount);
			playAgainButton.setText("PLAY AGAIN");
			mainMenuButton.setText("MAIN MENU");
			jwbSalahText.setText("Show the incorrect answer");
		} else { 
			timeVsQtn = "Soal : "+totalQuestions+
					"\nBenar : "+correctTotal+"\nSalah : "+wrongTotal+"\nBelum terjawab : "+(totalQuestions-answeredCount);
			playAgainButton.setText("MAIN LAGI");
			mainMenuButton.setText("MENU UTAMA");
			jwbSalahText.setText("Lihat jawaban yang salah");
		} 
		timeVsQtnText.setText(timeVsQtn);   
		
		// Packs the counts, time limit and wrong-answer lists into extras and starts
		// JawabansalahBR through LoadingTask, which needs resultIntent set before execute.
		jwbSalahText.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) { 
				  Intent pilihanjawab = new Intent(BangunRuang.this, JawabansalahBR.class); 
		  		  Bundle bundle = new Bundle();  
		  		  bundle.putInt("totalscore", correctTotal);
		  		  bundle.putInt("totalsalah", wrongTotal);
		  		  bundle.putInt("totalwaktu", totalTimeMillis);
		  		  bundle.putSerializable("soalsalah", wrongQuestions);
		  		  bundle.putSerializable("jawabsalah", wrongAnswers);
		  		  pilihanjawab.putExtras(bundle); 
				  resultIntent = pilihanjawab;
				  new LoadingTask().execute();//AsyncTask
			 } 
		});      
		
		if (wrongTotal <= 0) { // no wrong answers: hide the link text
			jwbSalahText.setClickable(false);
			jwbSalahText.setText(""); 
		}
		
		// Starts a new instance of this activity and finishes this one, so every counter and list
		// starts fresh.
		playAgainButton.setOnClickListener(new View.OnClickListener() { 
			 @Override
			 public void onClick(View v) { 
				 dialog.dismiss();
				 Intent tombol1 = new Intent(BangunRuang.this, BangunRuang.class);
				 startActivity(tombol1);
				 finish();  
			 } 
		});
		
		mainMenuButton.setOnClickListener(new View.OnClickListener() { 
			 @Override
			 public void onClick(View v) { 
				 dialog.cancel();
				 Intent tombol2 = new Intent(BangunRuang.this, MainActivity.class);
				 finish();
			 } 
		});		
		dialog.show();  
	} 

	/**
	 * Shows the hint text returned by getInstruction for the question number.
	 */
	public void showInstruction(int id) {
		hintText.setText(getInstruction(id));
	}
  
	/**
	 * selected is the 1-based option tapped. A wrong replayed question still leaves
	 * replayQuestions, and replayIndex steps back one so the next advance lands on the entry that
	 * moved into its slot: removing index 1 of [A,B,C] leaves index 0, and the next replay shows C
	 * at index 1.
	 */
	public void onWrongAnswer(int selected) { 
		wrongTotal++;  
		wrongQuestions.add(currentQuestion);
		wrongAnswers.add(selected);
		if (replayFlag >= 1) {
			replayQuestions.remove(replayIndex);
			replayIndex--;
			replayFlag = 0;
		}
		nextQuestion();
	}

	/**
	 * Mirrors onWrongAnswer: counts and shows the score, drops a replayed question from the queue
	 * and moves on.
	 */
	public void onCorrectAnswer() { 
		correctTotal += 1;  
		scoreText.setText("Score : " + correctTotal);
		if (replayFlag >= 1) {
			replayQuestions.remove(replayIndex);
			replayIndex--;
			replayFlag = 0;
		}
		nextQuestion();
	}
 
	/**
	 * Returns one of four quarter turns with equal chance; 360 looks the same as no turn.
	 */
	public int randomRotation() {
		ArrayList<Integer> data = new ArrayList<Integer>(4);
		data.add(0,90);
		data.add(1,180);
		data.add(2,270);
		data.add(3,360);  
		return data.get(random3.nextInt(4));
	}  
 
	@Override
	 public void onClick(View v) {
		// Keeps correctIndex non-negative and below 10 before matching; button1 to button4 match
		// indexes 0 to 3.
		correctIndex = Math.abs(correctIndex)%10;
		switch (v.getId()) { 
			
			case R.id.button1:  
				// Every option tap counts toward answeredCount, right or wrong, before the handler
				// reaches nextQuestion, which checks it.
				answeredCount++;  
				if (correctIndex == 0) {
					onCorrectAnswer();
				} else {
					onWrongAnswer(1);
				} 
				break;
				
			case R.id.button2:  
				answeredCount++;  
				if (correctIndex == 1) {
					onCorrectAnswer();
				} else {
					onWrongAnswer(2);
				} 
				break;
				
			case R.id.button3:  
				answeredCount++;  
				if (correctIndex == 2) {
					onCorrectAnswer();
				} else {
					onWrongAnswer(3);
				} 
				break;
				
			case R.id.button4:  
				answeredCount++;  
				if (correctIndex == 3) {
					onCorrectAnswer();
				} else {
					onWrongAnswer(4);
				} 
				break;
				
			// Skipping leaves answeredCount unchanged, so a skip can never end the quiz.
			case R.id.skip:  
				skipQuestion();
				break;				
		} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to run before setContentView, or Android throws.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		// prefs is created before the saved ad count and date are read from it.
		prefs = new SessionPrefs(getApplicationContext()); 
		
		adClickCount = prefs.getAdClickCount();
		lastDate = prefs.getAdDate();
		
		setContentView(R.layout.bangunruang); 
		
		questionImage = (ImageView) findViewById(R.id.soal); 
		scoreText = (TextView) findViewById(R.id.score);
		timerText = (TextView) findViewById(R.id.timers);
		hintText = (TextView) findViewById(R.id.petunjuk);
		option1Image = (ImageView) findViewById(R.id.button1);
		option2Image = (ImageView) findViewById(R.id.button2);
		option3Image = (ImageView) findViewById(R.id.button3);
		option4Image = (ImageView) findViewById(R.id.button4); 
		skipButton = (Button) findViewById(R.id.skip);
		
		// Views are bound first because showQuestion writes to them; the first question is drawn
		// before the timer starts and before taps are wired.
		nextQuestion();
		// 120000 ms counted down in 1000 ms ticks.
		questionTimer = new QuestionTimer(totalTimeMillis, 1000);
		questionTimer.start();
		option1Image.setOnClickListener(this);
		option2Image.setOnClickListener(this);
		option3Image.setOnClickListener(this);
		option4Image.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		if (prefs.getLanguage().equals("english")) {
			skipButton.setText("SKIP");
		} else
			skipButton.setText("LEWATI");
	}

    @Override
    public void onDestroy() {
    	if (adView != null) {
    		adView.destroy();
    	}
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to this activity's views after it is
        // gone.
        questionTimer.cancel();
    }
	
	@Override
	public void onPause() { 
		if (adView != null) { 
			// Pauses the banner while the activity is not in front.
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		 
		// Runs on every resume, so a fresh ad request and listeners are set each time.
		setupAds();

		String dt = dFormat.format(new Date());
		// Dates are compared as yyyyMMdd strings. On a new day the stored click count resets to 0,
		// together with the saved date. On the same day, more than adThreshold clicks returns
		// before resume().
		if (lastDate.equals(dt)) { //masih sama harinya
			if (adView == null) return;
			if (adClickCount > adThreshold) {
				adView.destroy();
				return; 
			} 
		} else {
			// A new day restarts the count at 0 here, while a click on a new day restarts it at 1
			// in the banner's click listener.
			adClickCount = 0;
			lastDate = dt;
			prefs.setAdClickCount(adClickCount); 
			prefs.setAdDate(lastDate);     
		}
		adView.resume();
	}

	/**
	 * Three cases in order: after 20 answers the result dialog opens and the timer stops; after 20
	 * new questions with fewer than 20 correct, the skipped questions are replayed; otherwise a
	 * new random question is drawn.
	 */
	public void nextQuestion() { 
		if (answeredCount == totalQuestions) {
			String title = "";
			
			if (correctTotal == totalQuestions) {
				if (prefs.getLanguage().equals("english")) {
					title = "Congratulation";
				} else {
					title = "Selamat";
				}
			} else {
				if (prefs.getLanguage().equals("english")) {
					title = "Question finish";
				} else {
					title = "Soal Selesai";
				}
			}  
			showResultDialog(title);
			questionTimer.cancel();
		} else if (askedCount == totalQuestions && correctTotal < totalQuestions) {
			// Advances round the replay queue and wraps: with 3 queued, replayIndex runs -1, 0, 1,
			// 2 and back to 0.
			if (replayIndex < replayQuestions.size()-1) {
				replayIndex++;
			} else {
				replayIndex = 0;
			}
		
		// replay a skipped question
		ArrayList<Integer> bpList = replayQuestions.get(replayIndex);
		System.out.println(bpList); 
		
		int id1 = bpList.get(0);
		int id2 = bpList.get(1);
		int id3 = bpList.get(2);
		int id4 = bpList.get(3);
		int id5 = bpList.get(4);
		
		// Restores the stored correctIndex so a tap is judged against the replayed layout, not
		// against the last new question.
		correctIndex = bpList.get(5);
		
		int r1 = bpList.get(6);
		int r2 = bpList.get(7);
		int r3 = bpList.get(8);
		int r4 = bpList.get(9);
		int r5 = bpList.get(10);
		int ran = bpList.get(11);
		
		showQuestion(id1, id2, id3, id4, id5, r1, r2, r3, r4, r5, ran);
	 
		// Rebuilt from the stored values, so a wrong answer records the replayed question.
		currentQuestion = new ArrayList<Integer>(12);
		currentQuestion.add(0, id1);
		currentQuestion.add(1, id2);
		currentQuestion.add(2, id3);
		currentQuestion.add(3, id4);
		currentQuestion.add(4, id5); 
		currentQuestion.add(5, correctIndex);
		currentQuestion.add(6, r1);
		currentQuestion.add(7, r2);
		currentQuestion.add(8, r3);
		currentQuestion.add(9, r4);
		currentQuestion.add(10, r5); 
		currentQuestion.add(11, ran); 
 
		// Marks a replay in progress; skipQuestion then leaves the queue alone, and the next
		// answer removes the entry at replayIndex.
		replayFlag = replayFlag + 1;
		} else {
		
		//acak unlimited
		ArrayList<Integer> distinct = new ArrayList<Integer>(4);
  
		// ran is 1-45 and can repeat a question already asked.
		int ran = random3.nextInt(45)+1;
			// Builds a random order of image suffixes 1-4 by redrawing duplicates; distinct
			// [3,1,4,2] puts the correct image in the second option, so correctIndex is 1.
			for (int x = 0; x < 4; x++) { 
				int num1 = random3.nextInt(4)+1;  
				while (distinct.contains(num1)) { 
					num1 = random3.nextInt(4)+1; 
				} 
				distinct.add(x, num1);
				// image _1 is the correct option
				if (num1 == 1) {
					correctIndex = x;
				}
			} 
		
		int qid;
		// Questions 26-45 use image _1 as the question image, which showQuestion hides; the others
		// use the plain s<ran> image.
		if (ran >= 26 && ran <= 45) {
			qid = getResources().getIdentifier("coy.psikotes:drawable/s" + ran + "_1", null, null);
		} else {
			qid = getResources().getIdentifier("coy.psikotes:drawable/s" + ran, null, null);
		}
		// getIdentifier looks drawables up by name at run time and returns 0 when no such resource
		// exists.
		int id1 = getResources().getIdentifier("coy.psikotes:drawable/s" + ran + "_" +distinct.get(0), null, null);
		int id2 = getResources().getIdentifier("coy.psikotes:drawable/s" + ran + "_" +distinct.get(1), null, null);
		int id3 = getResources().getIdentifier("coy.psikotes:drawable/s" + ran + "_" +distinct.get(2), null, null);
		int id4 = getResources().getIdentifier("coy.psikotes:drawable/s" + ran + "_" +distinct.get(3), null, null);
  
		int r1 = randomRotation();
		int r2 = randomRotation();
		int r3 = randomRotation();
		int r4 = randomRotation(); 
		int r5 = randomRotation(); 

		// Only new questions count toward askedCount; replays do not.
		askedCount++;
		showQuestion(qid, id1, id2, id3, id4, r1, r2, r3, r4, r5, ran); 
		currentQuestion = new ArrayList<Integer>(12);
		currentQuestion.add(0, qid);
		currentQuestion.add(1, id1);
		currentQuestion.add(2, id2);
		currentQuestion.add(3, id3);
		currentQuestion.add(4, id4);
		currentQuestion.add(5, correctIndex);
		currentQuestion.add(6, r1);
		currentQuestion.add(7, r2);
		currentQuestion.add(8, r3);
		currentQuestion.add(9, r4);
		currentQuestion.add(10, r5);
		currentQuestion.add(11, ran); 
	}
}

	/**
	 * A question is queued only when it is new (replayFlag 0); skipping a replay leaves it queued,
	 * and the next call moves on to the following entry.
	 */
	public void skipQuestion() {
		 if (replayFlag == 0) {
		replayQuestions.add(currentQuestion);
		 }
		nextQuestion();
	}

	/**
	 * Counts the quiz time down on the main thread, showing what remains and opening the result
	 * dialog at zero.
	 */
	public class QuestionTimer extends CountDownTimer { 
		public QuestionTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
 
		@Override
		public void onFinish() {
			timerText.setText("Time is up");
			String title = "";
			if (prefs.getLanguage().equals("english")) {
				title = "Time is up";
			} else {
				title = "Waktu habis";
			}
			showResultDialog(title);
		}
 
		@Override
		public void onTick(long millisUntilFinished) {
			// Splits the remainder into hours, minutes within the hour and seconds within the
			// minute: 65000 ms shows 00:01:05, and the full 120000 ms shows 00:02:00.
			String timeText = String.format(
					"%02d:%02d:%02d",
					TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
					TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
							- TimeUnit.HOURS
									.toMinutes(TimeUnit.MILLISECONDS
											.toHours(millisUntilFinished)),
					TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
							- TimeUnit.MINUTES
									.toSeconds(TimeUnit.MILLISECONDS
											.toMinutes(millisUntilFinished)));
			timerText.setText(timeText);
		} 
	}
 
	/**
	 * onPreExecute shows the progress dialog on the UI thread, doInBackground starts resultIntent,
	 * and onPostExecute dismisses the dialog once that call returns.
	 */
	private class LoadingTask extends AsyncTask<String, String, String>
	{
		ProgressDialog pDialog;
		
		@Override
		protected String doInBackground(String... params)
		{
	    	try {
	    		startActivity(resultIntent);
			}
			catch (Exception e) {
			
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) { 
			super.onPostExecute(result); 
			pDialog.dismiss();
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(BangunRuang.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true); 
			pDialog.show();
		}
	}
}
