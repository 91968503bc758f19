/*
 * Runs a two-button number quiz in which a spoken number plays and the child taps the option that
 * shows it. onCreate reads the quiz type from the launching intent, wires both option views and
 * starts soundSync. That task loads every sample and the question table off the UI thread, waits
 * for loading to finish, then shows the first question. Each tap compares the option's text with
 * the hidden answer view and shows a correct or wrong smiley dialog with its sound; closing that
 * dialog runs questionChange, which draws a fresh random question. Samples are played by numeric
 * ID, so the load order in initSound fixes which sound each question and verdict plays.
 */
package ralrirex.belajar.angka;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.HashMap;
import java.util.Random;

/**
 * The question table, the shared progress dialog, the reused smiley dialog and the timer handler
 * live in fields, so the async tasks and click handlers all act on the same state.
 */
@SuppressLint({ "UseSparseArrays", "NewApi" })
public class QuizActivity extends Activity
{

	private TextView QUESTION;
	private TextView OPTIONAL_ONE;
	private TextView OPTIONAL_TWO;
	// Holds the current correct answer as its text, and both click handlers compare against this
	// text at tap time.
	private TextView ANSWER;
	
	static SoundPool soundPool;
	private HashMap<Integer,Integer> soundsMap;
	
	// ID of the stream last started. setQuestion, playBenar and playSalah each stop it before
	// playing, so a new number or verdict cuts off the previous sound.
	static int streamIDnama=0;
	
	// Row r holds one question: [r][1] is the number whose sample plays, [r][2] the correct
	// answer, and [r][3] and [r][4] the two options shown. Only rows 1 to 18 and columns 1 to 4
	// are filled; row 0 and the rest stay null, and setQuestion only picks rows 1 to 18.
	String[][]questionCollection=new String[25][11];
	String[]addQuestion;
	private String theAnswers="";
	// Quiz type: "1" loads the numbers 1 to 10 and "2" loads 11 to 20. onCreate overwrites this
	// default with the intent extra.
	private String tipekuis="1";
	

	 
	AdView mAdView;
	
	// Thirteen colours. Each option gets its own independent random pick, so both options can end
	// up the same colour.
	private String[] bgWarna =
		{
			"#1abc9c",
			"#2ecc71",
			"#27ae60",
			"#3498db",
			"#e67e22",
			"#f1c40f",
			"#e74c3c",
			"#d35400",
			"#f39c12",
			"#34495e",
			
			"#59ABE3",
			"#446CB3",
			"#E67E22",
		};
	
	// Shared by both tasks: each creates a new dialog in onPreExecute and dismisses it in
	// onPostExecute.
	ProgressDialog mProgressDialog;
	// Cleared in soundSync.onPreExecute, set by the SoundPool load listener, and polled by
	// soundSync.doInBackground.
	boolean isLoaded;
	
	// One dialog is reused for both smileys. Its title feature is removed once in onCreate, which
	// has to happen before any setContentView on it.
	Dialog dialog;
	// Runs each smiley dialog's 5 s timer, so that a tap can cancel it.
	Handler handler = new Handler();
	@Override
	protected void onDestroy() {
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	    super.onDestroy();
	    
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_layout);
	
		Intent intent = getIntent();			
		// The launching intent must carry a "tipekuis" string extra; its value picks the question
		// table in initSound.
		tipekuis = intent.getExtras().getString("tipekuis");
		Log.d("ssss", tipekuis);
		
