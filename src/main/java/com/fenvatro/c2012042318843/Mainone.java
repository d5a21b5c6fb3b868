/*
 * Home screen that shows a large image for whichever thumbnail the gallery has selected and moves
 * that selection forward every 4 seconds. A background Timer cannot touch views, so it sends the
 * next position to a Handler built on the UI thread, which calls setSelection. Each selection
 * change reaches onItemSelected, which swaps the image in the ImageSwitcher. The search button
 * opens Search with a URL built from the text field, and the about button opens a dialog. The
 * options menu shows points, opens the offers wall, checks for updates or exits. The timer started
 * in onCreate is cancelled in onDestroy.
 */
package com.fenvatro.c2012042318843;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.fenvatro.amyl.adapter.ImgaAdapter;
import com.fenvatro.updateInterface.UpdateCheck;

import java.util.Timer;
import java.util.TimerTask;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

public class Mainone extends Activity implements ViewSwitcher.ViewFactory, AdapterView.OnItemSelectedListener,
		View.OnClickListener {
	private ImageSwitcher iSwitcher;
	private Gallery gallery;

	private EditText et;	
	private Button bt;
	private Button btdirect;
	private String url;
	
	/* 需要跳转的页面 */
	private int[] buttonsIds = { R.id.zd_kk,  R.id.button_about};

	/* Button数组 */
	private Button[] buttons = new Button[buttonsIds.length];

	private int[] isimage = { R.drawable.gallery_radio_01,
			R.drawable.gallery_radio_02, R.drawable.gallery_radio_03,
			R.drawable.gallery_radio_04, R.drawable.gallery_radio_05 };

	/**
	 * Built at field initialisation with this activity; inStart runs once in onCreate and inMenu
	 * runs from menu item 3.
	 */
	private UpdateCheck updateCheck = new UpdateCheck(this);

	/** Advances the gallery every 4 s; cancelled when the screen is destroyed. */
	private Timer autoGallery;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainone);
		
		// 检查是否需要更新
		updateCheck.inStart();
		// 添加需跳转函数
		addbuttons();

		// 创建一个图片切换器
		iSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher1);
		// 设置切换动画
		iSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.slide_in_left));
		iSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.slide_out_right));
		// The switcher calls makeView to build the ImageView pages it flips between, so the
		// factory must be set before onItemSelected calls setImageResource.
		iSwitcher.setFactory(this);

		gallery = (Gallery) findViewById(R.id.gallery1);
		gallery.setAdapter(new ImgaAdapter(this));
		gallery.setSpacing(2);
		gallery.setOnItemSelectedListener(Mainone.this);
		gallery.setFocusable(true);
		gallery.setFocusableInTouchMode(true);
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only positions 0 to 4 get a highlight drawable; a click on any other position,
				// such as 7, leaves that view's background unchanged.
				if (position == 0) {
					view.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.gallery_item_change1));
				} else if (position == 1) {
					view.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.gallery_item_change2));
				} else if (position == 2) {
					view.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.gallery_item_change3));
				} else if (position == 3) {
					view.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.gallery_item_change4));
				} else if (position == 4) {
					view.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.gallery_item_change5));
				}

			}
		});
		// Created on the UI thread inside onCreate, so handleMessage runs there and may change the
		// gallery; the TimerTask runs on the Timer's own thread.
		final Handler autoGalleryHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					gallery.setSelection(msg.getData().getInt("pos"));
					break;
				}
			}
		};
		autoGallery = new Timer();
		autoGallery.schedule(new TimerTask() {
			// The counter is incremented before each send, so the first run at time 0 selects
			// position 2, the run at 4 s selects 3, and so on; after 1999999999 it resets to 0
			// instead of overflowing int.
			int gallerypisition = 1;

			@Override
			public void run() {
				if (gallerypisition < 1999999999) {
					gallerypisition++;
				} else {
					gallerypisition = 0;
				}
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putInt("pos", gallerypisition);
				msg.setData(data);
				msg.what = 1;
				autoGalleryHandler.sendMessage(msg);
			}
		}, 0, 4000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer thread so no further selection messages are posted once the activity is
		// gone.
		autoGallery.cancel();
	}

	public View makeView() {
		ImageView iv = new ImageView(this);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iv.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		return iv;
	}

	// 重写项目被选中的方法
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The modulo keeps any gallery position inside the five images; for example, position 12
		// gives 12 % 5 = 2, which is gallery_radio_03.
		iSwitcher.setImageResource(isimage[position % isimage.length]);
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	// 添加需跳转函数
	public void addbuttons() {
		// buttons is sized from buttonsIds, so index 0 is the search button and index 1 is the
		// about button, matching the identity checks in onClick.
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = (Button) findViewById(buttonsIds[i]);
			buttons[i].setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		if (v == buttons[0]) {
			
			EditText et = (EditText) findViewById(R.id.zd_et);
		
			// The text is trimmed and URL-encoded before it is appended, so "  a b " becomes
			// "a%20b".
			String urlString="http://go.example/"+Uri.encode(et.getText().toString().trim());
			intent.setClass(this, Search.class);
			intent.putExtra("url", urlString);
			startActivity(intent);
		} else if (v == buttons[1]) {
		 
			Dialog dialog = new AboutDialog(this, R.style.Dialog);
			dialog.show();

		} 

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
	 * Any exception while building or showing the dialog is caught and ignored, so the menu
	 * handler never fails because of it.
	 */
	private void showMessageBox(String title, String msg) {
		try {
			new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
					.create().show();
		} catch (Exception e) {
		}
	}
}
