/*
 * Screen that loads a list of Sort_three entries for the url and moban in its Intent and lists
 * them through Apater_red. onCreate shows a spinner and starts a worker thread that prepares a
 * Looper, calls CreateDaoHang.getSortList_chuguo and, on a null or empty list or an exception,
 * shows an error dialog that finishes the activity when confirmed. On success it posts rb to
 * myHandler, which fills the ListView on the UI thread and opens Content_new for a tapped row.
 * myListSorts is shared: the worker writes it, and rb and the click handler read it. onDestroy
 * quits the worker's Looper.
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

import com.fenvatro.amyl.adapter.Apater_red;
import com.fenvatro.bean.Sort_three;
import com.fenvatro.updateInterface.UpdateCheck;

import fenvatro.Createbh.CreateDaoHang;

import java.net.URLEncoder;
import java.util.ArrayList;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

public class Chuguoluxian extends Activity {
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;

	private int sum;
	private String url;
	private ListView myListView;
	private ArrayList<Sort_three> myListSorts;
	private String moban;
	/**
	 * Created on the UI thread during construction, so rb, posted from the worker, runs on the UI
	 * thread.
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
		sum = intent.getIntExtra("sum", 0);
		moban = intent.getStringExtra("moban");
		// The spinner cannot be cancelled by default with this overload; the listener below closes
		// it on Back and returns false so the key still reaches default handling.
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
				// Dialogs are created on this worker thread, so it needs a Looper before any of
				// them is built.
				Looper.prepare();
				loaderLooper = Looper.myLooper();
				try {

					// Blocking network work stays off the UI thread; a null or empty list gets the
					// same dialog as an exception.
					myListSorts = CreateDaoHang.getSortList_chuguo(url, moban);
					if (myListSorts == null || myListSorts.size() == 0) {
						progressDialog.dismiss();
						// When the activity is already finishing, no dialog is shown; the dialog's
						// button calls finish.
						if (!isFinishing())
						new AlertDialog.Builder(Chuguoluxian.this)
								.setTitle("网络信号异常")
								.setMessage("请查看网络连接，请稍后再试...")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												Chuguoluxian.this.finish();
											}
										}).show();
					} else {
						// The list is stored before posting, so rb sees it when it runs.
						myHandler.post(rb);
					}
				} catch (Exception e) {
					progressDialog.dismiss();
					if (!isFinishing())
					new AlertDialog.Builder(Chuguoluxian.this)
							.setTitle("网络信号异常")
							.setMessage("请查看网络连接，请稍后再试...")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Chuguoluxian.this.finish();
										}
									}).show();
				}
				// The spinner is dismissed after every Exception-or-success path, before the
				// thread enters its loop.
				progressDialog.dismiss();
				// Keeps this thread serving its dialogs until onDestroy quits its Looper.
				Looper.loop();
			}
		}.start();

	}

	/**
	 * Runs only after a non-empty load; it attaches Apater_red and wires the row taps.
	 */
	final Runnable rb = new Runnable() {
		public void run() {
			myListView = (ListView) findViewById(R.id.listView_title);
			myListView.setVerticalScrollBarEnabled(false);
			myListView.setAdapter(new Apater_red(Chuguoluxian.this,
					myListSorts, myListView));
			myListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent();
							intent.setClass(Chuguoluxian.this,
									Content_new.class);
							intent.putExtra(
									"url",
									"http://helper.example/html/GetAreaSource?id=TD_0_TR_0_TBODY_0_TABLE_0_TD_0_TR_0_TBODY_0_TABLE_2_BODY,TD_0_TR_0_TBODY_0_TABLE_2_LineOrderFrm&removehref=false&RemoveHtml=TABLE_0_LineInfoTabcont7,TABLE_0_TD_0_TR_0_TBODY_0_TABLE_2_LineOrderFrm&removescript=true&url="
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
	 * Opens the dialer with the fixed number; no call is placed without the user.
	 */
	public void Deil(View v) {
		System.out.println("-----------");
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:4000-000-000"));
		startActivity(intent);
	}

	/**
	 * Each id from Menu.FIRST to Menu.FIRST + 3 has a branch in onOptionsItemSelected that must
	 * stay in step with this list.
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
			// Kills the process immediately, so no lifecycle callbacks, onDestroy included, run
			// afterwards.
			System.exit(0);
		}
		
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Exceptions while building or showing the dialog are caught and ignored, so nothing is shown
	 * on failure.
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
			// Quitting lets the worker's Looper.loop return, so the thread does not outlive the
			// activity.
			loaderLooper.quit();
		}
	}
}
