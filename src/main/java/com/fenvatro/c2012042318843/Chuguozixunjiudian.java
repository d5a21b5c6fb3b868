/*
 * Shows a list of entries loaded in the background from the url and template extras of the
 * launching Intent, and opens a tapped entry in Content_new. onCreate shows a progress dialog and
 * starts a thread that prepares its own Looper and fills myListSorts. On success the thread posts
 * rb to the main-thread handler. On failure it shows an error dialog whose button finishes the
 * activity. rb reads the same shared list, so it runs only after a non-empty load, and onDestroy
 * quits the thread's Looper.
 */
package com.fenvatro.c2012042318843;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvatro.amyl.adapter.Apater_redchugjiudian;
import com.fenvatro.bean.Sort_three;

import fenvatro.Createbh.CreateDaoHang;

import java.net.URLEncoder;
import java.util.ArrayList;

public class Chuguozixunjiudian  extends Activity {
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;

   private int num;
   private ListView myListView;
   private int sum;
   private String url;
   private String moban;
   private ArrayList<Sort_three> myListSorts;
   /**
    * Created during construction on the main thread, so it binds to the main Looper and anything
    * posted through it, such as rb, runs on the UI thread.
    */
   private Handler myHandler=new Handler(){
   	
   	public void handleMessage(Message msg){
   		super.handleMessage(msg);
   		
   	}
   };
   /**
    * Binds myListSorts to the list view and wires taps; the tapped position is used directly as an
    * index into myListSorts.
    */
   final Runnable rb=new Runnable(){
   	
   	public void run(){
   		myListView=(ListView)findViewById(R.id.listView_title);
   		myListView.setVerticalScrollBarEnabled(false);
   		System.out.println("url=====11111111======>");
   		myListView.setAdapter(new Apater_redchugjiudian(Chuguozixunjiudian.this,myListSorts,myListView));
   		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent();
				intent.setClass(Chuguozixunjiudian.this, Content_new.class);
				// The entry's URL is encoded with URLEncoder's one-argument form, which uses the
				// platform default charset, and appended as the last query parameter of a fixed
				// service URL; Content_new receives the combined string with an empty template.
				intent.putExtra("url", "http://helper.example/html/GetAreaSource?id=DIV_0_DIV_3_DIV_5_BODY&removehref=true&removehtml=DIV_2_DIV_0_DIV_3_DIV_5_BODY,UL_0_DIV_0_DIV_3_DIV_5_BODY,A_1_DIV_10_DIV_0_DIV_3_DIV_5_BODY,DIV_12_DIV_0_DIV_3_DIV_5_BODY,api_41852,DIV_0_DIV_2_DIV_0_DIV_3_DIV_5_BODY&RemoveScript=false&url="+URLEncoder.encode(myListSorts.get(position).getUrl()));
				intent.putExtra("title", myListSorts.get(position).getSortName());
				intent.putExtra("moban", "");
				startActivity(intent);				
			}
   		});
   	
   	}
   };
   @Override
   protected void onCreate(Bundle savedInstanceState) {
   	super.onCreate(savedInstanceState);
   	setContentView(R.layout.neiyelie);
   	Intent intent=getIntent();
   	url=intent.getStringExtra("url");
   	sum=intent.getIntExtra("sum", 0);
   	moban=intent.getStringExtra("moban");
   	final ProgressDialog progressDialog=ProgressDialog.show(Chuguozixunjiudian.this, "请稍等","数据加载中...",true);
	   // Back dismisses the dialog, but returning false leaves the key event unconsumed.
	   progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
	    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
		progressDialog.dismiss();
		}
		return false;
	    }});
	   
   	new Thread(){
   		public void run(){
   			// The thread needs its own Looper because the failure paths build and show an
   			// AlertDialog on it; Looper.loop() at the end keeps the thread alive to serve that
   			// dialog until onDestroy quits it.
   			Looper.prepare();
   			loaderLooper = Looper.myLooper();
                   try{
                    System.out.println("url=====uuuuuu222======>");
   		        	myListSorts=CreateDaoHang.getSortList_newsssjiand(url,moban);
   		        	// A null list and an empty list are both treated as failure; the isFinishing
   		        	// check skips the dialog when the activity is already closing.
   		        	if(myListSorts==null||myListSorts.size()==0){
   		        		progressDialog.dismiss();
						if (!isFinishing())
						new AlertDialog.Builder(Chuguozixunjiudian.this)
			            .setTitle("网络信号异常")
			            .setMessage("请查看网络连接，请稍后再试...")
			            .setPositiveButton("确定", new DialogInterface.OnClickListener()
			            {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Chuguozixunjiudian.this.finish();
							}
			            }).show();	   		        			
   		        	}else{
                    	myHandler.post(rb);
                    }
                }catch(Exception e){
                	progressDialog.dismiss();
                	if (!isFinishing())
                	new AlertDialog.Builder(Chuguozixunjiudian.this)
						.setTitle("网络信号异常")
						.setMessage("请查看网络连接，请稍后再试...")
						.setPositiveButton("确定", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Chuguozixunjiudian.this.finish();
							}
						}).show();
               }
               // Reached on every path, so this is where the success path closes the progress
               // dialog.
               progressDialog.dismiss();
   			Looper.loop();
   		}
   	}.start();
   }
/**
 * Takes a View, so it can serve as a click handler; ACTION_CALL places the call to the fixed
 * number directly instead of opening the dialer, which needs the CALL_PHONE permission.
 */
public void Deil(View view){
		System.out.println("-----------");
		Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+"555-0100"));
		
		this.startActivity(intent);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field stays null until the loader thread has run Looper.prepare; volatile makes that
		// thread's write visible here.
		if (loaderLooper != null) {
			loaderLooper.quit();
		}
	}
}
