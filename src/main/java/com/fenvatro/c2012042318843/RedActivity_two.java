/*
 * Shows a list of entries fetched from the address passed in the launching intent, and opens a
 * detail screen for the tapped entry. onCreate reads the extras, shows a progress dialog and
 * starts a loader thread; the thread fills one of two lists, then posts rs to the main thread,
 * which binds the list view. The int extra "num", kept in sum, picks both the list type and the
 * extraction request sent for a tapped item. The options menu offers points, the offers wall, an
 * update check and exit.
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
import com.fenvatro.amyl.adapter.Apater_two;
import com.fenvatro.bean.Sort_three;
import com.fenvatro.bean.Sort_two;
import com.fenvatro.updateInterface.UpdateCheck;

import fenvatro.Createbh.CreateDaoHang;

import java.net.URLEncoder;
import java.util.ArrayList;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

public class RedActivity_two extends Activity {
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;


	private ListView myListView;
	private ArrayList<Sort_three> myListSorts;
	private ArrayList<Sort_two> mySorts_two;
	/**
	 * Created during field initialisation on the main thread, so work posted to it runs on the UI
	 * thread; the loader thread relies on this to bind the list.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

		}
	};
	/**
	 * Copied from the "num" extra, 0 if absent; 2 selects the Sort_two list with Apater_two, any
	 * other value the Sort_three list with Apater_red.
	 */
	private int sum;
	private String url;
	private String moban;
	private String title;
	private UpdateCheck updateCheck = new UpdateCheck(this);

	/**
	 * Runs on the main thread after the loader thread has stored its list, so the list field it
	 * reads is already assigned when the adapter is built.
	 */
	final Runnable rs = new Runnable() {
		public void run() {
			myListView = (ListView) findViewById(R.id.listView_title);
			myListView.setVerticalScrollBarEnabled(false);
			if (sum == 2) {
				myListView.setAdapter(new Apater_two(RedActivity_two.this,
						mySorts_two, myListView));
			} else {
				myListView.setAdapter(new Apater_red(RedActivity_two.this,
						myListSorts, myListView));
			}

			myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent();
					intent.setClass(RedActivity_two.this, Content_new.class);
					if (sum == 2) {
						// The tapped item's URL is percent-encoded with URLEncoder's
						// single-argument form so it travels as one query value; the other
						// parameters tell the helper service which page area to keep and what to
						// strip.
						intent.putExtra("url","http://helper.service.example/html/GetAreaSource?" +
								"id=TD_0_TR_0_TBODY_0_TABLE_2_BODY&" +
								"RemoveCssToHtml=lcoogo_44&"+
								"RemoveHtml=pages&"+
								"RemoveHtml=pages&"+
								"removehref=true&"+
								"RemoveScript=false&"+
								"url="+URLEncoder.encode(mySorts_two.get(position).getUrl()));
						intent.putExtra("title", mySorts_two.get(position)
								.getSortName());
					} else if (sum == 5) {
						// For sum 5 and for any value other than 2 the request is the same: two
						// page areas are kept, links and scripts are removed, and the item comes
						// from the Sort_three list.
						intent.putExtra(
								"url",
								"http://helper.service.example/html/GetAreaSource?" +
										"id=TD_0_TR_0_TBODY_0_TABLE_0_TD_0_TR_0_TBODY_0_TABLE_2_BODY," +
										"TD_0_TR_1_TBODY_0_TABLE_0_LineInfoTabcont6&" +
										"removehref=true&"+
										"RemoveScript=true&"+
										"url="+URLEncoder.encode(myListSorts
												.get(position).getUrl()));
						intent.putExtra("title", myListSorts.get(position)
								.getSortName());
					} else {
						intent.putExtra(
								"url",
								"http://helper.service.example/html/GetAreaSource?" +
								"id=TD_0_TR_0_TBODY_0_TABLE_0_TD_0_TR_0_TBODY_0_TABLE_2_BODY," +
								"TD_0_TR_1_TBODY_0_TABLE_0_LineInfoTabcont6&" +
								"removehref=true&"+
								"RemoveScript=true&"+
								"url="+URLEncoder.encode(myListSorts
										.get(position).getUrl()));
						intent.putExtra("title", myListSorts.get(position)
								.getSortName());
					}
					// Content_new always receives an empty template here, whatever moban this
					// screen was started with.
					intent.putExtra("moban", "");
					startActivity(intent);
				}
			});

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.neiyelie);
		
		updateCheck.inStart();
		
		Intent intent_get = getIntent();
		url = intent_get.getStringExtra("url");
		moban = intent_get.getStringExtra("moban");
		sum = intent_get.getIntExtra("num", 0);
		final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍等",
				"数据加载中...", true);
		// Back dismisses the dialog without finishing the activity; returning false leaves the key
		// to normal dialog handling as well.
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
			public void run() {
				// A Looper is prepared before any work so the error AlertDialog can be built on
				// this thread; loop() at the end keeps the thread alive to serve that dialog until
				// onDestroy quits it.
				Looper.prepare();
				loaderLooper = Looper.myLooper();
				try {
					if (sum == 2) {
						mySorts_two = CreateDaoHang.getSortList_hao(url, moban);
					} else {
						myListSorts = CreateDaoHang.getSortList_three(url,
								moban);
					}
					// Reached only when the fetch does not throw; binding goes through myHandler
					// because views may only be touched from the main thread.
					myHandler.post(rs);
				} catch (Exception ee) {
					progressDialog.dismiss();
					// The error dialog is skipped if the activity is already finishing; its only
					// button closes this screen.
					if (!isFinishing())
					new AlertDialog.Builder(RedActivity_two.this)
							.setTitle("网络信号异常")
							.setMessage("请查看网络连接，请稍后再试...")
							.setPositiveButton(
									"确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											RedActivity_two.this.finish();
										}
									}).show();
				}

				// Runs on both paths, so the progress dialog is gone whether the fetch succeeded
				// or failed.
				progressDialog.dismiss();
				Looper.loop();

			}

		}.start();

	}

	/**
	 * Opens the dialer with a fixed number prefilled; ACTION_DIAL does not place the call itself.
	 * The View parameter fits use as a layout onClick handler.
	 */
	public void Deil(View v) {
		System.out.println("-----------");
		Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri
				.parse("tel:" + "4000-123-456"));
		startActivity(phoneIntent);

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		menu.add(0, 1, 1, "查看积分");
		menu.add(0, 2, 2, "打开积分墙");
		menu.add(0, 3, 3, "检测更新");
		menu.add(0, 4, 4, "退出");
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Item ids match those added in onCreateOptionsMenu; id 4 ends the whole process through
		// System.exit, not just this activity.
		if (item.getItemId() == 1) {
			int points = YoumiPointsManager.queryPoints(this);
			showMessageBox("查看积分", "您的积分是:" + points);
		}else if (item.getItemId() == 2) {
			YoumiOffersManager.showOffers(this, 0);
			
		}else if (item.getItemId() == 3) {
			updateCheck.inMenu();		
		}else if (item.getItemId() == 4) {
			System.exit(0);
		}
		

		return super.onOptionsItemSelected(item);
	}
	/**
	 * 提示信息框
	 */
	private void showMessageBox(String title, String msg) {

		// Any exception while building or showing the box is dropped, so a failed display leaves
		// the menu action silent.
		try {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(title).setMessage(msg).create().show();

		} catch (Exception e) {

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field is null if the loader thread has not yet prepared its Looper; quitting it lets
		// Looper.loop return so the thread can end.
		if (loaderLooper != null) {
			loaderLooper.quit();
		}
	}
}
