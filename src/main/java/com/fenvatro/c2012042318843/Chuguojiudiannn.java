/*
 * Screen that loads a list of Sort_two entries for the url and moban passed in its Intent and
 * shows them in a ListView. onCreate shows a spinner and starts a worker thread with its own
 * Looper, which fetches the list through CreateDaoHang. If the list is null or empty, or the fetch
 * throws, the worker shows an error dialog whose button finishes the activity. Otherwise it posts
 * r to myHandler, and r binds the list and opens Content_new for a tapped item. The worker keeps
 * looping until onDestroy quits its Looper.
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

import com.fenvatro.amyl.adapter.Apater_twojiudian;
import com.fenvatro.bean.Sort_two;
import com.fenvatro.updateInterface.UpdateCheck;

import fenvatro.Createbh.CreateDaoHang;

import java.net.URLEncoder;
import java.util.ArrayList;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

public class Chuguojiudiannn extends Activity {
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;

	private int sum;
	private String url;
	private String moban;
	private ListView myListView;
	private String title;
	private ArrayList<Sort_two> myListSorts;
	/**
	 * Built while the activity is constructed on the UI thread, so runnables the worker posts here
	 * run on the UI thread, where the ListView may be touched.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	private UpdateCheck updateCheck = new UpdateCheck(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neiyelie);
		updateCheck.inStart();
		
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		moban = intent.getStringExtra("moban");
		sum = intent.getIntExtra("num", 0);
		// This overload makes the spinner indeterminate and non-cancelable, so Back would not
		// close it; the key listener below dismisses it by hand and returns false to leave the
		// event unconsumed.
		final ProgressDialog progressDialog = ProgressDialog.show(this,
				"请稍等", "数据加载中...", true);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					progressDialog.dismiss();
				}
				return false;
			}
		});

		new Thread() {
			public void run() {
				// The error dialogs below are built and shown on this thread, which needs its own
				// Looper for them.
				Looper.prepare();
				loaderLooper = Looper.myLooper();
				try {
					// An empty result and a thrown exception both end in an error dialog; only the
					// titles differ, so the two cases can be told apart.
					myListSorts = CreateDaoHang.getSortList_twchuguo(url,moban);
					if (myListSorts == null || myListSorts.size() == 0) {
						progressDialog.dismiss();
						// No dialog is shown once the activity is finishing; otherwise its button
						// closes the activity.
						if (!isFinishing())
						new AlertDialog.Builder(Chuguojiudiannn.this)
								.setTitle("网络信号异常1")
								.setMessage("请查看网络连接，请稍后再试...")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												Chuguojiudiannn.this.finish();
											}
										}).show();
					} else {
						// myListSorts is assigned before this post, so r reads the loaded list on
						// the UI thread.
						myHandler.post(r);
					}
				} catch (Exception e) {
					progressDialog.dismiss();
					if (!isFinishing())
					new AlertDialog.Builder(Chuguojiudiannn.this)
							.setTitle("网络信号异常2")
							.setMessage("请查看网络连接，请稍后再试...")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Chuguojiudiannn.this.finish();
										}
									}).show();
				}
				// Runs after the success, empty and exception paths alike, so the spinner is gone
				// before the thread parks in its loop.
				progressDialog.dismiss();
				// Blocks so the worker's dialogs can handle events, until onDestroy quits this
				// loop.
				Looper.loop();
			}
		}.start();
	}

	final Runnable r = new Runnable() {
		public void run() {
			myListView = (ListView) findViewById(R.id.listView_title);
			myListView.setVerticalScrollBarEnabled(false);
			myListView.setAdapter(new Apater_twojiudian(Chuguojiudiannn.this,
					myListSorts, myListView));
			myListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent();
							intent.setClass(Chuguojiudiannn.this,
									Content_new.class);
							intent.putExtra(
									"url",
									"http://helper.example/html/GetAreaSource?id=summary&removehref=false&RemoveScript=false&url="
											+ URLEncoder.encode(myListSorts.get(
													position).getUrl()));
							intent.putExtra("title",
									myListSorts.get(position).getSortName());
							intent.putExtra("moban", "");
							startActivity(intent);
						}
					});
		}
	};

	/**
	 * ACTION_DIAL only fills in the dialer; the user still places the call.
	 */
	public void Deil(View v) {
		System.out.println("-----------");
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:4000-000-000"));
		startActivity(intent);
	}
	
	/**
	 * The ids Menu.FIRST to Menu.FIRST + 3 are matched in onOptionsItemSelected, so both methods
	 * must change together.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST, 1, "查看积分");
		menu.add(Menu.NONE, Menu.FIRST + 1, 2, "打开积分墙");
		menu.add(Menu.NONE, Menu.FIRST + 2, 3, "检测更新");
		menu.add(Menu.NONE, Menu.FIRST + 3, 4, "退出");
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == Menu.FIRST) {
			int Points = YoumiPointsManager.queryPoints(this);
			showMessageBox("查看积分", "您的积分是:" + Points);

		} else if (item.getItemId() == Menu.FIRST+1) {
			
			/** 调用该方法，展示推荐广告积分墙 */
			YoumiOffersManager.showOffers(this, 0);

		} else if (item.getItemId() == Menu.FIRST + 2) {
			updateCheck.inMenu();
		} else if (item.getItemId() == Menu.FIRST + 3) {
			// Ends the process at once, so onDestroy does not run and the loader Looper is not
			// quit.
			System.exit(0);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Any exception from building or showing the dialog is swallowed, so a failure just shows
	 * nothing.
	 */
	private void showMessageBox(String title, String msg) {
		try {
			new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
					.create().show();
		} catch (Exception e) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loaderLooper != null) {
			// Makes the worker's Looper.loop return, so the loader thread ends with the activity.
			loaderLooper.quit();
		}
	}
}
