/*
 * Fetches HTML for the url and template extras through Creatlist.getcontentString2 on a background
 * thread, cleans it, and renders it in a WebView. It also adds a banner ad, runs an update check,
 * and offers the same points, offers-wall, update and exit menu as the list screens. On success
 * the thread posts r to the main-thread handler. An empty result or any exception shows
 * COMMON_DIALOG unless the activity is finishing. onDestroy quits the loader thread's Looper.
 */
package com.fenvatro.c2012042318843;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.fenvatro.updateInterface.UpdateCheck;

import fenvatro.Createbh.Creatlist;

import net.youmi.android.AdView;
import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

public class Content_new extends Activity {
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;

	/**
	 * Created on the main thread, so r runs on the UI thread.
	 */
	private Handler handler=new Handler();
	final int COMMON_DIALOG=1;
	private String sourceString;
	private WebView webView;  
	private String title;
	private String url;
	private String moban;	
	private int sum;
	private String src;
	
	private UpdateCheck updateCheck=new UpdateCheck(this);  //自动更新新版本

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_new);
		updateCheck.inStart();  //自动更新新版本
        //添加广告
		AdView adView=new AdView(this);
		FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		// addContentView lays the banner over the existing layout rather than inside it, pinned to
		// the bottom-right corner.
		params.gravity=Gravity.BOTTOM|Gravity.RIGHT;
		addContentView(adView,params);
        //广告结束
		Intent intent=getIntent();
	    url=intent.getStringExtra("url");
	    moban=intent.getStringExtra("moban");	
	    title=intent.getStringExtra("title");
	    System.out.println("=========="+"url==="+url);
	    System.out.println("=========="+"src==="+src);
	    System.out.println("=========="+"title==="+title);
		final ProgressDialog myProgressDialog = ProgressDialog.show(Content_new.this, getString(R.string.fenvatro_dialog_title),getString(R.string.fenvatro_loadWeb), false);
        
     	// Back dismisses the progress dialog, but returning false leaves the key event unconsumed.
     	myProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){  
     	    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {  
     	        if(keyCode==KeyEvent.KEYCODE_BACK){
     	        	myProgressDialog.dismiss();     	        
     	        }  
     	        return false;  
     	    }});
     	    new Thread(){
     	    	public void run(){
     	    		// The thread gets a Looper because showDialog may run on it; the loop keeps it
     	    		// alive until onDestroy quits it.
     	    		Looper.prepare();
     	    		loaderLooper = Looper.myLooper();
     	    		try{
     	                  // The first whitespace run becomes a blank line, the listed entities are
     	                  // removed, and each data-original becomes src, so <img
     	                  // data-original="a.jpg"> ends as <img src="a.jpg"> and the image loads
     	                  // directly.
     	                  sourceString=Creatlist.getcontentString2(url, moban).replaceFirst("\\s{1,}","\n\n").replaceAll("&ldquo;|&rdquo;|&mdash;|&middot;|&hellip;|&lsquo;|&rsquo;", "").replaceAll("data-original", "src");
     	             
     	                 // An empty result counts as failure; isFinishing skips the dialog when
     	                 // the activity is already closing.
     	                 if(sourceString==null|sourceString.equals("")){
     	                	if(!isFinishing())showDialog(COMMON_DIALOG);
     	                }else{
     	                	handler.post(r);
     	                }
     	    		}catch(Exception e){
     	    			if(!isFinishing())showDialog(COMMON_DIALOG);
     	    		}
     	    		 // Runs on every path, closing the progress dialog after either outcome.
     	    		 myProgressDialog.dismiss();
     				Looper.loop();
     	    	}
     	    }.start();
	}
	/**
	 * showDialog builds COMMON_DIALOG here once and the activity reuses it afterwards; its button
	 * finishes the activity.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog=null;
		switch(id){
		case COMMON_DIALOG:
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle(R.string.fenvatro_dialog_title);
	        builder.setMessage(R.string.fenvatro_loadContent_error);
	        builder.setPositiveButton(R.string.fenvatro_yes, new DialogInterface.OnClickListener()
	        {
				@Override
				public void onClick(DialogInterface dialog, int which) {
						Content_new.this.finish();
			   			
				}
	       });
			dialog=builder.create();
			break;
		
		}
		
		return dialog;
	}
	Runnable r=new Runnable(){
		public void run(){
	    	
			webView=(WebView)findViewById(R.id.webView);
			// Link tags are stripped but their text is kept, so <A href=x>Next</A> becomes Next;
			// the pattern is case-sensitive.
			sourceString=sourceString.replaceAll("<A.*?>|</A>", "");
	   		webView.getSettings().setDefaultTextEncodingName("utf-8");
	   		// Colour 0 is fully transparent, letting the layout's background show through the
	   		// page.
	   		webView.setBackgroundColor(0);
	   		// about:blank as the base URL means the markup is rendered from the string, and the
	   		// page itself is not fetched again.
	   		webView.loadDataWithBaseURL("about:blank", sourceString,"text/html","utf-8",null);
	   		
		}
};
public void Deil(View view){
	System.out.println("-----------");
	// ACTION_DIAL opens the dialer with the fixed number filled in, without placing the call.
	Intent intent=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+"555-0100"));
	
	this.startActivity(intent);
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// The ids 1 to 4 are the values matched in onOptionsItemSelected.
	menu.add(0,1,1,"查看积分");
	menu.add(0,2,2,"打开积分墙");
	menu.add(0,3,3,"检测更新");
	menu.add(0,4,4,"退出");
	return super.onCreateOptionsMenu(menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	if(item.getItemId()==1){//查看积分
		int pointsBalance=YoumiPointsManager.queryPoints(this);
		showMessageBox("查看积分","您的积分是:"+pointsBalance);
	}else if(item.getItemId()==2){//打开积分墙
		YoumiOffersManager.showOffers(Content_new.this, 0);
	}else if(item.getItemId()==3){//检测更新
		updateCheck.inMenu();
	}else if(item.getItemId()==4){//退出
		// Ends the whole process immediately, skipping finish and onDestroy.
		System.exit(0);
	}
	return super.onOptionsItemSelected(item);
}

/**
 * Shows a dialog without buttons that the user closes with Back; exceptions while showing it are
 * swallowed.
 */
private void showMessageBox(String title,String msg){
	try{
		new AlertDialog.Builder(Content_new.this)
		.setTitle(title)
	    .setMessage(msg)
	    .create().show();	
	}catch(Exception e){
	}
	
}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loaderLooper != null) {
			loaderLooper.quit();
		}
	}
}
