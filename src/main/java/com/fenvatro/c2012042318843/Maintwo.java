/*
 * Builds a home screen with an auto-advancing picture gallery, a row of indicator dots and six
 * buttons that each open a list or content screen. onCreate wires the buttons through
 * searchOnClick and fills the gallery from gallery_pics. It also adds one non-clickable
 * RadioButton per picture, with an id equal to its index, so the selection listener can check the
 * matching dot directly. A Timer posts an empty message every 4000 ms to handler, which runs on
 * the main thread and fakes a fling to advance the gallery; onDestroy cancels the timer. The
 * options menu shows points, opens the offers wall, checks for updates or exits the process.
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

public class Maintwo extends Activity {

	private Gallery gallery;
	private RadioGroup gallery_points;
	/**
	 * Picture resources in display order; the length of this array also sets how many indicator
	 * dots are created.
	 */
	private int[] gallery_pics = { R.drawable.gallery_pic13f,
			R.drawable.gallery_pic14f, R.drawable.gallery_pic15f,
			R.drawable.gallery_pic16f, R.drawable.gallery_pic17f,
			R.drawable.gallery_pic18f, };
	private RadioButton[] gallery_point;
	private int num;

	/**
	 * Layout ids of the six buttons; searchOnClick fills bt in the same order, so bt[i] is the
	 * view with id bts[i], and BttonOnClick picks its branch by that index.
	 */
	private int[] bts = { R.id.button01, R.id.button02, R.id.button03,
			R.id.button04, R.id.button05, R.id.button06 };

	private Button[] bt = new Button[bts.length];

	// 更新检查类
	private UpdateCheck updateCheck = new UpdateCheck(this);

	/** Advances the gallery every 4 s; cancelled when the screen is destroyed. */
	private Timer timer;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintwo);
		// 启动更新检查
		updateCheck.inStart();

		searchOnClick();

		gallery = (Gallery) findViewById(R.id.focusGallery);
		FocusAdapter focusAdapter = new FocusAdapter(this, gallery_pics);
		gallery.setAdapter(focusAdapter);

		gallery_points = (RadioGroup) findViewById(R.id.galleryRaidoGroup);

		// One dot per picture, so adding an entry to gallery_pics adds a dot with no other change.
		gallery_point = new RadioButton[gallery_pics.length];

		for (int i = 0; i < gallery_point.length; i++) {
			gallery_point[i] = new RadioButton(this);
			gallery_point[i].setId(i);
			gallery_point[i].setButtonDrawable(R.drawable.butt_gallery);
			// A fixed 9 by 9 pixel size, with 5 px of margin on the left and right only.
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(9, 9);
			params.setMargins(5, 0, 5, 0);
			gallery_point[i].setLayoutParams(params);
			// The dots only show position and the user can't select them, so the gallery's
			// selection is the only thing that changes which dot is checked.
			gallery_point[i].setClickable(false);
			gallery_points.addView(gallery_point[i]);
		}

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The modulo folds any adapter position onto a dot: with six pictures, position 7
				// checks dot 7 % 6 = 1, the second one.
				gallery_points.check(gallery_point[position
						% gallery_point.length].getId());

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		timer = new Timer();
		// A delay of 0 fires the first tick at once, then every 4000 ms. The task runs on the
		// Timer's own thread, so it only sends a message and leaves the view work to handler.
		timer.schedule(new TimerTask() {
			public void run() {
				Message message = new Message();
				handler.sendMessage(message);
			}
		}, 0, 4000);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer thread so no further ticks are scheduled once the screen is destroyed.
		timer.cancel();
	}

	// 定时模拟一次向左滑动，使焦点图自动翻页
	final Handler handler = new Handler() {
		public void handleMessage(Message mg) {
			// Both events are stamped with the current uptime so they look like a fresh,
			// instantaneous gesture.
			long nowtime = SystemClock.uptimeMillis();

			MotionEvent motionEventupx = MotionEvent.obtain(nowtime, nowtime,
					MotionEvent.ACTION_UP, 89.333336f, 265.33334f, 0);

			MotionEvent motionEventdwon = MotionEvent.obtain(nowtime, nowtime,
					MotionEvent.ACTION_DOWN, 300, 238.00003f, 0);

			// onFling takes the starting DOWN event first and the ending UP event second. The
			// gesture starts at x 300 and ends near x 89, and a velocityX of -800 with no vertical
			// speed makes it a right-to-left fling.
			gallery.onFling(motionEventdwon, motionEventupx, -800, 0);
			super.handleMessage(mg);
		}
	};

	private void searchOnClick() {
		for (int i = 0; i < bts.length; i++) {
			// Each button gets its own listener instance, so each keeps a separate Intent in
			// myIntent.
			bt[i] = (Button) findViewById(bts[i]);
			bt[i].setOnClickListener(new BttonOnClick());
		}
	}

	private class BttonOnClick implements View.OnClickListener {
		/**
		 * Reused across taps on the same button: setClass and putExtra overwrite the same keys
		 * each time, so repeated taps send identical extras.
		 */
		Intent myIntent = new Intent();

		@Override
		public void onClick(View v) {
			// Views are matched by identity against bt, and a view not in bt falls through every
			// branch without starting anything. Each branch except the one for bt[4] sends a url,
			// a pattern string under moban and an int under num.
			if (v == bt[0]) {
				myIntent.setClass(Maintwo.this, RedActivity.class);
				myIntent.putExtra(
						"url",
						"http://helper.appmaker.example/html/GetAreaSource?id=TD_0_TR_1_TBODY_0_TABLE_0_TD_0_TR_0_TBODY_0_TABLE_2_BODY&removehref=false&removescript=true&url=http%3a%2f%2fwww.travel-one.example%2f");

				myIntent.putExtra("moban",
						"<A.*? href=\"&need;\".*?>&need;</A>.*?</TD>.*?<TD.*?>&need;</TD>");
				myIntent.putExtra("num", 5);
				startActivity(myIntent);
			} else if (v == bt[1]) {

				myIntent.setClass(Maintwo.this, Neiye_fengjingtwo.class);
				myIntent.putExtra(
						"url",
						"http://helper.appmaker.example/html/GetAreaSource?id=TD_0_TR_1_TBODY_0_TABLE_0_TD_0_TR_0_TBODY_0_TABLE_4_BODY&removehref=false&removescript=false&url=http%3a%2f%2fwww.travel-two.example%2ftravel%2fShowClass.asp%3fClassID%3d23");
				myIntent.putExtra("moban", "<A.*? href=\"&need;\".*?>&need;</A>");
				myIntent.putExtra("num", 1);
				startActivity(myIntent);

			} else if (v == bt[2]) {
				myIntent.setClass(Maintwo.this, RedActivity.class);
				myIntent.putExtra(
						"url",
						"http://helper.appmaker.example/html/GetAreaSource?id=TD_0_TR_1_TBODY_0_TABLE_0_TD_1_TR_0_TBODY_0_TABLE_0_wctabcont1&removehref=false&removescript=false&url=http%3a%2f%2fwww.travel-one.example%2fscenery%2fIndex.asp");
				myIntent.putExtra("moban",
						"<TR.*?>.*?<TD.*?>.*?<A.*? href=\"&need;\".*?>&need;</A>.*?</TD>.*?<TD.*?>.*?<A.*?>.*?</A>.*?</TD>.*?</TR>");
				myIntent.putExtra("num", 2);
				startActivity(myIntent);
			} else if (v == bt[3]) {
				myIntent.setClass(Maintwo.this, Neiye_fengjing.class);
				myIntent.putExtra(
						"url",
						"http://helper.appmaker.example/html/GetAreaSource?id=TD_0_TR_1_TBODY_0_TABLE_0_TD_2_TR_0_TBODY_0_TABLE_7_BODY&removehref=false&removescript=false&url=http%3a%2f%2fwww.travel-three.example%2ftravel%2fShowClass.asp%3fClassID%3d124");
				myIntent.putExtra("moban",
						"<TR.*?>.*?<TD.*?>.*?</TD>.*?<TD.*?>.*?<A.*? href=\"&need;\".*?>&need;</A>.*?</TD>.*?<TD.*?>.*?</TD>.*?</TR>");
				myIntent.putExtra("num", 3);
				startActivity(myIntent);
			} else if (v == bt[4]) {
				// This branch adds no extras, and its listener's Intent never receives any, so the
				// target screen starts without them.
				myIntent.setClass(Maintwo.this, Neiye_jiudian.class);
				startActivity(myIntent);
			} else if (v == bt[5]) {
				myIntent.setClass(Maintwo.this, Chuguozixunzhuang.class);
				myIntent.putExtra("url","http://helper.appmaker.example/html/GetAreaSource?id=DIV_0_DIV_1_mainbar&removehref=false&removescript=false&url=http%3a%2f%2ftrip.elong.com%2fyunnan%2fzixun%2f");
				myIntent.putExtra("moban", "<SPAN.*?>&need;</SPAN>.*?<A.*? href=\"&need;\".*?>&need;</A>");
				myIntent.putExtra("num", 5);
				startActivity(myIntent);
			}

		}

	};

	// 打电话
	public void Deil(View view) {
		System.out.println("-----------");

		// ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
		// the call.
		Intent myIntentDail = new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:4000-000-000"));
		startActivity(myIntentDail);

	}

	/**
	 * 菜单
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 to 4 are the values onOptionsItemSelected compares against; the last argument
		// sets the display order.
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
			// Any exception thrown while building or showing the dialog is caught and dropped, so
			// the menu handler still returns normally.
			new AlertDialog.Builder(this).setTitle(title).setMessage(mes)

			.create().show();
		} catch (Exception e) {
		}
	}

}
