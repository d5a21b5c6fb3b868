/*
 * Shows six buttons over a picture gallery that advances on its own, with a row of dot indicators
 * under it. onCreate starts the update check, binds the buttons, fills the gallery from six
 * drawables, and builds one non-clickable radio dot per picture that follows the selected item. A
 * Timer thread posts a message every 4 seconds to a main-thread Handler, which fakes a leftward
 * fling on the gallery, and onDestroy cancels the timer. Each button starts a screen with a proxy
 * URL, a pattern string under "moban" and a number under "num". The options menu and Deil work the
 * same way as on the nine-button screen.
 */
package com.fenvatro.c2012042318843;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenvatro.updateInterface.UpdateCheck;
import com.fenvatro.widgetInit.FocusAdapter;

import java.util.Timer;
import java.util.TimerTask;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

public class Mainfour extends Activity {
	private Gallery gallery;
	private RadioGroup gallery_points;
	private RadioButton[] gallery_point;
	/**
	 * gallery_point is sized from this array, so adding a picture here also adds a dot.
	 */
	private int[] gallery_pics = { R.drawable.gallery_pic01f,
			R.drawable.gallery_pic02f, R.drawable.gallery_pic03f,
			R.drawable.gallery_pic04f, R.drawable.gallery_pic05f,
			R.drawable.gallery_pic06f };
	private int[] bts = { R.id.button01, R.id.button02, R.id.button03,
			R.id.button04, R.id.button05, R.id.button06, };
	private Button[] bt = new Button[bts.length];
	private UpdateCheck updateCheck = new UpdateCheck(this);

	/** Advances the gallery every 4 s; cancelled when the screen is destroyed. */
	private Timer timer;
	private int num;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This layout is maintwo, and it must contain the six button ids, focusGallery and
		// galleryRaidoGroup.
		setContentView(R.layout.maintwo);
		updateCheck.inStart();
		searchOnClick();
		gallery = (Gallery) findViewById(R.id.focusGallery);
		FocusAdapter focusAdapter = new FocusAdapter(this, gallery_pics);
		gallery.setAdapter(focusAdapter);

