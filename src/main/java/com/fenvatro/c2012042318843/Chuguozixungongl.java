/*
 * Shows a list screen for the given url. onCreate reads the url, sum and moban extras, shows a
 * progress dialog and starts a worker thread that loads Sort_three items through
 * CreateDaoHang.getSortList_new. A non-empty result is posted as Runnable rb through myHandler,
 * which binds it to the ListView on the main thread with an Apater_redchugzx adapter. A null or
 * empty list, or any exception, shows an alert whose button finishes the activity. Row taps open
 * Content_new, the options menu offers points, the offers wall, an update check and exit, and
 * onDestroy ends the worker's Looper.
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

public class Chuguozixungongl extends Activity {
	/** The loader thread's Looper: it serves the error dialog, and onDestroy quits it. */
	private volatile Looper loaderLooper;


	private String url;// 已经获得的url
	/**
	 * Filled on the worker thread and read on the main thread by rb and the click listener, which
	 * run only after the fetch returned a non-empty list.
	 */
	private ArrayList<Sort_three> myListSorts;
	private String moban;
	private ListView myListView;
	/**
	 * Read from the "sum" extra, 0 when it is absent.
	 */
	private int sum;
	/**
	 * Created while the activity is constructed on the main thread, so it posts to the main Looper
	 * and rb runs on the UI thread.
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
	 * setContentView comes first because rb later finds listView_title in this layout, and the
	 * dialog exists before the worker that dismisses it starts.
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
         
         // Indeterminate progress dialog shown during the load.
         final ProgressDialog progressDialog = ProgressDialog.show(Chuguozixungongl.this, "请稍等",
 				"数据加载中...", true);
 		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Back dismisses only the dialog; returning false leaves the key event unconsumed,
				// and the worker keeps loading.
				if(keyCode==KeyEvent.KEYCODE_BACK){
					progressDialog.dismiss();
				}
				return false;
			}
		});
  
         new Thread() {
			@Override
			public void run() {
				// The worker thread needs a Looper to build the error dialogs. The loop() call at
				// the end keeps it running for them until onDestroy quits it.
				Looper.prepare();
				loaderLooper = Looper.myLooper();
				try {
					// Blocking network load, run on this worker so the UI thread stays free.
					myListSorts = CreateDaoHang.getSortList_new(url, moban);
					// Null and empty results both go to the failure alert.
					if (null != myListSorts && myListSorts.size() != 0) {// 网络连接成功
						// The list is bound on the main thread by rb, since views cannot be
						// changed from this thread.
						myHandler.post(rb);
					}else{
						progressDialog.dismiss();
						// The alert is not built when the activity is already finishing.
						if (!isFinishing())
						new AlertDialog.Builder(Chuguozixungongl.this)
						.setTitle("网络信号异常")
						.setMessage("请查看网络连接，请稍后再试...")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(
									DialogInterface dialog,int which) {

								// Confirming the alert closes this screen.
								Chuguozixungongl.this.finish();

							}
						}).show();
					} 
				} catch (Exception e) {
					// Any exception thrown by the load, runtime ones included, shows the same
					// alert as an empty result.
					progressDialog.dismiss();
					if (!isFinishing())
					new AlertDialog.Builder(Chuguozixungongl.this)
					.setTitle("网络信号异常")
					.setMessage("请查看网络连接，请稍后再试...")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(
								DialogInterface dialog,int which) {

							Chuguozixungongl.this.finish();

						}
					}).show();
				}
				// Runs after every path; dismissing an already dismissed dialog has no effect.
				progressDialog.dismiss();
				Looper.loop();
			}
		}.start();		
  
	}
	
	/**
	 * Executed on the main thread only when the list holds at least one item.
	 */
	final Runnable rb = new Runnable() {

		@Override
		public void run() {
			myListView = (ListView) findViewById(R.id.listView_title);
			myListView.setVerticalScrollBarEnabled(false);
			System.out.println("url=====11111111======>");
			// The adapter receives the ListView as well as the list.
			myListView.setAdapter(new Apater_redchugzx(Chuguozixungongl.this,
			myListSorts, myListView));
			myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
			// position indexes myListSorts directly because the adapter is built from the same
			// list.
			Intent intent = new Intent();// activity创建
			// The url extra appends the row's getSortName value, URL-encoded, as the url parameter
			// of a fixed service address, so spaces or & in it stay inside that parameter.
			intent.setClass(
							Chuguozixungongl.this, Content_new.class);// 当前activity跳转到下一个
																// activity
			intent.putExtra(
							"url",
							"http://helper.fenvatro.net/html/GetAreaSource?id=DIV_2_DIV_2_DIV_1_mainbar&removehref=false&RemoveScript=false&url="+
									URLEncoder.encode(myListSorts.get(position).getSortName()));
			// The title passed on is the row's getjia value, and moban is sent as an empty string.
			intent.putExtra("title",myListSorts.get(position).getjia());
			intent.putExtra("moban","");
			startActivity(intent);

		}
	});
	}
	};
	 /**
	  * Opens the dialer with a fixed number prefilled; ACTION_DIAL does not place the call.
	  */
	 public void Deil(View v){
	    	
	    		System.out.println("-----------");
			   Intent intent= new Intent( Intent.ACTION_DIAL,Uri.parse("tel:4000-000-000"));
			    
			    startActivity(intent);
	    }
	 
	 
		/**
		 * Items get ids Menu.FIRST to Menu.FIRST+3, matched one for one in onOptionsItemSelected.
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
			// Queries the points balance and shows it in an alert.
			if(item.getItemId() == Menu.FIRST){
				int  amount =YoumiPointsManager.queryPoints(this);
				showMessageBox("查看积分","您的积分是:"+amount);
				
			}else if(item.getItemId() == Menu.FIRST+1){
				
				YoumiOffersManager.showOffers(this,0);
				
				
				
			}else if(item.getItemId()==Menu.FIRST+2){
				updateCheck.inMenu();
			}else if(item.getItemId()==Menu.FIRST+3){
				// Exits the whole process instead of finishing only this activity.
				System.exit(0);
			}
			return super.onOptionsItemSelected(item);
			
		}
		//显示消息盒子
		private void showMessageBox(String title,String msg){
			// Exceptions from showing the dialog are swallowed, so in that case no message
			// appears.
			try{
				new AlertDialog.Builder(this).setTitle(title).setMessage(msg).create().show();
				
			}catch(Exception e){
				//ignore
			}
			
		}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null is possible when the worker has not stored its Looper yet; quit() lets
		// Looper.loop() return so the thread ends.
		if (loaderLooper != null) {
			loaderLooper.quit();
		}
	}
}
