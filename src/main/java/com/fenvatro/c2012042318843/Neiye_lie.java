/*
 * Loads a list off the main thread and shows it in a grid. onCreate reads url and moban from the
 * starting intent, shows a spinner and starts a thread that passes them to
 * CreateDaoHang.getSortList_new. A non-empty result reaches the main thread by posting r through
 * myHandler, and r fills the grid through Apater_pinpai1. A null result, an empty result or an
 * exception instead shows an error dialog whose button finishes the activity, and the thread keeps
 * its own Looper running until onDestroy quits it.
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
import android.widget.GridView;
import android.widget.ImageView;

import com.fenvatro.amyl.adapter.Apater_pinpai1;
import com.fenvatro.bean.Sort_three;

import fenvatro.Createbh.CreateDaoHang;

import java.util.ArrayList;

public class Neiye_lie extends Activity {
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;

	private String url = "";
	private String moban="";
	private ArrayList<Sort_three> myListSorts;
	private GridView myListView;
	private String title;
	private int sum;
	/**
	 * Created during field initialization on the main thread, so it is bound to the main Looper; r
	 * posted through it runs on the UI thread even though the loader thread does the posting.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid);
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		moban = intent.getStringExtra("moban");
		title = intent.getStringExtra("title");
		sum= intent.getIntExtra("num",0);
		ImageView image = (ImageView) findViewById(R.id.imageView);
		image.setBackgroundResource(R.drawable.logo);
		// The final true makes the spinner indeterminate; the spinner is dismissed on success, on
		// failure, or by the back key.
		final ProgressDialog progressDialog = ProgressDialog.show(Neiye_lie.this,
				"请稍等", "数据加载中...", true);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK)
					progressDialog.dismiss();
				// Returning false leaves the back key to its normal handling after the dismiss.
				return false;
			}
		});
		new Thread() {
			@Override
			public void run() {
				// Prepared first so the error dialog built on this thread has a Looper; the Looper
				// is saved so onDestroy can stop it.
				Looper.prepare();
				loaderLooper = Looper.myLooper();
				try {
					myListSorts = CreateDaoHang.getSortList_new(url, moban);
					// A null list and an empty list both count as failure; only a list with at
					// least one item reaches the grid.
					if (myListSorts != null && myListSorts.size() != 0) {
						myHandler.post(r);						
					} else {
						progressDialog.dismiss();
						// Skips the dialog when the activity is already closing, for example after
						// the user has backed out during loading.
						if (!isFinishing())
						new AlertDialog.Builder(Neiye_lie.this)
								.setTitle("网络信号异常")
								.setMessage("请查看网络连接，请稍后再试...")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												Neiye_lie.this.finish();
											}
										}).show();
					}
				} catch (Exception e) {
					progressDialog.dismiss();
					if (!isFinishing())
					new AlertDialog.Builder(Neiye_lie.this)
					.setTitle("网络信号异常")
					.setMessage("请查看网络连接，请稍后再试...")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									Neiye_lie.this.finish();
								}
							}).show();
				}
				progressDialog.dismiss();
				// Runs this thread's message loop and blocks here until onDestroy calls quit,
				// which lets the thread end.
				Looper.loop();
			}
		}.start();
	}

	/**
	 * Reads the list field written by the loader thread; it runs only after that write, because it
	 * is posted after the assignment.
	 */
	final Runnable r = new Runnable() {
		@SuppressWarnings("deprecation")
		public void run() {
			myListView = (GridView) findViewById(R.id.listView_title);
			myListView.setVerticalScrollBarEnabled(false);
			myListView
					.setAdapter(new Apater_pinpai1(Neiye_lie.this, myListSorts,
							myListView));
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
		// Null until the loader thread has saved its Looper.
		if (loaderLooper != null) {
			loaderLooper.quit();
		}
	}
}
