/*
 * Shows a list of entries loaded from the url and moban extras of the starting Intent. onCreate
 * shows a progress dialog and starts a loader thread that calls CreateDaoHang.getSortList_two. A
 * non-empty result is handed to the main thread by posting the Runnable r to myHandler, and r
 * fills the ListView. A null, empty or failed result shows an error dialog whose button finishes
 * the activity. Tapping an entry opens Content_new with a helper URL that wraps the entry's
 * encoded URL, and the options menu offers points, the offers wall, an update check and exit.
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

import com.fenvatro.amyl.adapter.Apater_two;
import com.fenvatro.bean.Sort_two;
import com.fenvatro.updateInterface.UpdateCheck;

import fenvatro.Createbh.CreateDaoHang;

import java.net.URLEncoder;
import java.util.ArrayList;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

public class Neiye_fengjing extends Activity {
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;

	private String url;
	private String moban;
	private String title;
	private ArrayList<Sort_two> myListSorts;
	private int sum;
	/**
	 * Built on the thread that constructs the activity, the main thread, so runnables posted from
	 * the loader thread run where views may be touched. handleMessage adds nothing to the default.
	 */
	private Handler myHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			 
		}
		
	};
	private UpdateCheck updateCheck;
	private ListView myListView;
	/**
	 * UpdateCheck is created before onCreate runs, so inStart and inMenu both have an instance.
	 */
	public  Neiye_fengjing() {
		updateCheck = new UpdateCheck(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neiyelie);
		updateCheck.inStart();
		Intent in = getIntent();
		url=in.getStringExtra("url");
		moban=in.getStringExtra("moban");
		sum=in.getIntExtra("num", 0);
		// The dialog is indeterminate. The back key can dismiss it early, and the loader thread
		// dismisses it on every path.
		final ProgressDialog progressDialog = ProgressDialog.show(Neiye_fengjing.this, "请稍等",
		"数据加载中...", true);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					progressDialog.dismiss();
				}
				// Returning false leaves the back key to the dialog's own handling after the
				// dismiss.
				return false;
			} 
		}); 

		new Thread() {
			public void run() {
				// Looper.prepare lets this worker thread build and show AlertDialogs. Looper.loop
				// at the end keeps the thread alive to serve that dialog until onDestroy quits the
				// looper.
				Looper.prepare(); 
				loaderLooper = Looper.myLooper();
				try {
					// The network fetch runs off the main thread, and its result is published
					// through the myListSorts field that r reads later.
					myListSorts = CreateDaoHang.getSortList_two(url,moban);
					// Null and an empty list are both treated as a failed load.
					if(myListSorts==null||myListSorts.size()==0){
						progressDialog.dismiss();
						// isFinishing keeps a dialog from being shown for an activity that is
						// already closing, for example after the user backs out during loading.
						if (!isFinishing())
						new AlertDialog.Builder(Neiye_fengjing.this)
						.setTitle("网络信号异常1")
						.setMessage("请查看网络连接，请稍后再试...")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// finish leads to onDestroy, which quits loaderLooper and so ends
								// this thread.
								finish();																			
							}
						}).show();
					}else{
					myHandler.post(r);
					}
				} catch (Exception e) {
					// Any exception from the fetch gets the same dialog as an empty result. Its
					// title ends in 2 instead of 1, so the two causes can be told apart.
					progressDialog.dismiss();
					if (!isFinishing())
					new AlertDialog.Builder(Neiye_fengjing.this)
					.setTitle("网络信号异常2")
					.setMessage("请查看网络连接，请稍后再试...")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();																			
						}
					}).show();
				}
				// This covers the success path, where nothing else closes the progress dialog.
				progressDialog.dismiss();
				// Blocks here, dispatching events for any dialog shown on this thread, until
				// loaderLooper.quit is called.
				Looper.loop();
			}
		}.start();

	} 
	/**
	 * Runs on the main thread after a successful fetch. It binds myListSorts to the list through
	 * Apater_two and sets up item clicks.
	 */
	final	Runnable r = new Runnable() {

		@Override
		public void run() {
			myListView = (ListView) findViewById(R.id.listView_title);
			myListView.setVerticalScrollBarEnabled(false);
			myListView.setAdapter(new Apater_two(Neiye_fengjing.this,myListSorts,myListView));
			myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() { 

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) { 
					Intent in=new Intent();
					in.setClass(Neiye_fengjing.this, Content_new.class);
					// position indexes myListSorts directly. The entry URL is encoded and placed last
					// so its own ? and & stay inside the url parameter.
					in.putExtra("url", "http://helper.example/html/GetAreaSource?id=TD_0_TR_2_TBODY_0_TABLE_0_TD_2_TR_0_TBODY_0_TABLE_7_BODY&removehref=false&RemoveScript=false&url="+URLEncoder.encode(myListSorts.get(position).getUrl()));	
					in.putExtra("title",myListSorts.get(position).getSortName());
					in.putExtra("moban", "");
					startActivity(in);
				}
			});



		}
	};

	/**
	 * Takes a View so it can be bound as a click handler. ACTION_DIAL opens the dialer with the
	 * number filled in but does not place the call.
	 */
	public void Deil(View view){
		System.out.println("-----------");
		Intent myintent=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:400-555-0100"));
		startActivity(myintent);

	}
	 
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The ids 1 to 4 are what onOptionsItemSelected dispatches on, and the order values fix
		// the display order.
		menu.add(0, 1, 1, "查看积分");
		menu.add(0, 2, 2, "打开积分墙");
		menu.add(0, 3, 3, "检测更新");
		menu.add(0, 4, 4, "退出");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == 1) {				
			// Reads the current points balance from YoumiPointsManager and shows it in a message
			// box.
			int points = YoumiPointsManager.queryPoints(Neiye_fengjing.this);
			showMessageBox("查看积分", "您的积分是:" + points);
		} else if (item.getItemId() == 2) {
			YoumiOffersManager.showOffers(this,0);
		} else if (item.getItemId() == 3) {
			updateCheck.inMenu();
		} else if (item.getItemId() == 4) {
			// System.exit ends the whole process, not just this activity.
			System.exit(0);
		}
		return super.onOptionsItemSelected(item);
	} 
	/**
	 * 弹出消息对话框
	 */
	private void showMessageBox(String title, String msg) { 
		// Any exception while building or showing the dialog is swallowed, so on failure nothing
		// appears.
		try {
			AlertDialog.Builder builer = new AlertDialog.Builder(this);
			builer.setTitle(title).setMessage(msg);
			AlertDialog dialog = builer.create();
			dialog.show();

		} catch (Exception e) {

		}
	}

	 

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loaderLooper != null) {
			// Quitting the loader's Looper returns its Looper.loop so the thread can end. Null
			// means the thread had not yet stored its looper.
			loaderLooper.quit();
		}
	}
}
