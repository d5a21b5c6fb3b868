/*
 * Loads a list in the background and lets the user open each entry in a content screen, with the
 * same points, offers, update and exit menu as the home screen. onCreate starts the update check,
 * reads the url, moban and num extras, then starts a thread with its own Looper that calls
 * CreateDaoHang.getSortList_two. A non-empty result is posted to the main thread as r, which
 * installs Apater_twozhuang and an item click listener. A null, empty or failed load shows an
 * error dialog that finishes the screen. onDestroy quits the loader's Looper so its Looper.loop
 * returns.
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

public class Neiye_chuguozhuanti extends Activity {
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;

	private ListView myListView;
	private String url, moban, title;
	private int sum;

	private ArrayList<Sort_two> myListSorts;

	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	// 更新检查类
	private UpdateCheck updateCheck = new UpdateCheck(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neiyelie);
		// 启动更新检查
		updateCheck.inStart();

		Intent myIntent = getIntent();
		url = myIntent.getStringExtra("url");
		moban = myIntent.getStringExtra("moban");
		// The integer sent under the key num is stored in sum; if the extra is missing it reads as
		// 0.
		sum = myIntent.getIntExtra("num", 0);

		final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍等",
				"数据加载中...", true);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Back only dismisses the progress dialog; returning false lets the key continue
				// to normal back handling.
				if (keyCode == KeyEvent.KEYCODE_BACK) {

					progressDialog.dismiss();
				}
				return false;
			}

		});

		new Thread() {
			public void run() {
				// The Looper has to exist before the error dialog is built on this thread, and
				// loaderLooper publishes it so onDestroy can quit it.
				Looper.prepare();
				loaderLooper = Looper.myLooper();
				try {
					myListSorts = CreateDaoHang.getSortList_two(url, moban);

					if (myListSorts == null || myListSorts.size() == 0) {
						progressDialog.dismiss();
						if (!isFinishing())
						new AlertDialog.Builder(Neiye_chuguozhuanti.this)
								.setTitle("网络信号异常1")
								.setMessage("请查看网络连接，请稍后再试...")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												Neiye_chuguozhuanti.this
														.finish();
											}

										}).show();
					} else {
						// r touches views, so it is posted to myHandler, which was created on the
						// main thread along with this activity.
						myHandler.post(r);
					}

				} catch (Exception e) {
					progressDialog.dismiss();
					if (!isFinishing())
					new AlertDialog.Builder(Neiye_chuguozhuanti.this)
							.setTitle("网络信号异常2")
							.setMessage("请查看网络连接，请稍后再试...")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Neiye_chuguozhuanti.this.finish();
										}

									}).show();

				}
				// On the success path this is the only place the progress dialog is dismissed.
				progressDialog.dismiss();
				// Blocks here serving the error dialog's events until onDestroy quits this Looper.
				Looper.loop();
			}
		}.start();
	}

	final Runnable r = new Runnable() {

		@Override
		public void run() {
			myListView = (ListView) findViewById(R.id.listView_title);
			myListView.setVerticalScrollBarEnabled(false);
			// The adapter receives the ListView itself as well as the loaded items.
			myListView.setAdapter(new Apater_twozhuang(
					Neiye_chuguozhuanti.this, myListSorts, myListView));

			myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long id) {

					// Each tap builds a fresh Intent, so no extras carry over between taps.
					Intent intent = new Intent();

					intent.setClass(Neiye_chuguozhuanti.this, Content_new.class);

					// The tapped item's getSortName value is URL-encoded with the platform default
					// charset and appended as the url query parameter, so characters such as & or
					// = stay inside that one parameter. The item's getUrl value goes under title,
					// and moban is sent empty.
					intent.putExtra(

					"url",

					"http://helper.appmaker.example/html/GetAreaSource?id=content&RemoveCssToHtml=showpage&removehref=true&RemoveScript=true&url="
							+ URLEncoder.encode(myListSorts.get(position)
									.getSortName()));
					intent.putExtra("title", myListSorts.get(position).getUrl());
					intent.putExtra("moban", "");

					startActivity(intent);
				}
			});
		}
	};

	// 打电话
	public void Deil(View view) {
		System.out.println("-----------");

		Intent myIntentDail = new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:4000-000-000"));
		startActivity(myIntentDail);

	}

	/**
	 * 菜单
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 to 4 are the values onOptionsItemSelected checks; the last argument sets the
		// display order.
		menu.add(0, 1, 1, "查看积分");
		menu.add(0, 2, 2, "打开积分墙");
		menu.add(0, 3, 3, "检测更新");
		menu.add(0, 4, 4, "退出");
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			// 查询积分
			int pointstotal = YoumiPointsManager.queryPoints(this);
			showMessageBox("查看积分", "您的积分是:" + pointstotal);
		} else if (item.getItemId() == 2) {
			// 打开积分墙
			YoumiOffersManager.showOffers(this, 0);
		} else if (item.getItemId() == 3) {
			// 检查更新
			updateCheck.inMenu();
		} else if (item.getItemId() == 4) {
			// Ends the whole process at once rather than finishing only this activity.
			System.exit(0);
		}
		return super.onOptionsItemSelected(item);
	}

	private void showMessageBox(String title, String mes) {
		try {
			// Any exception thrown while building or showing the dialog is swallowed, so the menu
			// handler still returns normally.
			new AlertDialog.Builder(this).setTitle(title).setMessage(mes)

			.create().show();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field is null if the loader thread has not yet reached Looper.prepare.
		if (loaderLooper != null) {
			loaderLooper.quit();
		}
	}
}
