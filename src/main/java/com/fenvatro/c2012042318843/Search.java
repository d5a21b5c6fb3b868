package com.fenvatro.c2012042318843;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the address Mainone's search box built in a WebView.
 */
public class Search extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		WebView webView = (WebView) findViewById(R.id.web1);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
