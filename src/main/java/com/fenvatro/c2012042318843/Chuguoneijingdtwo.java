/*
 * Screen that fetches a list of Sort_two entries with CreateDaoHang.getSortList_twojingdsss for
 * the url and moban in its Intent and shows them through Apater_two. onCreate puts up a spinner
 * and starts a worker thread with its own Looper, so that thread can show an error dialog itself.
 * That dialog appears on a null or empty result or an exception, and confirming it finishes the
 * activity. A loaded list is handed to the UI thread by posting r to myHandler, and a tapped row
 * opens Content_new. onDestroy quits the worker's Looper to end the thread.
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

public class Chuguoneijingdtwo extends Activity {
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;

	private int sum;
	private String url;
	private String moban;
	private ListView myListView;
	private String title;
	private ArrayList<Sort_two> myListSorts;
	/**
	 * Bound to the UI thread's Looper because it is created while the activity is constructed, so
	 * r runs where views can be changed.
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
		// Indeterminate and not cancelable with this overload, hence the listener below that
		// dismisses it on Back while returning false.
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
				// Needed because this thread builds and shows AlertDialogs itself.
				Looper.prepare();
				loaderLooper = Looper.myLooper();
				try {
					// The two error titles tell an empty result apart from a thrown exception;
					// both lead to a dialog that closes the screen.
					myListSorts = CreateDaoHang.getSortList_twojingdsss(url,moban);
					if (myListSorts == null || myListSorts.size() == 0) {
						progressDialog.dismiss();
						// Skips the dialog when the activity is already finishing.
						if (!isFinishing())
						new AlertDialog.Builder(Chuguoneijingdtwo.this)
								.setTitle("网络信号异常1")
								.setMessage("请查看网络连接，请稍后再试...")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												Chuguoneijingdtwo.this.finish();
											}
										}).show();
					} else {
						// myListSorts is set before this post, so r reads the loaded list.
						myHandler.post(r);
					}
				} catch (Exception e) {
					progressDialog.dismiss();
					if (!isFinishing())
					new AlertDialog.Builder(Chuguoneijingdtwo.this)
							.setTitle("网络信号异常2")
							.setMessage("请查看网络连接，请稍后再试...")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Chuguoneijingdtwo.this.finish();
										}
									}).show();
				}
				// The spinner is closed on the success, empty and exception paths before the loop
				// starts.
				progressDialog.dismiss();
				// Blocks, serving this thread's dialogs, until onDestroy quits loaderLooper.
				Looper.loop();
			}
		}.start();

	}

	/**
	 * Runs on the UI thread after a non-empty load; it binds Apater_two and sets the tap handler.
	 */
	final Runnable r = new Runnable() {
		public void run() {
			myListView = (ListView) findViewById(R.id.listView_title);
			myListView.setVerticalScrollBarEnabled(false);
			myListView.setAdapter(new Apater_two(Chuguoneijingdtwo.this,
					myListSorts, myListView));
			System.out.println("==two5587888===>");
			myListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent();
							intent.setClass(Chuguoneijingdtwo.this,
									Content_new.class);
							intent.putExtra(
									"url",
									"http://helper.example/html/GetAreaSource?id=DIV_2_main&removehref=true&removescript=false&url="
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
	 * ACTION_DIAL fills in the fixed number; the user must still start the call.
	 */
	public void Deil(View v) {
		System.out.println("-----------");
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:4000-000-000"));
		startActivity(intent);
	}
	
	/**
	 * Item ids Menu.FIRST to Menu.FIRST + 3 are matched one by one in onOptionsItemSelected.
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
			// Ends the process at once, so onDestroy and the Looper quit are skipped.
			System.exit(0);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Swallows any exception from the dialog, so a failure shows nothing.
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
			// Makes Looper.loop return, so the worker thread ends with the activity.
			loaderLooper.quit();
		}
	}
}
