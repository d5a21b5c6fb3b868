/*
 * Shows a list that is loaded off the main thread from the url and moban extras. onCreate picks a
 * title image from the sum extra, shows a progress dialog and starts a thread that prepares its
 * own Looper and calls CreateDaoHang.getSortList_new. On success the thread posts rb to myHandler,
 * which belongs to the main thread; otherwise it shows an error dialog whose button finishes the
 * screen. The thread then stays in Looper.loop until onDestroy quits it through loaderLooper.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenvatro.amyl.adapter.MyApater;
import com.fenvatro.bean.Sort_three;

import fenvatro.Createbh.CreateDaoHang;

import java.util.ArrayList;

public class NeiyeActivity extends Activity {
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;

	private ListView myListView;

	private ArrayList<Sort_three> myListSorts;

	private String url, moban;
	private int num, sum;

	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neiyelie);

		Intent myIntent = getIntent();
		url = myIntent.getStringExtra("url");
		// A missing sum extra reads as 0 and gives the first title image; a value of 2, or any
		// other value not handled below, keeps the layout's own background.
		sum = myIntent.getIntExtra("sum", 0);
		moban = myIntent.getStringExtra("moban");
		System.out.println("url===========>" + url);
		// 更换导航条题目
		ImageView imgs = (ImageView) findViewById(R.id.imageView);
		if (sum == 0) {
			imgs.setBackgroundResource(R.drawable.content_title_default01);
		} else if (sum == 1) {
			imgs.setBackgroundResource(R.drawable.content_title_default02);
		} else if (sum == 3) {
			imgs.setBackgroundResource(R.drawable.list_title_default04);
		} else if (sum == 4) {
			imgs.setBackgroundResource(R.drawable.list_title_default05);
		}

		final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍等",
				"数据加载中...", true);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Back only dismisses the dialog; returning false leaves the key unconsumed, so
				// normal back handling still runs.
				if (keyCode == KeyEvent.KEYCODE_BACK) {

					progressDialog.dismiss();
				}
				return false;
			}

		});

		new Thread() {
			public void run() {
				// The Looper must be prepared before any dialog is built on this thread, because
				// the dialog needs one to deliver its events.
				Looper.prepare();
				loaderLooper = Looper.myLooper();
				try {
					myListSorts = CreateDaoHang.getSortList_new(url, moban);

					// A null result and an empty result are both treated as a failed load, the
					// same as an exception.
					if (myListSorts == null || myListSorts.size() == 0) {
						progressDialog.dismiss();
						// Skips the dialog when the activity is already finishing, for example
						// after the user left during the load.
						if (!isFinishing())
						new AlertDialog.Builder(NeiyeActivity.this).setTitle(
								"网络信号异常").setMessage("请查看网络连接，请稍后再试...")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												NeiyeActivity.this.finish();
											}

										}).show();
					} else {
						// rb touches views, so it runs on the main thread; it reads myListSorts,
						// which is assigned before this post.
						myHandler.post(rb);
					}

				} catch (Exception e) {
					progressDialog.dismiss();
					if (!isFinishing())
					new AlertDialog.Builder(NeiyeActivity.this).setTitle(
							"网络信号异常").setMessage("请查看网络连接，请稍后再试...")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											NeiyeActivity.this.finish();
										}

									}).show();

				}
				// On success this is the only dismissal; after a failure the dialog is already
				// dismissed and this call changes nothing visible.
				progressDialog.dismiss();
				// Keeps the thread alive to serve the error dialog's events; the call returns only
				// when onDestroy quits this Looper.
				Looper.loop();
			}
		}.start();
	}

	final Runnable rb = new Runnable() {

		@Override
		public void run() {
			myListView = (ListView) findViewById(R.id.listView_title);
			myListView.setVerticalScrollBarEnabled(false);
			myListView.setAdapter(new MyApater(NeiyeActivity.this, myListSorts));
		}
	};

	//电话点击事件
	public void Deil(View v){
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-000-000"));
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field is still null if the loader thread has not yet reached Looper.prepare.
		if (loaderLooper != null) {
			loaderLooper.quit();
		}
	}
}
