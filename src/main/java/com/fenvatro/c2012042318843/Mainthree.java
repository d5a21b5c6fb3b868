/*
 * Alternate home screen with a picture gallery and a row of indicator dots, one per picture, that
 * mark the current selection. Every 4 seconds a Timer posts an empty message to a Handler, which
 * feeds the Gallery a synthetic leftward fling so the pictures move along. Each selection change
 * checks the matching dot through the RadioGroup. Six buttons each start a list screen; most of
 * them pass a source URL, a pattern string with &need; markers and a num value as extras. The
 * options menu matches the other home screen, and the timer is cancelled in onDestroy.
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

public class Mainthree extends Activity {
	private Gallery gallery;
	private RadioGroup gallery_points;
	private RadioButton gallery_point[];
	/**
	 * The length of this array sets both the number of indicator dots and the modulo used when
	 * choosing one.
	 */
	private int[] gallery_pics = { R.drawable.gallery_pic07f,
			R.drawable.gallery_pic08f, R.drawable.gallery_pic09f,
			R.drawable.gallery_pic10f, R.drawable.gallery_pic11f,
			R.drawable.gallery_pic12f };
	private int[] bts = { R.id.button01, R.id.button02, R.id.button03,
			R.id.button04, R.id.button05, R.id.button06 };
	/**
	 * This array is parallel to bts, and its order is what BttonOnClick compares against.
	 */
	private Button[] bt = new Button[bts.length];
	private int num;

	private UpdateCheck updateCheck = new UpdateCheck(this);

	/** Advances the gallery every 4 s; cancelled when the screen is destroyed. */
	private Timer timer;

	/**
	 * The message content is ignored, so every message from the timer produces exactly one
	 * synthetic fling.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// e1 is an ACTION_UP near x 89 and e2 is an ACTION_DOWN at x 300; passed as (e2, e1),
			// they describe a gesture that starts at 300 and ends near 89, a move to the left.
			MotionEvent e1 = MotionEvent.obtain(
					/* 开始时间 */SystemClock.uptimeMillis(),
					/* 结束时间 */SystemClock.uptimeMillis(),
					/* 滑动模式 MotionEvent.ACTION_UP 为停止 */MotionEvent.ACTION_UP,
					/* 触点的X坐标 */89.333336f,
					/* 触点的Y坐标 */265.33334f,
					/* meta state */0);
			/*
			 * getRawX(): x坐标的绝对位置 getX(): 控件左上角x坐标为0 ， 控件的x坐标
			 */

			MotionEvent e2 = MotionEvent.obtain(
					/* 开始时间 */SystemClock.uptimeMillis(),
					/* 结束时间 */SystemClock.uptimeMillis(),
					/* 滑动模式 */MotionEvent.ACTION_DOWN,
					/* 触点的X坐标 */300f,
					/* 触点的Y坐标 */238.00003f,
					/* meta state */0);

			// The negative horizontal velocity of -800 matches that leftward gesture and makes the
			// gallery scroll on towards the next picture.
			gallery.onFling(e2, e1, -800, 0);
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintwo);
		
		// 检查是否需要更新
		updateCheck.inStart();
		searchOnClick();
		gallery = (Gallery) findViewById(R.id.focusGallery);
		FocusAdapter focusAdapter = new FocusAdapter(this, gallery_pics);
		gallery.setAdapter(focusAdapter);
		gallery_points = (RadioGroup) findViewById(R.id.galleryRaidoGroup);
		gallery_point = new RadioButton[gallery_pics.length];
		for (int i = 0; i < gallery_point.length; i++) {
			gallery_point[i] = new RadioButton(this);
			// Each dot's id is its index, so gallery_points.check can select a dot directly from a
			// gallery position.
			gallery_point[i].setId(i);
			gallery_point[i].setButtonDrawable(R.drawable.butt_gallery);
			RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(9, 9);
			layoutParams.setMargins(5, 0, 5, 0);
			gallery_point[i].setLayoutParams(layoutParams);
			// The dots cannot be clicked, so only gallery selection changes which one is checked.
			gallery_point[i].setClickable(false);
			gallery_points.addView(gallery_point[i]);
		}
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// The modulo wraps larger positions back onto the six dots; for example, position
				// 8 checks dot 2.
				gallery_points.check(gallery_point[position % gallery_point.length]
						.getId());

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
		timer = new Timer();
		// There is no initial delay and the period is 4000 ms; the Message is empty because the
		// handler reads nothing from it.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				Message m = new Message();
				handler.sendMessage(m);
			}
		}, 0, 4000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer thread so no further fling messages are posted after destruction.
		timer.cancel();
	}

	private void searchOnClick() {
		for (int i = 0; i < bts.length; i++) {
			bt[i] = (Button) findViewById(bts[i]);
			// Each button gets its own listener instance, and therefore its own Intent field.
			bt[i].setOnClickListener(new BttonOnClick());
		}
	}

	private class BttonOnClick implements View.OnClickListener {
		/**
		 * This Intent is reused for every click on the same button; putExtra replaces values under
		 * the same keys each time.
		 */
		Intent myIntent = new Intent();

		@Override
		public void onClick(View v) {
			// The buttons are matched by identity in bts order; the num extras sent are 0, 1, 2, 1
			// and 5, and bt[4] sends none.
			if (v == bt[0]) {
				myIntent.setClass(Mainthree.this, Chuguoluxian.class);
				myIntent.putExtra("url", "http://helper.example/html/GetAreaSource?id=TD_0_TR_0_TBODY_0_TABLE_0_sktabcont2&removehref=false&removescript=false&url=http%3a%2f%2fwww.kmcct.info%2f");
				myIntent.putExtra("moban", "<A.*? href=\"&need;\".*?>&need;</A>.*?</TD>.*?<TD.*?>.*?<SPAN.*?>&need;</SPAN>");
				myIntent.putExtra("num", 0);
				startActivity(myIntent);

			} else if (v == bt[1]) {
				myIntent.setClass(Mainthree.this, Chuguozixun.class);
				myIntent.putExtra("url", "http://helper.example/html/GetAreaSource?id=UL_0_DIV_1_DIV_0_DIV_1_mainbar&removehref=false&removescript=false&url=http%3a%2f%2ftrip.elong.com%2fnews%2fzb-1%2f");
				myIntent.putExtra("moban", "<SPAN.*?>&need;</SPAN>.*?<A.*? href=\"&need;\".*?>&need;</A>");
				myIntent.putExtra("num", 1);
				startActivity(myIntent);
			} else if (v == bt[2]) {
				myIntent.setClass(Mainthree.this, Guoneijingdtwo.class);
				myIntent.putExtra("url", "http://helper.example/html/GetAreaSource?id=DIV_13_main&removehref=false&removescript=false&url=http%3a%2f%2fwww.cssn.com.cn%2f");
				myIntent.putExtra("moban", "<A.*? href=\"&need;\".*?>&need;</A>");
				myIntent.putExtra("num", 2);
				startActivity(myIntent);
			} else if (v == bt[3]) {
				myIntent.setClass(Mainthree.this, Chuguozixungongl.class);
				myIntent.putExtra("url", "http://helper.example/html/GetAreaSource?id=DIV_0_DIV_1_mainbar&removehref=false&removescript=false&url=http%3a%2f%2ftrip.elong.com%2fnews%2f2012%2f");
				myIntent.putExtra("moban", "<SPAN.*?>&need;</SPAN>.*?<A.*? href=\"&need;\".*?>&need;</A>");
				myIntent.putExtra("num", 1);
				startActivity(myIntent);

			} else if (v == bt[4]) {
				// The hotel screen is started with no url, moban or num extras.
				myIntent.setClass(Mainthree.this, Neiye_jiudianguonei.class);
				startActivity(myIntent);
			} else if (v == bt[5]) {
				myIntent.setClass(Mainthree.this, Chuguotwo.class);
				myIntent.putExtra("url", "http://helper.example/html/GetAreaSource?id=left&removehref=false&removescript=true&url=http%3a%2f%2fwww.cssn.com.cn%2fwww%2fnews%2fguonazixun%2f");
				myIntent.putExtra("moban", "<DIV .*?><A .*?title=\"&need;\" href=\"&need;\">.*?</A></DIV>.*?<DIV .*?>");
				myIntent.putExtra("num", 5);
				startActivity(myIntent);
			}
		}

	}

	/**
	 * Takes a View parameter, so it has the signature a layout onClick handler needs.
	 */
	public void Deil(View v) {
		System.out.println("-----------");
		// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
		Intent intent = new Intent("android.intent.action.DIAL",
				Uri.parse("tel:4000-000-000"));
		startActivity(intent);

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item ids 1 to 4 are the values onOptionsItemSelected compares against.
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
			// Ends the whole process rather than only this activity.
			System.exit(0);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Any exception while building or showing the dialog is caught and ignored.
	 */
	private void showMessageBox(String title, String msg) {
		try {
			new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
					.create().show();
		} catch (Exception e) {
		}
	}
}