		gallery_points = (RadioGroup) findViewById(R.id.galleryRaidoGroup);
		gallery_point = new RadioButton[gallery_pics.length];
		for (int i = 0; i < gallery_point.length; i++) {
			gallery_point[i] = new RadioButton(this);
			// Dot i gets id i, so checking by getId() in the selection listener selects the
			// matching dot.
			gallery_point[i].setId(i);// 以i为该元素的ID
			gallery_point[i].setButtonDrawable(R.drawable.butt_gallery);// 设置该元素的背景
			// Each dot is sized at 9 by 9 pixels.
			RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
					9, 9);
			layoutParams.setMargins(5, 0, 5, 0); // 设置每个RadioButton对象的位置
			gallery_point[i].setLayoutParams(layoutParams); // 设置RadioButton的布局
			// The dots only mirror the gallery's selection and never drive it.
			gallery_point[i].setClickable(false); // 设置不可点击状态
			gallery_points.addView(gallery_point[i]); // 将RadioButton对象添加在RadioGroup中
		}

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The modulo keeps the index in range if the adapter reports more positions than
				// there are pictures; for example, position 13 gives 13 % 6 = 1 and checks dot 1.
				gallery_points.check(gallery_point[position
						% gallery_point.length].getId());
			}

			public void onNothingSelected(AdapterView<?> parent) {// 没有任何资源选择时
			}
		});
		// 每4秒发送一次消息,让画廊自动翻页
		timer = new Timer();
		// The TimerTask runs on the timer's own thread, so it only posts a message and leaves the
		// view work to handler on the main thread. A delay of 0 sends the first message at once,
		// and then one follows every 4000 ms.
		timer.schedule(new TimerTask() {
			public void run() {
				Message m = new Message();
				handler.sendMessage(m);

			}
		}, 0, 4 * 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this call, the timer thread keeps running after the screen is gone and keeps
		// posting flings to its gallery.
		timer.cancel();
	}

	// 模拟一次向左的滑动手势
	final Handler handler = new Handler() {
		// The Handler is created during construction on the main thread, so this method runs
		// there. As a field initializer it already exists before onCreate schedules the timer.
		public void handleMessage(Message msg) {
			// These two events only fill onFling's parameters with fixed coordinates, and e2, the
			// ACTION_DOWN event, is passed first as the start event.
			MotionEvent e1 = MotionEvent.obtain(SystemClock.uptimeMillis(),
					SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
					89.333336F, 265.33334F, 0);
			MotionEvent e2 = MotionEvent.obtain(SystemClock.uptimeMillis(),
					SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 300,
					238.00003F, 0);
			// An x velocity of -800 is a right-to-left fling, which moves the Gallery on to the
			// next item.
			gallery.onFling(e2, e1, -800, 0);
			super.handleMessage(msg);
		}
	};

	private void searchOnClick() {
		for (int i = 0; i < bts.length; i++) {
			bt[i] = (Button) findViewById(bts[i]);
			// Each button gets its own listener and Intent, and a missing id makes this line
			// throw.
			bt[i].setOnClickListener(new BttonOnClick());
		}
	}

	/**
	 * The clicked view is compared with bt[0] to bt[5], and a view that is not in bt starts
	 * nothing.
	 */
	private class BttonOnClick implements View.OnClickListener {
		Intent myIntent = new Intent();

		public void onClick(View v) {
			if (v == bt[0]) {
				myIntent.setClass(Mainfour.this, Chuguoluxian.class);
				myIntent.putExtra("url", "" +
"http://pages.example/html/GetAreaSource?" +
"id=TD_0_TR_0_TBODY_0_TABLE_0_cjtabcont1&re" +
"movehref=false&removescript=true&url=http%3a%2f%2fwww.tour-site" +
".example%2flines%2fShowClass.asp%3fClassID%3d1232");
				myIntent.putExtra("moban", "<A.*? href=\"&need;\".*?>&need;</A>" +
			".*?</TD>.*?<TD.*?>.*?<SPAN.*?>&need;</SPAN>");
				// bt[0] and bt[3] both pass num 0, while the other branches pass their own index:
				// 1, 2, 4 and 5.
				myIntent.putExtra("num", 0);
				startActivity(myIntent);
			} else if (v == bt[1]) {
				myIntent.setClass(Mainfour.this, Chuguozixun.class);
				myIntent.putExtra("url", "http://pages.example/html/GetAreaSource?i" +
"d=DIV_1_DIV_0_DIV_1_mainbar&removehref=false&removescript" +
"=false&url=http%3a%2f%2ftrip.elong.com%2fnews%2fexternal%2f");
				myIntent.putExtra("moban", "<SPAN.*?>&need;</SPAN>.*?<A.*? " +
"href=\"&need;\".*?>&need;</A>");
				myIntent.putExtra("num", 1);
				startActivity(myIntent);
			} else if (v == bt[2]) {
				myIntent.setClass(Mainfour.this, Chuguoneijingdtwo.class);
				myIntent.putExtra("url", "" +
		"http://pages.example/html/GetAreaSource?" +
		"id=DIV_13_main&removehref=false&removescript=false" +
		"&url=http%3a%2f%2fwww.cssn.com.cn%2f");
				myIntent.putExtra("moban", "<A.*? href=\"&need;\".*?>&need;</A>");
				myIntent.putExtra("num", 2);
				startActivity(myIntent);
			} else if (v == bt[3]) {
				myIntent.setClass(Mainfour.this, Chuguozixungongl.class);
				myIntent.putExtra("url", "" +
"http://pages.example/html/GetAreaSource?" +
"id=DIV_0_DIV_1_mainbar&removehref=false&removesc" +
"ript=false&url=http%3a%2f%2ftrip.elong.com%2fnews%2fexte" +
"rnal%2fp2%2f");
				myIntent.putExtra("moban", "<SPAN.*?>&need;</SPAN>.*?<A.*? " +
"href=\"&need;\".*?>&need;</A>");
				myIntent.putExtra("num", 0);
				startActivity(myIntent);
			} else if (v == bt[4]) {
				myIntent.setClass(Mainfour.this, Chuguojiudiannn.class);
				// The inner query string of the source page stays percent-encoded (%3f, %3b, %3d),
				// so the proxy reads it as one url value.
				myIntent.putExtra("url", "" +
"http://pages.example/html/GetAreaSource?i" +
"d=TABLE_0_search_results_table&removehref=false&removes" +
"cript=false&url=http%3a%2f%2fwww.booking.com%2fsearchresults" +
".zh-cn.html%3faid%3dYOUR_AFFILIATE_ID%3blabel%3dgen%7cbookingcom%7chotel" +
"s-bookings%7c%3bsid%3dYOUR_SESSION_ID%3bdcid%" +
"3d1%3bcity%3d-2601889");
				myIntent.putExtra("moban", "" +
"<TD.*?>.*?<A.*?>" +
".*?</A>.*?</TD>.*?<TD.*?>" +
".*?<DIV.*?>.*?<A.*?>" +
".*?<SPAN.*?>.*?<SPAN.*?>" +
".*?</SPAN>.*?<SPAN.*?>.*?</SPAN>" +
".*?</SPAN>.*?</A>.*?<SPAN.*?>" +
".*?<STRONG.*?>.*?</STRONG>" +
".*?</SPAN>.*?</DIV>.*?<H3.*?>" +
".*?<A.*? href=\"&need;\".*?>&need;</A>");
				myIntent.putExtra("num", 4);
				startActivity(myIntent);
			} else if (v == bt[5]) {
				myIntent.setClass(Mainfour.this, Chuguotwo.class);
				myIntent.putExtra("url", "" +
		"http://pages.example/html/GetAreaSource?" +
		"id=left&removehref=false&removescript=true&" +
		"url=http%3a%2f%2fwww.cssn.com.cn%2fwww%2fnews%2" +
		"fjingwaizixun%2f");
				// Unlike the other patterns, this one marks a title attribute and then an href
				// attribute in a fixed order, with nothing allowed between them.
				myIntent.putExtra("moban", "<DIV .*?><A .*?title=\"&need;\" href" +
"=\"&need;\">.*?</A></DIV>.*?<DIV .*?>");
				myIntent.putExtra("num", 5);
				startActivity(myIntent);
			} 
		}

	}

	public void Deil(View v) {
		System.out.println("-----------");
		// ACTION_DIAL only fills in the number, so the user still has to place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:4000-000-000"));
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 to 4 are the values that onOptionsItemSelected tests.
		menu.add(0, 1, 1, "查看积分");
		menu.add(0, 2, 2, "打开积分墙");
		menu.add(0, 3, 3, "检测更新");
		menu.add(0, 4, 4, "退出");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			int point = YoumiPointsManager.queryPoints(this);
			showMessageBox("查看积分", "您的积分是:" + point);

		} else if (item.getItemId() == 2) {
			YoumiOffersManager.showOffers(this, 0);

		} else if (item.getItemId() == 3) {
			updateCheck.inMenu();
		} else if (item.getItemId() == 4) {
			// This ends the process at once, so onDestroy and timer.cancel are skipped.
			System.exit(0);
		}
		return super.onOptionsItemSelected(item);
	}

	private void showMessageBox(String title, String msg) {
		// Any exception from building or showing the dialog is caught and dropped.
		try {
			new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
					.create().show();
		} catch (Exception e) {
		}
	}

}
