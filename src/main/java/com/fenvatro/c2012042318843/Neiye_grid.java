/*
 * Loads a list of Sort_three items on a background thread, using the url and moban extras the
 * activity was started with, and shows them in a grid whose taps open Content_new. onCreate reads
 * the extras, shows a progress dialog and starts a thread that prepares its own Looper and calls
 * CreateDaoHang.getSortList_three. On failure that thread shows an error dialog whose button
 * finishes the activity; otherwise it posts r to myHandler. r runs on the main thread, binds the
 * adapter and sets the click handler, which picks one of two request urls by sum.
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
import android.widget.GridView;

import com.fenvatro.amyl.adapter.Apater_pinpai1;
import com.fenvatro.bean.Sort_three;
import com.fenvatro.updateInterface.UpdateCheck;

import fenvatro.Createbh.CreateDaoHang;

import java.net.URLEncoder;
import java.util.ArrayList;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

public class Neiye_grid extends Activity {
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;

	/**
	 * Assigned by the loader thread before r is posted, then read only by r and the click handler,
	 * so grid positions index into this same list.
	 */
	private ArrayList<Sort_three> myListSorts;// 主类
	private GridView myListView;
	/**
	 * Created while the activity is constructed on the main thread, so it is bound to the main
	 * Looper and post(r) runs r there.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}

	};
	private String url;
	private String moban;
	private String title;
	private UpdateCheck updateCheck = new UpdateCheck(this);
	/**
	 * Copied from the num extra, or 0 when absent; only 5 selects the first request url on click,
	 * so the 4 sent by Neiye_jiudian takes the second.
	 */
	private  int sum = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid);
		
		updateCheck.inStart();
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		moban = intent.getStringExtra("moban");
		title = intent.getStringExtra("title");
		sum = intent.getIntExtra("num", 0);
		System.out.println("首页获得的数据" + url + "===\n" + moban + "start\nend");
		final ProgressDialog progressDialog = ProgressDialog.show(
				Neiye_grid.this, "请稍等", "数据加载中...", true);
		// show with these arguments gives a dialog that back does not cancel on its own, so this
		// listener dismisses it; returning false leaves the key event unconsumed.
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					progressDialog.dismiss();
				}
				return false;
			}
		});
		new Thread() {
			@Override
			public void run() {
				// Prepared so the AlertDialog and its click callbacks have a Looper on this
				// thread; the Looper is published for onDestroy.
				Looper.prepare();
				loaderLooper = Looper.myLooper();
				try {
					myListSorts = CreateDaoHang.getSortList_three(url, moban);
					// A null or empty list is handled like an exception: the grid is never filled
					// and the OK button finishes the activity.
					if (myListSorts == null || myListSorts.size() == 0) {
						progressDialog.dismiss();
						// Skipped once the activity is finishing, so no dialog is built for a
						// closing window.
						if (!isFinishing())
						new AlertDialog.Builder(Neiye_grid.this)
								.setTitle("网络信号异常")
								.setMessage("请查看网络连接，请稍后再试...")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										 Neiye_grid.this.finish();
									}
								}).show();
					} else {
						myHandler.post(r);
					}
				} catch (Exception e) {
					progressDialog.dismiss();
					if (!isFinishing())
					new AlertDialog.Builder(Neiye_grid.this)
							.setTitle("网络信号异常")
							.setMessage("请查看网络连接，请稍后再试...")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Neiye_grid.this.finish();
								}
							}).show();
				}
				// Reached on every path, so the progress dialog is also dismissed on success,
				// possibly after r has started.
				progressDialog.dismiss();
				// Keeps the thread alive to dispatch the error dialog's events; it returns only
				// after onDestroy quits this Looper.
				Looper.loop();
			}

		}.start();
	}

	final Runnable r = new Runnable() {
		public void run() {
			myListView = (GridView) findViewById(R.id.listView_title);
			myListView.setVerticalScrollBarEnabled(false);
			myListView.setAdapter(new Apater_pinpai1(Neiye_grid.this,
					myListSorts, myListView));
			
			myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent();
					// Example: opened from Neiye_jiudian with num 4, sum is 4 and the else branch
					// runs.
					if(sum==5){					
					intent.setClass(Neiye_grid.this, Content_new.class);
					// The tapped item's sort name is URL-encoded with the platform default charset
					// and appended as the url query parameter.
					intent.putExtra(
							"url",
							"http://service.example/html/GetAreaSource?id=DIV_0_DIV_2_hotelsDetail,IMG_0_focusImg,DIV_0_d_hlistj&RemoveHtml=DIV_1_DIV_1_DIV_14_DIV_0_d_hlistj,DIV_0_DIV_20_DIV_0_d_hlistj,IntroduceMore,DIV_1_DIV_20_DIV_0_d_hlistj,DIV_0_divRoomImage,DIV_4_DIV_0_d_hlistj,UL_1_DIV_1_DIV_0_d_hlistj&removehref=true&RemoveScript=true&url="
									+ URLEncoder.encode(myListSorts.get(position)
											.getSortName()));
					// The item's getjia value becomes the title; moban is sent empty.
					intent.putExtra("title", myListSorts.get(position).getjia());
					intent.putExtra("moban", "");
					startActivity(intent);
					}else {
						intent.setClass(Neiye_grid.this, Content_new.class);
						intent.putExtra("url",
								"http://service.example/html/GetAreaSource?id=TD_0_TR_0_TBODY_0_TABLE_2_BODY&RemoveHtml=TABLE_1_TD_1_TR_0_TBODY_0_TABLE_0_TD_0_TR_0_TBODY_0_TABLE_2_BODY,TABLE_0_TD_0_TR_0_TBODY_0_TABLE_0_LineInfoTabcont1&removehref=true&RemoveScript=false&url="
										+ URLEncoder.encode(myListSorts.get(position)
												.getSortName()));
						intent.putExtra("title", myListSorts.get(position).getjia());
						intent.putExtra("moban", "");
						startActivity(intent);
					}
				}
			});
		}
	};

	/**
	 * Takes a View, as an XML onClick handler requires; ACTION_DIAL only opens the dialer with the
	 * number filled in.
	 */
	public void Deil(View view) {
		System.out.println("-----------");
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:555-0100"));
		startActivity(intent);
	}
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		 // Item ids Menu.FIRST through FIRST+3 are the values onOptionsItemSelected dispatches on.
		 menu.add(Menu.NONE, Menu.FIRST, 1, "查看积分");
	 	 menu.add(Menu.NONE, Menu.FIRST+1, 2, "打开积分墙");
	 	 menu.add(Menu.NONE, Menu.FIRST+2, 3, "检测更新");
	 	 menu.add(Menu.NONE, Menu.FIRST+3, 4, "退出");
	 	 return super.onCreateOptionsMenu(menu);
     }
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		 //查看积分
	     if (item.getItemId() == Menu.FIRST) {
	    	 int point = YoumiPointsManager.queryPoints(this);//1.查看当前的积分状况
	    	 showMessageBox("查看积分", "您的积分是:"+point);
	     //打开积分墙
	     } else if (item.getItemId() == Menu.FIRST+1) {
	    	 YoumiOffersManager.showOffers(this, 0);
	     }else if(item.getItemId() == Menu.FIRST+2){	
				updateCheck.inMenu();		
		} 
	     else if (item.getItemId() == Menu.FIRST+3) {
	    	System.exit(0);
 		}
	     return super.onOptionsItemSelected(item);
	 }
	 	
	 
	 /**
	  * The dialog has no buttons; any exception from building or showing it is caught, so the menu
	  * action still returns normally.
	  */
	 private void showMessageBox(String title,String msg){
		try {
			AlertDialog dialog=new AlertDialog.Builder(Neiye_grid.this)
				.setTitle(title)
				.setMessage(msg)
				.create();
			dialog.show();
		} catch (Exception e) {
			
		}
	 }


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null if the loader thread has not yet prepared its Looper; quitting ends Looper.loop so
		// the thread can exit.
		if (loaderLooper != null) {
			loaderLooper.quit();
		}
	}
}
