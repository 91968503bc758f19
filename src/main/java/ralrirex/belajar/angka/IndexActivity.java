/*
 * Shows a grid of the numbers 1 to 20. On start, an AsyncTask shows a progress dialog, loads 20
 * sounds into a static SoundPool and builds the item maps off the UI thread. It then sets the grid
 * adapter. Tapping a cell shows a full-screen dialog with that number, plays its sound and closes
 * the dialog after 3 s. The pool and the last stream ID are static so that FullImageActivity can
 * stop the sound. A menu entry opens QuizActivity, and analytics start and stop follow onResume
 * and onPause.
 */
package ralrirex.belajar.angka;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({ "UseSparseArrays", "NewApi" })
public class IndexActivity extends Activity {

	private GridView gridView;
	ProgressDialog mProgressDialog;
	Dialog dialog;
	TextView titleDialog;
	// Holds one map per number, added by initSound. The click listener reads it by grid position,
	// so its order must match the adapter's labels.
	ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	AdView mAdView;
	// Holds the stream ID of the last sound that was started. It stays 0 until the first tap.
	static int streamIDnama=0;
	static SoundPool soundPool;
	private HashMap<Integer, Integer> soundsMap;
	// Runs the dialog's 3 s close, so that a new tap can drop the pending one.
	Handler handler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_layout);
		
		// onCreate already runs on the UI thread, which is where AsyncTask.execute must be called.
		runOnUiThread(new Runnable() {
            public void run() {
            	new soundSync().execute();
            }
		});
		
		//mendapatkan iklan dari google admob
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
        	.tagForChildDirectedTreatment(true)
        	.build();
		mAdView.loadAd(adRequest);
		
		//bila iklan gagal di load
		mAdView.setAdListener(new AdListener() {
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				mAdView.setVisibility(View.GONE);
			}
			public void onAdLoaded() {
				super.onAdLoaded();
				mAdView.setVisibility(View.VISIBLE);
			}
		}); 
		
		//dialog
		dialog = new Dialog(this);
		// The dialog has no title and is full screen. The back key can cancel it, and tapping
		// dialogklik dismisses it early.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		dialog.setCancelable(true);
		titleDialog = (TextView) dialog.findViewById(R.id.title);
		RelativeLayout r = (RelativeLayout) dialog.findViewById(R.id.dialogklik) ;
		r.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	
		
		//grid view
		gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				
				// Cells exist only after onPostExecute sets the adapter, so by now initSound has
				// filled items and created soundPool.
				HashMap<String,String> u = items.get(position);
				
				titleDialog.setText(String.valueOf(u.get("NUMBER")));
				dialog.show();
				
				//play sound
				soundPool.stop(streamIDnama);
	            // The stream that was playing is stopped first, so only one number sounds at a
	            // time. position+1 is passed as the sound ID: tapping cell 0 asks for ID 1, the ID
	            // the first load gets in a new pool.
	            streamIDnama = soundPool.play(position+1, 1, 1, 1, 0, 1f);
				
				try{
					// The dialog closes itself after 3000 ms, or sooner when dialogklik is tapped. A
					// close still pending from an earlier tap is dropped first.
					handler.removeCallbacksAndMessages(null);
					handler.postDelayed(new Runnable(){  
					public void run() {  
					  dialog.dismiss();  
					}  
				   }, 3000); 
				}catch (Exception e){
				}
			}
		});
		
		buildingGA();
	}
	
	// Called from doInBackground, so it runs off the UI thread. The grid must not be shown until
	// it returns.
	public void initSound(){
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // At most 4 streams play at once, all on the music stream that the volume keys control.
        // The pool of an earlier start of this screen is released first.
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

		// Adds 20 maps, one for each number. For i = 7, "ID" and "NUMBER" are "7" and "SOUND" is
		// "sound_7".
		for (int i = 1; i < 21; i++) {
			HashMap<String, String> map = new HashMap<String, String>();

			map.put("ID", String.valueOf(i));
			map.put("NUMBER", String.valueOf(i));
			map.put("SOUND", "sound_"+i);
			map.put("OPTIONAL_ONE", "10");
			map.put("OPTIONAL_TWO", "12");
			
			items.add(map);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		case R.id.tentang:
				// The tentang menu entry opens QuizActivity with the extra tipekuis set to "1".
				Intent in = new Intent(getApplicationContext(), QuizActivity.class);
				in.putExtra("tipekuis", "1");
				startActivity(in);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	// The steps run in this order. onPreExecute shows a progress dialog on the UI thread that
	// cannot be cancelled. doInBackground loads the sounds and items. onPostExecute sets the
	// adapter and closes the dialog.
	private class soundSync extends AsyncTask<Void, Void, Void> {
		 @Override
		    protected void onPreExecute() {
		        super.onPreExecute();
		        mProgressDialog = new ProgressDialog(IndexActivity.this);
		        mProgressDialog.setMessage("Loading...");
		        mProgressDialog.setIndeterminate(false);
		        mProgressDialog.show();
		        
		        // Set progressdialog tidak dapat di cancel
			    mProgressDialog.setCancelable(false);
			    mProgressDialog.setCanceledOnTouchOutside(false);
		    }
		
		  @Override
		    protected Void doInBackground(Void... params) {
			    initSound();
		        return null;
		    }
		  @Override
		    protected void onPostExecute(Void result) {
			  	// The adapter gets items, but the cell labels come from its own 1 to 20 list.
			  	gridView.setAdapter(new GridAdapter(IndexActivity.this, items));
		        mProgressDialog.dismiss();
		    }
		  
	}
	
	
	// Only asks the application for its app tracker when a network is connected or connecting. The
	// result is discarded.
	private void buildingGA(){
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
					
		if (netInfo != null && netInfo.isConnectedOrConnecting()){
			((AnalyticsApp) getApplication()).getTracker(
					AnalyticsApp.TrackerName.APP_TRACKER);
			}
	}
	
	@Override
    protected void onPause() {
        // This call pairs with reportActivityStart in onResume, so the analytics visit spans only
        // the time the screen is in front.
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        super.onResume();
    }
    
}
