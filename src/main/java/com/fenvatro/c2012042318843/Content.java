/*
 * Loads a text passage for the url, start, end and template extras through
 * Creatlist.getcontentString on a background thread, cleans it into plain lines and shows it in a
 * TextView under the title extra. On success the thread posts r to the main-thread handler. An
 * empty result or any exception shows the managed dialog COMMON_DIALOG, whose button finishes the
 * activity. The back button finishes the activity through onClick, and onDestroy quits the loader
 * thread's Looper.
 */
package com.fenvatro.c2012042318843;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import fenvatro.Createbh.Creatlist;

public class Content extends Activity implements View.OnClickListener{
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;

/**
 * Created on the main thread, so r posted through it runs on the UI thread.
 */
private Handler handler=new Handler();
final int COMMON_DIALOG=1;
private int tems;
private TextView TV;
private String url;
private String moban;
private String start;
private String end;
private String names;
private String sourceString;
private String title;
   @Override
   protected void onCreate(Bundle savedInstanceState) {
   	super.onCreate(savedInstanceState);
   	setContentView(R.layout.content);
	   Intent intent=getIntent();
	   tems=intent.getIntExtra("tems", 0);
	   url=intent.getStringExtra("url");
	   moban=intent.getStringExtra("moban");
	   start=intent.getStringExtra("start");
	   end=intent.getStringExtra("end");
	   title=intent.getStringExtra("title");
	   names=intent.getStringExtra("names");
	   Button btn=(Button)findViewById(R.id.back);
	   // This activity is the click listener only for the back button, so onClick does not check
	   // which view was clicked.
	   btn.setOnClickListener(this);
	   TextView bt=(TextView)findViewById(R.id.image_logo);
	   bt.setText(title);
   	 // The last argument, false, makes the dialog non-indeterminate; it is dismissed by the loader
   	 // thread once loading ends.
   	 final ProgressDialog myProgressDialog=ProgressDialog.show(Content.this, "请稍等","数据正在加载中",false);
   	 new Thread(){
   		 public void run(){
   			 // The thread gets a Looper because showDialog may be called from it; Looper.loop
   			 // keeps it alive until onDestroy quits it.
   			 Looper.prepare();
   			 loaderLooper = Looper.myLooper();
   				try{
   					// Runs of two or more whitespace characters become one newline, then listed
   					// entities are removed. &rdquo; becomes a space and &times; becomes "x".
   					// Finally the first remaining whitespace run becomes a newline, so "a   b"
   					// ends as "a\nb".
   					sourceString=Creatlist.getcontentString(url,start, end, moban, "utf-8").replaceAll("\\s{2,}", "\n").replaceAll("&ldquo;", "").replaceAll("&rdquo;", " ").replaceAll("&dquo;", "").replaceAll("&dquo;", "").replaceAll("&hellip;", "").replaceAll("&middot;", "").replaceAll("&gt;", "").replaceAll("&times;", "x").replaceAll("&lsquo;", "").replaceAll("&quot;", "").replaceAll("&rsquo;", "").replaceAll("&zwj;", "").replaceAll("&mdash;", "").replaceAll("&bull;", "").replaceFirst("\\s{1,}", "\n");
   					// An empty cleaned string is treated as a failure just like a thrown
   					// exception.
   					if(sourceString==null|sourceString.equals("")){
   						showDialog(COMMON_DIALOG);
   					}else{
   	   					handler.post(r);  
   					}
   				}catch(Exception e){
   					showDialog(COMMON_DIALOG);
   				}
   				// Reached on success and failure alike, so the progress dialog always closes here.
   				myProgressDialog.dismiss();
   			 Looper.loop();
   		 }
   	 }.start();

   }
   /**
    * Called by showDialog the first time an id is requested; the activity caches the built dialog
    * and reuses it on later calls, and any id other than COMMON_DIALOG yields null.
    */
   @Override
   protected Dialog onCreateDialog(int id) {
   	Dialog dialog=null;
   	switch(id){
   	case COMMON_DIALOG:
   		AlertDialog.Builder builder=new AlertDialog.Builder(this);
   		builder.setIcon(android.R.drawable.ic_dialog_info);
   		builder.setTitle("网络信号异常");
           builder.setMessage("对不起，获取数据出了问题...");
           builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
           {
				@Override
				public void onClick(DialogInterface dialog, int which) {
	   				Content.this.finish();
				}
          });
           dialog=builder.create();
       	break;
   	   	 
   	}
   	return dialog; 
   }
   /**
    * Runs on the UI thread after the loader thread has assigned sourceString, so the TextView is
    * only touched there.
    */
   Runnable r=new Runnable(){
	   public void run(){
       	
		   TV=(TextView)findViewById(R.id.content);
           TV.setText(sourceString);
	   }
   };
@Override
public void onClick(View v) {
	finish();
}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loaderLooper != null) {
			loaderLooper.quit();
		}
	}
}
