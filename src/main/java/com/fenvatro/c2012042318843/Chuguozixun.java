/*
 * Shows a list screen for the given url. onCreate reads the url, sum and moban extras, shows a
 * progress dialog and starts a worker thread that loads a list of Sort_three through
 * CreateDaoHang.getSortList_new. On a non-empty result the worker posts Runnable rb to myHandler,
 * which fills the ListView with an Apater_redchugzx adapter on the main thread. A null or empty
 * result, or any exception, leads to an alert that finishes the activity. A row tap opens
 * Content_new for that row, the options menu offers points, the offers wall, an update check and
 * exit, and onDestroy stops the worker's Looper.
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

import com.fenvatro.amyl.adapter.Apater_redchugzx;
import com.fenvatro.bean.Sort_three;
import com.fenvatro.updateInterface.UpdateCheck;

import fenvatro.Createbh.CreateDaoHang;

import java.net.URLEncoder;
import java.util.ArrayList;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

public class Chuguozixun extends Activity {
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;


	private String url;// 已经获得的url
	/**
	 * Set on the worker thread and read on the main thread by rb and the row listener; rb is
	 * posted only after this assignment.
	 */
	private ArrayList<Sort_three> myListSorts;
	/**
	 * Second argument to getSortList_new, from the "moban" extra; it is null when the extra is
	 * absent.
	 */
	private String moban;
	private ListView myListView;
	/**
	 * Read from the "sum" extra, 0 when it is missing.
	 */
	private int sum;
	private int num;
	/**
	 * Bound to the main Looper because the activity is constructed on the main thread, so rb
	 * posted here runs on the UI thread.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	
	//更新程序
		private UpdateCheck updateCheck = new UpdateCheck(this);
	
	/**
	 * The layout has to be in place before rb calls findViewById, and the progress dialog is
	 * created before the thread that dismisses it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.neiyelie);

		updateCheck.inStart();
		
         Intent intent=getIntent();
         url=intent.getStringExtra("url");///传递的URl
         sum=intent.getIntExtra("sum", 0);
         moban=intent.getStringExtra("moban");
         
         // Indeterminate dialog shown while the list loads.
         final ProgressDialog progressDialog = ProgressDialog.show(Chuguozixun.this, "请稍等",
 				"数据加载中...", true);
 		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Back closes only the dialog and returns false, so the key is not consumed and
				// loading goes on.
				if(keyCode==KeyEvent.KEYCODE_BACK){
					progressDialog.dismiss();
				}
				return false;
			}
		});
  
         new Thread() {
			@Override
			public void run() {
				// Dialogs created on this thread need a Looper. Looper.loop() at the end keeps the
				// thread alive to run them until onDestroy quits it.
				Looper.prepare();
				loaderLooper = Looper.myLooper();
				try {
					System.out.println("url=====uuuuuu222======>");
					// Blocking network call, kept off the UI thread; the printlns around it only
					// mark progress in the log.
					myListSorts = CreateDaoHang.getSortList_new(url, moban);
					System.out.println("url=====uuuuuu333======>");
					// Both a null list and an empty list are treated as a failed load.
					if (null != myListSorts && myListSorts.size() != 0) {// 网络连接成功
						// Hands the result to the main thread, where views may be changed.
						myHandler.post(rb);
					}else{
						progressDialog.dismiss();
						// The alert is skipped when the activity is already finishing.
						if (!isFinishing())
						new AlertDialog.Builder(Chuguozixun.this)
						.setTitle("网络信号异常")
						.setMessage("请查看网络连接，请稍后再试...")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(
									DialogInterface dialog,int which) {

								// The button closes this screen.
								Chuguozixun.this.finish();

							}
						}).show();
					} 
				} catch (Exception e) {
					// Every exception from the load lands here and shows the same alert as the
					// empty case.
					progressDialog.dismiss();
					if (!isFinishing())
					new AlertDialog.Builder(Chuguozixun.this)
					.setTitle("网络信号异常")
					.setMessage("请查看网络连接，请稍后再试...")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(
								DialogInterface dialog,int which) {

							Chuguozixun.this.finish();

						}
					}).show();
				}
				// Runs on each path; a second dismiss of the same dialog has no effect.
				progressDialog.dismiss();
				Looper.loop();
			}
		}.start();		
       
	
	}	
	
	/**
	 * Executed on the main thread only after a non-empty list was loaded.
	 */
	final Runnable rb = new Runnable() {

		@Override
		public void run() {
			myListView = (ListView) findViewById(R.id.listView_title);
			myListView.setVerticalScrollBarEnabled(false);
			System.out.println("url=====11111111======>");
			// The adapter gets the ListView as well as the data.
			myListView.setAdapter(new Apater_redchugzx(Chuguozixun.this,
			myListSorts, myListView));
			myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
			// position indexes myListSorts directly, since the adapter is built on that same list.
			Intent intent = new Intent();// activity创建
			// The url extra is a fixed service address with the row's URL-encoded getSortName
			// value as its url parameter; encoding keeps characters such as & from breaking the
			// query.
			intent.setClass(
							Chuguozixun.this, Content_new.class);// 当前activity跳转到下一个
																// activity
			intent.putExtra(
							"url",
							"http://helper.fenvatro.net/html/GetAreaSource?id=DIV_2_DIV_2_DIV_1_mainbar&removehref=false&RemoveScript=false&url="+URLEncoder.encode(myListSorts.get(position).getSortName()));
			// The title shown next comes from the row's getjia value; moban is sent empty.
			intent.putExtra("title",myListSorts.get(position).getjia());
			intent.putExtra("moban","");
			startActivity(intent);

		}
	});
	}
	};
	 /**
	  * Opens the dialer with a fixed number prefilled; ACTION_DIAL does not start the call itself.
	  */
	 public void Deil(View v){
	    	
	    		System.out.println("-----------");
			   Intent intent= new Intent( Intent.ACTION_DIAL,Uri.parse("tel:4000-000-000"));
			    
			    startActivity(intent);
	    }
	 
	 
		/**
		 * Item ids run from Menu.FIRST to Menu.FIRST+3 and must match the checks in
		 * onOptionsItemSelected.
		 */
		public boolean onCreateOptionsMenu(Menu menu){
			//添加菜单项
			menu.add(Menu.NONE,Menu.FIRST,1,"查看积分");
			
			menu.add(Menu.NONE,Menu.FIRST+1,2,"打开积分墙");//返回到计分墙界面
			
			menu.add(Menu.NONE,Menu.FIRST+2,3,"检测更新");
			//添加关闭菜单
			menu.add(Menu.NONE,Menu.FIRST+3,4,"退出");
			return super.onCreateOptionsMenu(menu);
		}
		//菜单项被选择
		public boolean onOptionsItemSelected(MenuItem item){
			// Queries the points balance and shows it through showMessageBox.
			if(item.getItemId() == Menu.FIRST){
				int  amount =YoumiPointsManager.queryPoints(this);
				showMessageBox("查看积分","您的积分是:"+amount);
				
			}else if(item.getItemId() == Menu.FIRST+1){
				
				YoumiOffersManager.showOffers(this,0);
				
				
				
			}else if(item.getItemId()==Menu.FIRST+2){
				updateCheck.inMenu();
			}else if(item.getItemId()==Menu.FIRST+3){
				// Kills the whole process, not just this activity.
				System.exit(0);
			}
			return super.onOptionsItemSelected(item);
			
		}
		//显示消息盒子
		private void showMessageBox(String title,String msg){
			// Errors while showing the dialog are caught and dropped, so nothing appears in that
			// case.
			try{
				new AlertDialog.Builder(this).setTitle(title).setMessage(msg).create().show();
				
			}catch(Exception e){
				//ignore
			}
			
		}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// loaderLooper may still be null if the worker has not yet reached Looper.prepare;
		// quitting makes Looper.loop() return so the thread can end.
		if (loaderLooper != null) {
			loaderLooper.quit();
		}
	}
}
