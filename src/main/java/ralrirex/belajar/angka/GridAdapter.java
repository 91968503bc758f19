/*
 * Feeds a grid exactly 20 cells labelled "1" to "20". Both the count and the labels come from the
 * adapter's own list, which the constructor builds, not from the list of maps passed in. Each cell
 * inflates list_row, or reuses a recycled one. Its title then gets the comic font and a background
 * colour picked again on every bind.
 */
package ralrirex.belajar.angka;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class GridAdapter extends BaseAdapter {
	final ArrayList<String> mItems;
	final int mCount;
	private static final int ROW_ITEMS = 8;
	private static LayoutInflater inflater = null;
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private String[] bgWarna = {"#1abc9c","#2ecc71","#27ae60","#3498db","#e67e22","#f1c40f","#e74c3c","#d35400","#f39c12","#34495e","#59ABE3","#446CB3","#E67E22"};
	
	public GridAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		mCount = 20;
		mItems = new ArrayList<String>(mCount);
		// x runs from 1 to 20, so position p holds the label p+1. For example, position 0 shows
		// "1".
		for ( int x = 1; x < 21; x++ ) {
			mItems.add(String.valueOf(x));
		}
	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public Object getItem(int position) {
		return mItems.get( position );
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		View rowView = convertView;
		
		// A recycled view is reused as it is. A new view is inflated only when none is given, with
		// attachToRoot set to false because the GridView adds the view itself.
		if ( rowView == null ) {
			
			// mendapatkan baris
			rowView = LayoutInflater.from( parent.getContext() ).inflate( R.layout.list_row, parent, false );
			
		}
		
		//mendapatkan angka
		TextView text = (TextView) rowView.findViewById(R.id.title);
	    text.setText(mItems.get(position));
	    
	  //mendapatkan random warna
	    String randomWarna = bgWarna[new Random().nextInt(bgWarna.length)];
	    Typeface fontBold = Typeface.createFromAsset(parent.getContext().getAssets(),"LDFComicSans.ttf");
	    text.setTypeface(fontBold);
	    text.setBackgroundColor(Color.parseColor(randomWarna));
		
		return rowView;
	}
	
}
