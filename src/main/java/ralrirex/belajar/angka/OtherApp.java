/*
 * Shows the web page whose address arrives in the launching intent's "url" extra inside a WebView
 * with JavaScript and DOM storage enabled. On creation, a NetworkChecker decides between loading
 * the page and an offline state that shows a message and a button. WebPageClient hides the
 * progress bar once a page finishes loading.
 */
package ralrirex.belajar.angka;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

public class OtherApp extends Activity {

	private WebView webView;
	/**
	 * Starts as "show" and becomes "hide" after a page finishes loading; nothing here sets it
	 * back.
	 */
	String pageState = "show";
	private ProgressBar progressBar;
	String url;
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.otherappwebview);
		NetworkChecker nc = new NetworkChecker();
		Button btnReload = (Button) findViewById(R.id.btnReload);		
		webView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		WebPageClient webClient = new WebPageClient();
		webView.setWebViewClient(webClient);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
		// Read from the intent extra named "url" and used as is, without any check.
		url = getIntent().getStringExtra("url");
		// Connectivity is checked only once, at creation, so a later connection does not load the
		// page.
		if(nc.isConnected(this)){
			try {
				webView.loadUrl(url);
				// The button is hidden only after loadUrl returns without throwing.
				btnReload.setVisibility(View.GONE);
			} catch (Exception exc) {
			}
		}else{
			CharSequence message = "Untuk membuka halaman ini kamu perlu koneksi internet.";
			Toast t = Toast.makeText(this, message, Toast.LENGTH_LONG);
			t.show();
			// Offline, the progress bar and the WebView are both hidden, leaving the message and
			// the button as the only feedback.
			progressBar.setVisibility(View.GONE);
			webView.setVisibility(View.GONE);
			btnReload.setVisibility(View.VISIBLE);
			btnReload.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Clicking closes the activity rather than retrying the load.
					finish();					
				}
			});
		}
	}

	/**
	 * The first page still loads here, because loadUrl is not routed through
	 * shouldOverrideUrlLoading. Each later non-null link goes to an ACTION_VIEW intent and returns
	 * true, so the WebView never navigates away; a link that no app can open is ignored.
	 */
	private class WebPageClient extends WebViewClient {
        // Open links in an external app
        public boolean shouldOverrideUrlLoading(WebView view, String url) {if (url != null) {Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));try {startActivity(browserIntent);} catch (ActivityNotFoundException e) {} return true;
        }	return false;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (pageState.equals("show")) {

            }
        }
        @Override
        public void onPageFinished(WebView view, String urlNotUsed) {
            pageState = "hide";
            // Runs on every finished page, so the progress bar stays hidden after the first load
            // completes.
            progressBar.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            super.onPageFinished(view, urlNotUsed);
        }
    }
    
}
