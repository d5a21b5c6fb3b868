/*
 * An Android activity that loads a list of entries on a background thread, shows them in a
 * ListView, and opens Content_new for the tapped entry. onCreate reads the url, moban and num
 * extras. The worker thread calls a CreateDaoHang loader chosen by num, then posts rs to the
 * main-thread handler. rs and the click listener both branch on sum, so the adapter and the list
 * used for lookups always match. The worker runs its own Looper so it can show a failure dialog,
 * and onDestroy quits that Looper.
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

public class RedActivity extends Activity{
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;

	private ListView myListView = null;
	/**
	 * Layer count from the "num" extra, which defaults to 0. A value of 2 selects the two-level
	 * list and Apater_two; 5 selects a different set of extraction parameters; any other value
	 * uses the third set.
	 */
	private int sum;
	private String url;
	private String moban;
	private String title;
	//保存第三层元素
	private ArrayList<Sort_three> myListSorts;
	/*使用Apater_two来显示item项*/
	private ArrayList<Sort_two> mySorts_two;
	
	//初始化handler
	private Handler myHandler = new Handler(){
		// The handler is created while the activity is being constructed on the UI thread, so it
		// is bound to the main Looper and runnables posted from the worker run on the UI thread.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		};
	};
	/*自动更新代码*/
	private UpdateCheck updateCheck = new UpdateCheck(this);
	//数据加载完成后在主线程中显示列表
	final Runnable rs = new Runnable(){
		// This must run only after the worker has assigned the list for the current sum; otherwise
		// the adapter receives null.
		public void run() {
			myListView = (ListView) findViewById(R.id.listView_title);
			myListView.setVerticalScrollBarEnabled(false);
			if(sum==2){
				myListView.setAdapter(new Apater_two(RedActivity.this,mySorts_two,myListView));
			}else{
				myListView.setAdapter(new Apater_red(RedActivity.this, myListSorts, myListView));
			}
			myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					Intent intent=new Intent();
					intent.setClass(RedActivity.this, Content_new.class);
					// This branch test must match the one in rs, because position indexes whichever
					// list the adapter was given.
					if(sum==2){
						// The entry's address is URL-encoded into the trailing url= parameter; for
						// example, "a b/c" becomes "a+b%2Fc".
						intent.putExtra("url", "http://helper.sitehelper.example/html/GetAreaSource?id=TD_0_TR_0_TBODY_0_TABLE_2_BODY&RemoveCssToHtml=lcoogo_44&RemoveHtml=pages&RemoveHtml=pages&removehref=true&RemoveScript=false&url="+URLEncoder.encode(mySorts_two.get(position).getUrl()));
						intent.putExtra("title", mySorts_two.get(position).getSortName());
					}else if(sum==5){
						intent.putExtra("url", "http://helper.sitehelper.example/html/GetAreaSource?id=TABLE_0_TD_2_TR_0_TBODY_0_TABLE_0_TD_0_TR_2_TBODY_0_TABLE_0_TD_0_TR_0_TBODY_0_TABLE_2_BODY,TD_0_TR_0_TBODY_0_TABLE_0_TD_0_TR_0_TBODY_0_TABLE_2_BODY,TD_0_TR_0_TBODY_0_TABLE_2_LineOrderFrm&removehref=false&RemoveHtml=TABLE_0_LineInfoTabcont7,TABLE_0_TD_0_TR_0_TBODY_0_TABLE_2_LineOrderFrm&removescript=true&url="+URLEncoder.encode(myListSorts.get(position).getUrl()));
						intent.putExtra("title", myListSorts.get(position).getSortName());
					}else{
						intent.putExtra("url", "http://helper.sitehelper.example/html/GetAreaSource?id=TD_0_TR_0_TBODY_0_TABLE_0_TD_0_TR_0_TBODY_0_TABLE_2_BODY,TD_0_TR_1_TBODY_0_TABLE_0_LineInfoTabcont6&removehref=true&RemoveScript=true&url="+URLEncoder.encode(myListSorts.get(position).getUrl()));
						intent.putExtra("title", myListSorts.get(position).getSortName());
					}
					// Content_new always receives an empty moban, whatever this activity was
					// given.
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
		updateCheck.inStart();
		
		Intent intent = this.getIntent();
		/*获取二层元素的 url 地址*/
		this.url = intent.getStringExtra("url");
		/*获取模块的名称*/
		this.moban = intent.getStringExtra("moban");
		/*获取层数，决定列表样式和内容地址*/
		this.sum = intent.getIntExtra("num", 0);

		//进度框
		final ProgressDialog progressDialog=ProgressDialog.show(this, "请稍等", "数据加载中...", true);
		// The dialog from ProgressDialog.show with these arguments cannot be cancelled, so Back
		// dismisses it by hand. Returning false leaves the key unconsumed, and loading continues
		// in the background.
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					progressDialog.dismiss();
				}
				return false;
			}
		});
		
		//建立新的线程执行
		Thread myThread = new Thread() {
			public void run() {				
				// Looper.prepare lets this non-UI thread build the AlertDialog below. Looper.loop
				// at the end then keeps the thread alive after either outcome, serving that
				// dialog, until onDestroy quits it.
				Looper.prepare();	
				loaderLooper = Looper.myLooper();
				try {
					// 获取三层以下的栏目以及内容的资源地址
					if(sum==2){//只有二层时采用另一种样式
						// Only the list for the current sum is filled; the other one stays null.
						mySorts_two= CreateDaoHang.getSortList_hao(url, moban);	
					}else{
						myListSorts = CreateDaoHang.getSortList_three(url, moban);
					}
					// Posting happens after the assignment, so rs sees the loaded list; on an
					// exception the post is skipped.
					myHandler.post(rs);
				} catch (Exception e) {					
					progressDialog.dismiss();
					// If the activity is already finishing, no dialog is shown; the thread still
					// reaches Looper.loop.
					if (!isFinishing())
					new AlertDialog.Builder(RedActivity.this).setTitle("网络信号异常").setMessage("请查看网络连接，请稍后再试...").setPositiveButton("确定", new DialogInterface.OnClickListener() {					
						@Override
						public void onClick(DialogInterface dialog, int which) {
							RedActivity.this.finish();
						}
					}).show();
				}	
				progressDialog.dismiss();
				Looper.loop();	
			}
		};
		myThread.start();
	}

	/**
	 *  拨号功能 
	 * @param v
	 */
	public void Deil(View v) {
		System.out.println("-----------");
		// ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
		Intent intent = new Intent("android.intent.action.DIAL",
				Uri.parse("tel:4000-123-456"));
		startActivity(intent);
	}
	
	
	// 以下为菜单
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
		// These ids match the ones given to menu.add in onCreateOptionsMenu.
		if(item.getItemId() == 1){
			//查询积分数
			int point = YoumiPointsManager.queryPoints(this);
			showMessageBox("查看积分", "您的积分是:" + point);
		}
		if(item.getItemId() == 2){
			YoumiOffersManager.showOffers(this, 0);
		}
		//检测更新
		if(item.getItemId() == 3){
			updateCheck.inMenu();
		}
		if(item.getItemId() == 4){
			// System.exit ends the whole process, not just this activity.
			System.exit(0);
		}
		return super.onOptionsItemSelected(item);
	}
	private void showMessageBox(String title , String msg){
		// Any exception thrown while building or showing the dialog is ignored, so no message
		// appears.
		try {
			AlertDialog dlg = new AlertDialog.Builder(this).setTitle(title)
			.setMessage(msg).create();
			dlg.show();
		} catch (Exception e) {}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// loaderLooper stays null until the worker has called Looper.prepare. The field is
		// volatile so the main thread sees that write.
		if (loaderLooper != null) {
			loaderLooper.quit();
		}
	}
}
