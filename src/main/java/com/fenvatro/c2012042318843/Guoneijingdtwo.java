/*
 * Fetches entries for the url and moban extras with CreateDaoHang.getSortList_twojingdddd on a
 * worker thread and lists them; tapping one starts Content_new with an address built from its URL.
 * A successful load reaches the UI when r is posted through myHandler. A null, empty or failed
 * result shows an error dialog that finishes the activity on OK. That dialog runs on the worker's
 * own Looper, which is saved in loaderLooper so onDestroy can quit it.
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

public class Guoneijingdtwo extends Activity {
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;

	private int sum;
	private ArrayList<Sort_two> myListSorts;
	private ListView myListView;
	private String url;
	private String title;
	private String moban;
	/**
	 * The no-argument Handler binds to the Looper of the thread constructing the activity, the
	 * main thread, which is where the posted r runs.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	private UpdateCheck updateCheck = new UpdateCheck(Guoneijingdtwo.this);// 声明版本检测对象
																			// 使用方法只要变的就是类名部分。
	final Runnable r = new Runnable() {
		public void run() {
			myListView = (ListView) findViewById(R.id.listView_title);
			myListView.setVerticalScrollBarEnabled(false);
			myListView.setAdapter(new Apater_two(Guoneijingdtwo.this,
					myListSorts, myListView));
			System.out.println("==two5587888===>");
			myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent();
					intent.setClass(Guoneijingdtwo.this, Content_new.class);
					// Compared with Fengjingchuguo, this address passes removehref=true and a
					// different id; the tapped entry's encoded URL comes last.
					intent.putExtra(
									"url",
									"http://helper.example/html/GetAreaSource?id=DIV_2_main&removehref=true&removescript=false&url="
											+ URLEncoder.encode(myListSorts
													.get(position).getUrl()));
					intent.putExtra("title", myListSorts.get(position)
							.getSortName());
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
		updateCheck.inStart();// 首次运行
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		moban = intent.getStringExtra("moban");
		sum = intent.getIntExtra("num", 0);
		final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍等",
				"数据加载中...", true);
		// Pressing Back hides the progress dialog only; returning false lets default key handling
		// go on while the worker keeps loading.
		progressDialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) // 监听返回键
					progressDialog.dismiss();
				return false;
			}
		});
		new Thread() {
			public void run() {
				// Without a Looper here, building the dialogs on this thread would fail. The later
				// Looper.loop keeps the thread alive to serve them until onDestroy.
				Looper.prepare();
				loaderLooper = Looper.myLooper();
				try {
					myListSorts = CreateDaoHang
							.getSortList_twojingdddd(url, moban);
					if (myListSorts == null || myListSorts.size() == 0) {
						progressDialog.dismiss();
						// The isFinishing check avoids showing a dialog over an activity that is
						// already closing.
						if (!isFinishing())
						new AlertDialog.Builder(Guoneijingdtwo.this) // 创建对话框
								.setTitle("网络信号异常1")
								.setMessage("请查看网络连接，请稍后再试...")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												Guoneijingdtwo.this.finish();
											}
										}).show();
					} else {
						myHandler.post(r);
					}
				} catch (Exception e) {
					progressDialog.dismiss();
					if (!isFinishing())
					new AlertDialog.Builder(Guoneijingdtwo.this) // 创建对话框
							.setTitle("网络信号异常2")
							.setMessage("请查看网络连接，请稍后再试...")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Guoneijingdtwo.this.finish();
										}
									}).show();
				}
				// Covers the success path, where only r was posted and the progress dialog is
				// still open.
				progressDialog.dismiss();
				Looper.loop();
			};
		}.start();
	}

	/**
	 * The signature fits a layout onClick handler; the dialer opens with the number filled in, and
	 * the user places the call.
	 */
	public void Deil(View v) {
		System.out.println("-----------");
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ "4000-000-000"));
		startActivity(intent);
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
		// Ids 1 to 4 match the items added in onCreateOptionsMenu; item 4 exits the whole process.
		if(item.getItemId()==1){
			int pointBalance = YoumiPointsManager.queryPoints(this);
		    showMessageBox("查看积分",("您的积分是:" + pointBalance));
		}else if(item.getItemId()==2){
			YoumiOffersManager.showOffers(this, 0);
		}else if(item.getItemId()==3){
			updateCheck.inMenu();//菜单中的一键检测更新
		}else if(item.getItemId()==4){
			System.exit(0);
		}
		return super.onOptionsItemSelected(item);
	}
	private void showMessageBox(String title, String msg) {
		try {
			new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
					.create().show();
		} catch (Exception e) {
		}
	}// end func

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Quitting makes Looper.loop return so the worker thread can finish.
		if (loaderLooper != null) {
			loaderLooper.quit();
		}
	}
}
