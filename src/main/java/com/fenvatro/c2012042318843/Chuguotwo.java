/*
 * Shows a list screen for the given url. onCreate reads the url and moban extras, shows a modal
 * progress dialog and starts a worker thread that fetches a list of Sort_two through
 * CreateDaoHang.getSortList_twchuguo. A non-empty result is handed to Runnable r through
 * myHandler, and r binds it to the ListView on the main thread. A null or empty result, or any
 * exception, shows an alert whose button finishes the activity. Tapping a row opens Content_new
 * for that row, an options menu offers points, the offers wall, an update check and exit, and
 * onDestroy quits the worker's Looper.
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

import com.fenvatro.amyl.adapter.Apater_twozhuang;
import com.fenvatro.bean.Sort_two;
import com.fenvatro.updateInterface.UpdateCheck;

import fenvatro.Createbh.CreateDaoHang;

import java.net.URLEncoder;
import java.util.ArrayList;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

public class Chuguotwo extends Activity {
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;

	/**
	 * Taken from the "url" extra and passed unchanged to the fetch on the worker thread.
	 */
	private String url;
	/**
	 * Written by the worker thread, then read on the main thread by r and the click listener; r is
	 * posted only after this assignment, so it never sees null.
	 */
	private ArrayList<Sort_two> myListSorts;
	/**
	 * Second argument to the fetch, from the "moban" extra; getStringExtra gives null when the
	 * extra is absent.
	 */
	private String moban;
	/**
	 * Read from the "num" extra, 0 when the extra is missing.
	 */
	private int sum;
	private String title;
	private ListView myListView;
	/**
	 * Built during construction on the main thread, so it is bound to the main Looper and whatever
	 * is posted to it runs on the UI thread.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	
	//更新程序
			private UpdateCheck updateCheck = new UpdateCheck(this);
					/**
					 * Order matters here: the layout is set before r looks up listView_title, and
					 * the worker starts last so the progress dialog already exists when a failure
					 * path dismisses it.
					 */
					@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
			
				setContentView(R.layout.neiyelie);//对应主网页面

				updateCheck.inStart();
				
		        	Intent intent=getIntent();
		         	url=intent.getStringExtra("url");///传递的URl
		         	moban=intent.getStringExtra("moban");
		         	sum=intent.getIntExtra("num", 0);
		         	// Indeterminate dialog (fourth argument true) that stays up until the worker
		         	// dismisses it or the user presses Back.
		         	final ProgressDialog progressDialog = ProgressDialog.show(Chuguotwo.this, "请稍等",
		     				"数据加载中...", true);
		         	progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
		    			public boolean onKey(DialogInterface dialog, int keyCode,
		    					KeyEvent event) {
		    				// Back only closes the dialog; returning false leaves the key event
		    				// unconsumed, and the fetch keeps running in the background.
		    				if(keyCode==KeyEvent.KEYCODE_BACK){
		    					progressDialog.dismiss();
		    				}
		    				return false;
		    			}
		    		});
		         	new Thread() {
		    			@Override
		    			public void run() {
		    				// The failure dialogs are built on this worker thread, which needs its
		    				// own Looper for them. loop() below then keeps the thread serving them
		    				// until onDestroy quits it.
		    				Looper.prepare();
		    				loaderLooper = Looper.myLooper();
		    				try {
		    					// Blocking network fetch, done here so the UI thread is not held
		    					// up.
		    					myListSorts = CreateDaoHang.getSortList_twchuguo(url, moban);
		    					// A null list and an empty list both count as failure and take the
		    					// alert branch.
		    					if (null != myListSorts && myListSorts.size() != 0) {// 网络连接成功
		    						// Views may only be changed on the main thread, so the list is
		    						// handed over by posting r instead of being bound here.
		    						myHandler.post(r);
		    					}else{
		    						progressDialog.dismiss();
		    						// No alert is built once the activity is finishing, so no
		    						// dialog is attached to a window that is going away.
		    						if (!isFinishing())
		    						new AlertDialog.Builder(Chuguotwo.this)
		    						.setTitle("网络信号异常1")
		    						.setMessage("请查看网络连接，请稍后再试...")
		    						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

		    							@Override
		    							public void onClick(
		    									DialogInterface dialog,int which) {

		    								// Confirming the alert closes this screen and returns
		    								// to the one that started it.
		    								Chuguotwo.this.finish();

		    							}
		    						}).show();
		    					} 
		    				} catch (Exception e) {
		    					// Any exception from the fetch, runtime ones included, ends here
		    					// and shows the same alert with a different title.
		    					progressDialog.dismiss();
		    					if (!isFinishing())
		    					new AlertDialog.Builder(Chuguotwo.this)
		    					.setTitle("网络信号异常2")
		    					.setMessage("请查看网络连接，请稍后再试...")
		    					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

		    						@Override
		    						public void onClick(
		    								DialogInterface dialog,int which) {

		    							Chuguotwo.this.finish();

		    						}
		    					}).show();
		    				}
		    				// Reached on every path; dismissing a dialog that is already dismissed
		    				// has no effect, so the earlier calls do not clash with this one.
		    				progressDialog.dismiss();
		    				Looper.loop();
		    			}
		    		}.start();		
		         	
		  

	}
					/**
					 * Runs on the main thread after a successful fetch, when myListSorts holds at
					 * least one element.
					 */
					final Runnable r = new Runnable() {
						@Override
						public void run() {
							myListView = (ListView) findViewById(R.id.listView_title);
							myListView.setVerticalScrollBarEnabled(false);
							// The adapter gets the ListView as well as the data list.
							myListView.setAdapter(new Apater_twozhuang(Chuguotwo.this, myListSorts,
									myListView));
							myListView
									.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> parent, View view,
												int position, long id) {
											// position indexes myListSorts directly because the
											// adapter is built from that same list.
											Intent intent = new Intent();// activity创建
											
											intent.setClass(Chuguotwo.this, Content_new.class);// 当前activity跳转到下一个activity
											// The row's getSortName value is URL-encoded before it
											// is appended as the url query parameter, so spaces or
											// & in it cannot split the query string.
											intent.putExtra(
													"url",
													"http://helper.fenvatro.net/html/GetAreaSource?id=content&RemoveCssToHtml=showpage&removehref=true&RemoveScript=true&url="+ URLEncoder.encode(myListSorts.get(position).getSortName()));
											// The "title" extra carries the row's getUrl value,
											// and moban goes on as an empty string.
											intent.putExtra("title", myListSorts.get(position).getUrl());
											intent.putExtra("moban","");
											startActivity(intent);

										}
									});
						}
					};
					
					 /**
					  * Opens the dialer with a fixed number filled in; ACTION_DIAL does not place
					  * the call itself.
					  */
					 public void Deil(View v){
					    	
					    		System.out.println("-----------");
							   Intent intent= new Intent( Intent.ACTION_DIAL,Uri.parse("tel:4000-000-000"));
							    
							    startActivity(intent);
					    }
					 
					 
						/**
						 * Adds four items with ids Menu.FIRST to Menu.FIRST+3;
						 * onOptionsItemSelected dispatches on these ids, so the two must change
						 * together.
						 */
						public boolean onCreateOptionsMenu(Menu menu){
							//添加菜单项
							menu.add(Menu.NONE,Menu.FIRST,1,"查看积分");
							
							menu.add(Menu.NONE,Menu.FIRST+1,2,"打开积分墙");//返回到计分墙界面
							
							menu.add(Menu.NONE,Menu.FIRST+2,3,"检测更新");
							//添加关闭菜单
							menu.add(Menu.NONE,Menu.FIRST+3,4,"退出");
							return super.onCreateOptionsMenu(menu);
						}
						//菜单项被选择
						public boolean onOptionsItemSelected(MenuItem item){
							// Looks up the current points balance and shows it in a plain alert.
							if(item.getItemId() == Menu.FIRST){
								int  amount =YoumiPointsManager.queryPoints(this);
								showMessageBox("查看积分","您的积分是:"+amount);
								
							}else if(item.getItemId() == Menu.FIRST+1){
								
								YoumiOffersManager.showOffers(this,0);
								
								
								
							}else if(item.getItemId()==Menu.FIRST+2){
								updateCheck.inMenu();
							}else if(item.getItemId()==Menu.FIRST+3){
								// Ends the whole process at once instead of finishing only this
								// activity.
								System.exit(0);
							}
							return super.onOptionsItemSelected(item);
							
						}
						//显示消息盒子
						private void showMessageBox(String title,String msg){
							// Any exception from building or showing the dialog is swallowed, so
							// the menu action then shows nothing.
							try{
								new AlertDialog.Builder(this).setTitle(title).setMessage(msg).create().show();
								
							}catch(Exception e){
								//ignore
							}
							
						}
						
					


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The worker sets loaderLooper only after it starts, so this can still be null if the
		// activity is destroyed first; quit() makes Looper.loop() return, and the thread ends.
		if (loaderLooper != null) {
			loaderLooper.quit();
		}
	}
}
