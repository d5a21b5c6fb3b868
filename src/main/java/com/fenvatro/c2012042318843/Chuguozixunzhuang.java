/*
 * Shows a list of entries loaded in the background from the url and template extras, opens a
 * tapped entry in Content_new, and adds an options menu for points, an offers wall, an update
 * check and exit. onCreate starts the update check, shows a progress dialog and launches a thread
 * with its own Looper that fills myListSorts. On success the thread posts rb to the main-thread
 * handler. On failure it shows an error dialog whose button finishes the activity. onDestroy quits
 * the thread's Looper.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvatro.amyl.adapter.Apater_redchugzx;
import com.fenvatro.bean.Sort_three;
import com.fenvatro.updateInterface.UpdateCheck;

import fenvatro.Createbh.CreateDaoHang;

import java.net.URLEncoder;
import java.util.ArrayList;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

public class Chuguozixunzhuang extends Activity {
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;

   private int num;
   private ListView myListView;
   private int sum;
   private String url;
   private String moban;
   private ArrayList<Sort_three> myListSorts;
   /**
    * Bound to the main Looper because it is created during construction on the main thread; rb
    * posted through it runs on the UI thread.
    */
   private Handler myHandler=new Handler(){
   	
   	public void handleMessage(Message msg){
   		super.handleMessage(msg);
   		
   	}
   };
   /**
    * Built at field initialisation with this activity; inStart runs in onCreate and inMenu from
    * menu item 3.
    */
   private UpdateCheck updateCheck=new UpdateCheck(this);  //自动更新新版本
   /**
    * Binds the loaded list to the list view; a tap indexes myListSorts by position.
    */
   final Runnable rb=new Runnable(){
   	
   	public void run(){
   		myListView=(ListView)findViewById(R.id.listView_title);
   		myListView.setVerticalScrollBarEnabled(false);
   		System.out.println("url=====11111111======>");
   		myListView.setAdapter(new Apater_redchugzx(Chuguozixunzhuang.this,myListSorts,myListView));
   		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent();
				intent.setClass(Chuguozixunzhuang.this, Content_new.class);
				// Unlike the URL-based lists, here the entry's sort name is what gets encoded into
				// the service URL, and getjia supplies the title extra.
				intent.putExtra("url", "http://helper.example/html/GetAreaSource?id=DIV_2_DIV_2_DIV_1_mainbar&removehref=false&RemoveScript=false&url="+URLEncoder.encode(myListSorts.get(position).getSortName()));
				intent.putExtra("title", myListSorts.get(position).getjia());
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
   	updateCheck.inStart(); //自动更新新版本
   	Intent intent=getIntent();
   	url=intent.getStringExtra("url");
   	sum=intent.getIntExtra("sum", 0);
   	moban=intent.getStringExtra("moban");
   	final ProgressDialog progressDialog=ProgressDialog.show(Chuguozixunzhuang.this, "请稍等","数据加载中...",true);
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
   			// The thread needs a Looper because the failure dialogs are built and shown on it; the
   			// loop at the end keeps it alive until onDestroy quits it.
   			Looper.prepare();
   			loaderLooper = Looper.myLooper();
                   try{
                    System.out.println("url=====uuuuuu222======>");
   		        	myListSorts=CreateDaoHang.getSortList_new(url,moban);
   		        	System.out.println("url=====uuuuuu333======>");
   		        	// Null and empty results both count as failure; isFinishing prevents showing a
   		        	// dialog for an activity that is closing.
   		        	if(myListSorts==null||myListSorts.size()==0){
   		        		progressDialog.dismiss();
						if (!isFinishing())
						new AlertDialog.Builder(Chuguozixunzhuang.this)
			            .setTitle("网络信号异常")
			            .setMessage("请查看网络连接，请稍后再试...")
			            .setPositiveButton("确定", new DialogInterface.OnClickListener()
			            {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Chuguozixunzhuang.this.finish();
							}
			            }).show();	   		        			
   		        	}else{
                    	myHandler.post(rb);
                    }
                }catch(Exception e){
                	progressDialog.dismiss();
                	if (!isFinishing())
                	new AlertDialog.Builder(Chuguozixunzhuang.this)
						.setTitle("网络信号异常")
						.setMessage("请查看网络连接，请稍后再试...")
						.setPositiveButton("确定", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Chuguozixunzhuang.this.finish();
							}
						}).show();
               }
               // Reached on every path, so the success path's progress dialog closes here.
               progressDialog.dismiss();
   			Looper.loop();
   		}
   	}.start();
   }
public void Deil(View view){
		System.out.println("-----------");
		// ACTION_DIAL only opens the dialer with the fixed number filled in; no call is placed
		// without the user.
		Intent intent=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+"555-0100"));
		
		this.startActivity(intent);
	}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Item ids 1 to 4 are the values matched in onOptionsItemSelected, and the fourth argument
	// sets the display order.
	menu.add(0,1,1,"查看积分");
	menu.add(0,2,2,"打开积分墙");
	menu.add(0,3,3,"检测更新");
	menu.add(0,4,4,"退出");
	return super.onCreateOptionsMenu(menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	if(item.getItemId()==1){//查看积分
		// The current balance is queried synchronously on the UI thread and shown in a plain
		// message box.
		int pointsBalance=YoumiPointsManager.queryPoints(this);
		showMessageBox("查看积分","您的积分是:"+pointsBalance);
	}else if(item.getItemId()==2){//打开积分墙
		YoumiOffersManager.showOffers(Chuguozixunzhuang.this, 0);
	}else if(item.getItemId()==3){//检测更新
		updateCheck.inMenu();
	}else if(item.getItemId()==4){//退出
		// System.exit ends the whole process at once, skipping the normal finish and onDestroy
		// path.
		System.exit(0);
	}
	return super.onOptionsItemSelected(item);
}

/**
 * Shows a dialog without buttons, so the user closes it with Back; any exception while building or
 * showing it is swallowed.
 */
private void showMessageBox(String title,String msg){
	try{
		new AlertDialog.Builder(Chuguozixunzhuang.this)
		.setTitle(title)
	    .setMessage(msg)
	    .create().show();	
	}catch(Exception e){
	}
	
}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null until the loader thread has reached Looper.prepare.
		if (loaderLooper != null) {
			loaderLooper.quit();
		}
	}
}