		// onCreate already runs on the UI thread, so the task starts at once; AsyncTask.execute
		// must be called from the UI thread.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				new soundSync().execute();
				
			}
		});
		
		//ADMOB
				mAdView = (AdView) this.findViewById(R.id.adView);
			    // Requests ads tagged as child-directed. The listener hides the banner on failure
			    // and shows it once an ad loads.
			    AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
			    mAdView.loadAd(adRequest);
				
			    mAdView.setAdListener(new AdListener() {
			    	@Override
			    	public void onAdFailedToLoad(int errorCode) {
			    		super.onAdFailedToLoad(errorCode);
			    		mAdView.setVisibility(View.GONE);
			    	}
			    	
			    	@Override
			    	public void onAdLoaded() {
			    		super.onAdLoaded();
			    		mAdView.setVisibility(View.VISIBLE);
			    	}
				});
		
		OPTIONAL_ONE = (TextView) findViewById(R.id.option1);
		OPTIONAL_TWO = (TextView) findViewById(R.id.option2);
		Typeface font = Typeface.createFromAsset(getAssets(), "LDFComicSans.ttf");
		OPTIONAL_ONE.setTypeface(font);
		OPTIONAL_TWO.setTypeface(font);
		
		
		
		ANSWER = (TextView) findViewById(R.id.answer);
		
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Both handlers read the expected answer from ANSWER at tap time. Example: row 2 of quiz
		// one shows "5" and "2" with answer "2", so option two calls playBenar and option one
		// calls playSalah.
		OPTIONAL_ONE.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				theAnswers = ANSWER.getText().toString();
				if (OPTIONAL_ONE.getText().toString().equals(theAnswers))
					playBenar();
				else
					playSalah();
		    	 
			}
		});
		
		OPTIONAL_TWO.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				theAnswers = ANSWER.getText().toString();
				if (OPTIONAL_TWO.getText().toString().equals(theAnswers))
					playBenar();
				else
					playSalah();
				
			}
		});
		
		TextView title=(TextView)findViewById(R.id.textViewAppName);
		Typeface fonts = Typeface.createFromAsset(getAssets(), "LDFComicSans.ttf");
		title.setTypeface(fonts);
		
		// Analytics setup runs last and only touches the tracker when a network is available.
		buildingGA();
		

	}

	// Called from soundSync's background thread. Builds a fresh pool and loads sound_1 to
	// sound_20, then pintar and salah. The code plays these by ID, taking sound_N as ID N, pintar
	// as 21 and salah as 22, which holds while the pool numbers samples from 1 in load order. It
	// then fills questionCollection for the quiz type; any other type leaves the table unfilled.
	public void initSound()
	{
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// At most 4 streams play at once. The pool of an earlier quiz is released first.
		if (soundPool != null) soundPool.release();
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundsMap = new HashMap<Integer, Integer>();
		soundsMap.put(1, soundPool.load(this, R.raw.sound_1, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_2, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_3, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_4, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_5, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_6, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_7, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_8, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_9, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_10, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_11, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_12, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_13, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_14, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_15, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_16, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_17, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_18, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_19, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.sound_20, 1));
		
		//menang,salah
		soundsMap.put(1, soundPool.load(this, R.raw.pintar, 1));
		soundsMap.put(1, soundPool.load(this, R.raw.salah, 1));
		
		
		

		
		if (tipekuis.equals("2")){
			System.out.println("INIT 2");
			initQuizTwo();
		}
		else if (tipekuis.equals("1")){
			System.out.println("INIT 1");
			initQuizOne();
		}
		
			   
	}

	// Fills rows 1 to 18: rows 1 to 10 ask the numbers 1 to 10, and rows 11 to 18 repeat 1 to 8
	// with other distractors. In every row the answer equals the spoken number and appears in
	// exactly one of the two option columns.
	public void initQuizOne()
	{
		
		//Number 1
		questionCollection[1][1]="1";
		questionCollection[1][2]="1";
		questionCollection[1][3]="1";
		questionCollection[1][4]="4";
		
		//Number 2
		questionCollection[2][1]="2";
		questionCollection[2][2]="2";
		questionCollection[2][3]="5";
		questionCollection[2][4]="2";

		
		//Number 3
		questionCollection[3][1]="3";
		questionCollection[3][2]="3";
		questionCollection[3][3]="3";
		questionCollection[3][4]="8";
		
		
		//Number 4
		questionCollection[4][1]="4";
		questionCollection[4][2]="4";
		questionCollection[4][3]="5";
		questionCollection[4][4]="4";

		

		//Number 5
		questionCollection[5][1]="5";
		questionCollection[5][2]="5";
		questionCollection[5][3]="5";
		questionCollection[5][4]="3";
		
		//Number 6
		questionCollection[6][1]="6";
		questionCollection[6][2]="6";
		questionCollection[6][3]="9";
		questionCollection[6][4]="6";
		
		//Number 7
		questionCollection[7][1]="7";
		questionCollection[7][2]="7";
		questionCollection[7][3]="2";
		questionCollection[7][4]="7";
		
		//Number 8
		questionCollection[8][1]="8";
		questionCollection[8][2]="8";
		questionCollection[8][3]="8";
		questionCollection[8][4]="10";
		
		//Number 9
		questionCollection[9][1]="9";
		questionCollection[9][2]="9";
		questionCollection[9][3]="1";
		questionCollection[9][4]="9";
		
		//Number 10
		questionCollection[10][1]="10";
		questionCollection[10][2]="10";
		questionCollection[10][3]="10";
		questionCollection[10][4]="5";
		
		//Number 1
		questionCollection[11][1]="1";
		questionCollection[11][2]="1";
		questionCollection[11][3]="7";
		questionCollection[11][4]="1";
				
		//Number 2
		questionCollection[12][1]="2";
		questionCollection[12][2]="2";
		questionCollection[12][3]="2";
		questionCollection[12][4]="5";
		
		//Number 3
		questionCollection[13][1]="3";
		questionCollection[13][2]="3";
		questionCollection[13][3]="4";
		questionCollection[13][4]="3";

		//Number 4
		questionCollection[14][1]="4";
		questionCollection[14][2]="4";
		questionCollection[14][3]="4";
		questionCollection[14][4]="9";

		
		//Number 5
		questionCollection[15][1]="5";
		questionCollection[15][2]="5";
		questionCollection[15][3]="7";
		questionCollection[15][4]="5";

		
		//Number 6
		questionCollection[16][1]="6";
		questionCollection[16][2]="6";
		questionCollection[16][3]="6";
		questionCollection[16][4]="5";
		
		//Number 7
		questionCollection[17][1]="7";
		questionCollection[17][2]="7";
		questionCollection[17][3]="7";
		questionCollection[17][4]="3";
		
		//Number 8
		questionCollection[18][1]="8";
		questionCollection[18][2]="8";
		questionCollection[18][3]="6";
		questionCollection[18][4]="8";
		

		
	}

	// Same layout as initQuizOne for the numbers 11 to 20. Rows 1 to 10 ask 11 to 20 and rows 11
	// to 18 repeat 11 to 18, so the samples played are sound_11 to sound_20.
	public void initQuizTwo()
	{
		//Number 11
		questionCollection[1][1]="11";
		questionCollection[1][2]="11";
		questionCollection[1][3]="11";
		questionCollection[1][4]="14";
		
		//Number 12
		questionCollection[2][1]="12";
		questionCollection[2][2]="12";
		questionCollection[2][3]="15";
		questionCollection[2][4]="12";		

		//Number 13
		questionCollection[3][1]="13";
		questionCollection[3][2]="13";
		questionCollection[3][3]="13";
		questionCollection[3][4]="18";
		
		//Number 14
		questionCollection[4][1]="14";
		questionCollection[4][2]="14";
		questionCollection[4][3]="14";
		questionCollection[4][4]="12";
		

		//Number 15
		questionCollection[5][1]="15";
		questionCollection[5][2]="15";
		questionCollection[5][3]="17";
		questionCollection[5][4]="15";
		
		//Number 16
		questionCollection[6][1]="16";
		questionCollection[6][2]="16";
		questionCollection[6][3]="20";
		questionCollection[6][4]="16";

		//Number 17
		questionCollection[7][1]="17";
		questionCollection[7][2]="17";
		questionCollection[7][3]="14";
		questionCollection[7][4]="17";
		
		//Number 18
		questionCollection[8][1]="18";
		questionCollection[8][2]="18";
		questionCollection[8][3]="18";
		questionCollection[8][4]="10";
		

		//Number 19
		questionCollection[9][1]="19";
		questionCollection[9][2]="19";
		questionCollection[9][3]="17";
		questionCollection[9][4]="19";
		
		//Number 20
		questionCollection[10][1]="20";
		questionCollection[10][2]="20";
		questionCollection[10][3]="20";
		questionCollection[10][4]="19";
		
		//Number 11
		questionCollection[11][1]="11";
		questionCollection[11][2]="11";
		questionCollection[11][3]="17";
		questionCollection[11][4]="11";
		
		//Number 12
		questionCollection[12][1]="12";
		questionCollection[12][2]="12";
		questionCollection[12][3]="12";
		questionCollection[12][4]="15";		

		//Number 13
		questionCollection[13][1]="13";
		questionCollection[13][2]="13";
		questionCollection[13][3]="14";
		questionCollection[13][4]="13";
		
		//Number 14
		questionCollection[14][1]="14";
		questionCollection[14][2]="14";
		questionCollection[14][3]="14";
		questionCollection[14][4]="19";
		

		//Number 15
		questionCollection[15][1]="15";
		questionCollection[15][2]="15";
		questionCollection[15][3]="17";
		questionCollection[15][4]="15";
		
		//Number 16
		questionCollection[16][1]="16";
		questionCollection[16][2]="16";
		questionCollection[16][3]="16";
		questionCollection[16][4]="15";

		//Number 17
		questionCollection[17][1]="17";
		questionCollection[17][2]="17";
		questionCollection[17][3]="17";
		questionCollection[17][4]="13";
		
		//Number 18
		questionCollection[18][1]="18";
		questionCollection[18][2]="18";
		questionCollection[18][3]="16";
		questionCollection[18][4]="18";
		

	}

	// Picks a row uniformly: nextInt(18) gives 0 to 17, plus one gives 1 to 18. The same row can
	// come up twice in a row. Example: row 7 of quiz two shows "14" and "17", stores answer "17"
	// and plays sample 17, which is sound_17.
	public void setQuestion()
	{
		Random rn = new Random();
		int recordIndex = rn.nextInt(18) + 1;
		addQuestion = questionCollection[recordIndex];

		// Rows 1 to 18 are filled by either init method, so for quiz types "1" and "2" this branch
		// is taken.
		if (!addQuestion[1].isEmpty())
		{
			
			OPTIONAL_ONE.setText(addQuestion[3]);
			OPTIONAL_TWO.setText(addQuestion[4]);	
			ANSWER.setText(addQuestion[2]);	
						
			String randomWarna1 = bgWarna[new Random().nextInt(bgWarna.length)];
			String randomWarna2 = bgWarna[new Random().nextInt(bgWarna.length)];
			
			OPTIONAL_ONE.setBackgroundColor(Color.parseColor(randomWarna1));
			OPTIONAL_TWO.setBackgroundColor(Color.parseColor(randomWarna2));
			

			
			// The previous stream is stopped first so that a verdict sound still playing does not
			// overlap the new number.
			soundPool.stop(streamIDnama);
			streamIDnama = soundPool.play(Integer.parseInt(addQuestion[1]), 1, 1, 1, 0, 1.0f);
				
				
		}
	}

	// Plays sample 21 (pintar) and shows the correct-answer smiley fullscreen.
	// setCancelable(false) keeps the back key from closing it, so only the three paths below lead
	// on to the next question.
	public void playBenar()
	{
		soundPool.stop(streamIDnama);
		streamIDnama = soundPool.play(21, 1, 1, 1, 0, 1.0f);
		dialog.setContentView(R.layout.smiley_correct);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setCancelable(false);
		RelativeLayout r = (RelativeLayout) dialog.findViewById(R.id.dialogklik);
		// The dialog can be closed in three ways: tapping the background, tapping the button, or
		// the 5000 ms timer below. Each of these dismisses the dialog and starts one questionChange,
		// which cancels the timer.
		r.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				new questionChange().execute();
			}
		});
		
		ImageButton im = (ImageButton) dialog.findViewById(R.id.belajar);
		im.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				new questionChange().execute();
			}
		});
		
		dialog.show();
		// If the child does nothing for 5 s, the timer closes the dialog and loads the next
		// question.
		try {
		    handler.postDelayed(new Runnable() {
		        @Override
		        public void run() {
		        	dialog.dismiss();
					new questionChange().execute();
		        }
		    }, 5000);
		} catch (Exception e1) {
		}
	}

	// Same flow as playBenar, using sample 22 (salah) and the wrong-answer layout. A wrong answer
	// also moves on to a new random question instead of repeating this one.
	public void playSalah()
	{
		soundPool.stop(streamIDnama);
		streamIDnama = soundPool.play(22, 1, 1, 1, 0, 1.0f);
		dialog.setContentView(R.layout.smiley_wrong);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setCancelable(false);
		RelativeLayout r = (RelativeLayout) dialog.findViewById(R.id.dialogklik);
		r.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				new questionChange().execute();
			}
		});
		
		ImageButton im = (ImageButton) dialog.findViewById(R.id.belajar);
		im.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				new questionChange().execute();
			}
		});
		
		dialog.show();
		try {
		    handler.postDelayed(new Runnable() {
		        @Override
		        public void run() {
		        	dialog.dismiss();
					new questionChange().execute();
		        }
		    }, 5000);
		} catch (Exception e1) {
		}
		
	}
	
	// Shows the progress dialog, runs a short empty loop off the UI thread, then on the UI thread
	// draws the next question and closes the dialog. An AsyncTask can execute only once, so every
	// dialog close creates a new instance.
	private class questionChange extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// A closed dialog's pending 5 s timer would start a second question change.
			handler.removeCallbacksAndMessages(null);
			mProgressDialog = new ProgressDialog(QuizActivity.this);
		    mProgressDialog.setMessage("Loading...");
		    mProgressDialog.setIndeterminate(false);
		    mProgressDialog.show();
		    mProgressDialog.setCancelable(false); 
		    mProgressDialog.setCanceledOnTouchOutside(false);   
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// No real work happens here. The question is chosen in onPostExecute, because it
			// updates views and must run on the UI thread.
			for(int i=1;i<2000;i++){}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			setQuestion();
			mProgressDialog.dismiss();
		}
	}

	// Runs once from onCreate. onPreExecute clears isLoaded before polling starts, and
	// onPostExecute runs only after the loop ends, so the first question waits for the load
	// listener.
	private class soundSync extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(QuizActivity.this);
		    mProgressDialog.setMessage("Loading...");
		    mProgressDialog.setIndeterminate(false);
		    mProgressDialog.show();
		    mProgressDialog.setCancelable(false); 
		    mProgressDialog.setCanceledOnTouchOutside(false);
		    isLoaded =false;
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			initSound();
			
			// The listener sets isLoaded when sample 22, salah, the last one loaded, reports completion,
			// whatever its status. Samples decode in load order, so the number sounds are ready too.
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId,
						int status) {
					if (sampleId == 22) isLoaded = true;
					
				}
			});
			
			// wait until the sound pool reports the last sample loaded
			while(!isLoaded){
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			setQuestion();
			mProgressDialog.dismiss();
		}
	}
	
	// Asks the application for its app tracker only when a network is connected or connecting;
	// offline it does nothing.
	private void buildingGA()
	{
		ConnectivityManager cm = (ConnectivityManager) QuizActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) 
		{
	       	((AnalyticsApp) getApplication()).getTracker(AnalyticsApp.TrackerName.APP_TRACKER);
		}
	}
	
	@Override
	protected void onResume()
	{
		// Each resume reports a start, paired with the stop reported in onPause, so every time the
		// quiz comes to the front counts as a visit.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	    super.onResume();
	}
	@Override
	protected void onPause()
	{
		// Reports the stop on every pause; onDestroy reports a stop as well.
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	    super.onPause();
	}
	
	
}
