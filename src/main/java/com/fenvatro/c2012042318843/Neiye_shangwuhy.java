/*
 * Loads a list off the main thread and shows it in a ListView. onCreate runs the update checker's
 * start hook, reads url and moban, shows a spinner and calls CreateDaoHang.getSortList_twchuguo on
 * a worker thread that has its own Looper. A non-empty result is posted through myHandler to the
 * main thread, where r fills the list with Apater_two and adds a click handler that opens
 * Content_new for the tapped entry. Failure shows an error dialog whose button finishes the
 * activity, the menu carries the points, offers, update and exit items, and onDestroy quits the
 * worker's Looper.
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

public class Neiye_shangwuhy extends Activity {
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;

	private String url = "";
	private String moban="";
	private ArrayList<Sort_two> myListSorts;
	private ListView myListView;
	private String title;
	private int sum;

	/**
	 * Created on the main thread during field initialization, so it is bound to the main Looper
	 * and r runs on the UI thread even though the worker posts it.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	/**
	 * Built with this activity as its context; onCreate calls inStart and the update menu item
	 * calls inMenu on this same instance.
	 */
	private UpdateCheck updateCheck = new UpdateCheck(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neiyelie);
		updateCheck.inStart();

		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		moban = intent.getStringExtra("moban");
		// Defaults to 0 when the starting intent carries no int under num.
		sum= intent.getIntExtra("num",0);

		System.out.print("=======ss111111==========");
		final ProgressDialog progressDialog = ProgressDialog.show(Neiye_shangwuhy.this,
				"请稍等", "数据加载中...", true);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK)
					progressDialog.dismiss();
				return false;
			}
		});
		new Thread() {
			@Override
			public void run() {
				// Gives this worker a Looper so the error dialog built here can be shown; it is
				// saved so onDestroy can quit it.
				Looper.prepare();
				loaderLooper = Looper.myLooper();
				try {
					System.out.print("=======ss2222==========");
					myListSorts = CreateDaoHang.getSortList_twchuguo(url, moban);
					System.out.print("=======ss6666666==========");
					// A null list and an empty list both count as failure; only a list with at
					// least one item is posted to the UI thread.
					if (myListSorts != null && myListSorts.size() != 0) {
						myHandler.post(r);
					} else {
						progressDialog.dismiss();
						// Skips the dialog once the activity is closing, for example after the
						// user has backed out during loading.
						if (!isFinishing())
						new AlertDialog.Builder(Neiye_shangwuhy.this)
								.setTitle("网络信号异常1")
								.setMessage("请查看网络连接，请稍后再试...")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												Neiye_shangwuhy.this.finish();
											}
										}).show();
					}
				} catch (Exception e) {
					// Any exception from the load lands here and gets the same dialog as an empty
					// result; the two cases differ only in the title suffix, 1 or 2.
					progressDialog.dismiss();
					if (!isFinishing())
					new AlertDialog.Builder(Neiye_shangwuhy.this)
							.setTitle("网络信号异常2")
							.setMessage("请查看网络连接，请稍后再试...")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Neiye_shangwuhy.this.finish();
										}
									}).show();
				}
				progressDialog.dismiss();
				// Blocks in this thread's message loop until onDestroy calls quit.
				Looper.loop();
			}
		}.start();
	}

	final Runnable r = new Runnable() {
		// Suppresses the deprecation warning for the one-argument URLEncoder.encode below, which
		// encodes with the platform default charset.
		@SuppressWarnings("deprecation")
		public void run() {
			myListView = (ListView) findViewById(R.id.listView_title);
			myListView.setVerticalScrollBarEnabled(false);
			System.out.println("=======ss777777==========");
			myListView.setAdapter(new Apater_two(Neiye_shangwuhy.this,
					myListSorts, myListView));
			System.out.println("=======ss888888==========");
			myListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				// position indexes myListSorts directly, which lines up because the adapter was
				// built from the same list.
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent();
					intent.setClass(Neiye_shangwuhy.this, Content_new.class);
					// The item's own url is percent-encoded before it is appended as the last
					// query value, so its own ? and & characters do not split the outer query.
					intent.putExtra("url",
							"http://helper.vendor.example/html/GetAreaSource?id=TD_0_TR_2_TBODY_0_TABLE_1_TD_0_TR_0_TBODY_0_TABLE_0_TD_0_TR_0_TBODY_0_TABLE_2_BODY&removehref=true&removescript=true&url="+URLEncoder.encode(myListSorts.get(position).getUrl()));
					intent.putExtra("title", myListSorts.get(position).getSortName());
					intent.putExtra("moban", "");
					startActivity(intent);				
				}
			});	
		}
	};

	public void Deil(View v) {
		System.out.println("-----------");
		// ACTION_CALL places the call at once without the dialer step, so it needs the CALL_PHONE
		// permission; without that permission startActivity throws a SecurityException.
		Intent intent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:4000-000-000"));
		startActivity(intent);
	}

	/**
	 * Menu.FIRST is 1, so the items get ids 1 to 4, and onOptionsItemSelected tests the same
	 * offsets; the two methods must change together.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// group, id, order, title
		menu.add(Menu.NONE, Menu.FIRST, 1, "查看积分");
		menu.add(Menu.NONE, Menu.FIRST + 1, 2, "打开积分墙");
		menu.add(Menu.NONE, Menu.FIRST + 2, 3, "检测更新");
		menu.add(Menu.NONE, Menu.FIRST + 3, 4, "退出");

		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == Menu.FIRST) {
			int nPoints = YoumiPointsManager.queryPoints(this);
			showMessageBox("查看积分", "您的积分是:" + nPoints);
		} else if (item.getItemId() == Menu.FIRST + 1) {
			YoumiOffersManager.showOffers(this, 0);
		} else if (item.getItemId() == Menu.FIRST + 2) {
			updateCheck.inMenu();
		} else if (item.getItemId() == Menu.FIRST + 3) {
			// Ends the process at once, so onDestroy and the Looper quit it performs do not run.
			System.exit(0);
		}
		return super.onOptionsItemSelected(item);
	}

	private void showMessageBox(String title, String msg) {
		// Any exception from building or showing the dialog is caught and dropped, leaving the
		// user with no message.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(title).setMessage(msg).create().show();

		} catch (Exception e) {
		}

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null until the worker thread has saved its Looper.
		if (loaderLooper != null) {
			loaderLooper.quit();
		}
	}
}
