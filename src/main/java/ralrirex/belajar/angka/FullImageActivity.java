/*
 * Shows one number full screen, picked by the int extra "id" from the list of maps passed as the
 * "map" extra. The number's text gets a comic font from assets and a background colour chosen at
 * random. Tapping the number closes the screen. Google Analytics is told when the screen starts
 * and stops, and the ad is loaded as child-directed. When the screen is destroyed, it stops the
 * last sound that IndexActivity played, using the static pool and stream ID that IndexActivity
 * owns.
 */
package ralrirex.belajar.angka;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class FullImageActivity extends Activity {
	
	private int position = 0;
	/**
	 * There are 13 hex colours, so one of them is picked each time the screen is created. The same
	 * colour can come up again.
	 */
	private String[] bgWarna = {"#1abc9c","#2ecc71","#27ae60","#3498db","#e67e22","#f1c40f","#e74c3c","#d35400","#f39c12","#34495e","#59ABE3","#446CB3","#E67E22"};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_image);
		
		// mendapatkan Ad dari AdMob
		 final AdView mAdView = (AdView)findViewById(R.id.adView);
         AdRequest adRequest = new AdRequest.Builder()
         	.tagForChildDirectedTreatment(true)
         	.build();
         mAdView.loadAd(adRequest);
		
		// mendapatkan intent
		Intent i = getIntent();
		
		// menampilkan gambar dipilih
		position = i.getExtras().getInt("id");
		
		@SuppressWarnings("unchecked")
		ArrayList<HashMap<String, String>> items = (ArrayList<HashMap<String, String>>) i.getSerializableExtra("map");
		// The "id" value is used as the list index, so "id" 4 picks the fifth map. If the extras
		// hold no "id", getInt returns 0 and the first map is shown.
		HashMap<String, String> item = items.get(position);
		
		// menamppilakn nama angka
		TextView title = (TextView) findViewById(R.id.title);
	    title.setText(String.valueOf(item.get("NUMBER")));
		
		//mendapatkan random warna
	    String randomWarna = bgWarna[new Random().nextInt(bgWarna.length)];
	    title.setBackgroundColor(Color.parseColor(randomWarna));
	    
	    // The font is read from the assets folder each time onCreate runs. The file name must
	    // match an asset that ships with the app.
	    Typeface font = Typeface.createFromAsset(getAssets(),"LDFComicSans.ttf");
	    title.setTypeface(font);
		
		//bila ditekan akan close full screen
		title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
		
		buildingGA();
	}
	
	@Override
	  public void onDestroy() {
	    super.onDestroy();
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	    // Stops the number sound that IndexActivity played last, if its pool was made.
	    if (IndexActivity.soundPool != null) IndexActivity.soundPool.stop(IndexActivity.streamIDnama);
	  }
	
	/**
	 * Only asks the application for its app tracker when a network is connected or connecting. The
	 * returned tracker is not kept.
	 */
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
        // This call pairs with reportActivityStart in onResume.
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        super.onResume();
    }
}
