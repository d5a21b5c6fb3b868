/*
 * Shows a screen of nine buttons, and each button starts another screen with a fixed set of intent
 * extras. The extras are a proxy URL that names a page region to fetch, plus a title or a pattern
 * string under "moban" and a count under "num" or "sum". onCreate starts the update check and then
 * binds every button to its own click listener, which picks a branch by comparing the clicked view
 * with the bt array. An options menu offers a points query, an offer wall, a manual update check
 * and process exit, and Deil opens the dialer with a fixed number.
 */
package com.fenvatro.c2012042318843;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.fenvatro.updateInterface.UpdateCheck;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

public class Mainfive extends Activity {
	/**
	 * Order matters here: the id at index i becomes bt[i], and the click listener maps bt[0] to
	 * bt[8] to their destinations by that index.
	 */
	private int[] bts = { R.id.button01, R.id.button02, R.id.button03,
			R.id.button04, R.id.button05, R.id.button06, R.id.button07,
			R.id.button08, R.id.button09 };
	/**
	 * searchOnClick fills this array, and every slot stays null until onCreate has run it.
	 */
	private Button[] bt = new Button[bts.length];
	/**
	 * This is built during field initialization with this activity, and its inStart and inMenu
	 * methods are called from onCreate and from menu item 3.
	 */
	private UpdateCheck updateCheck = new UpdateCheck(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainfive);
		// The update check starts before the buttons are bound.
		updateCheck.inStart();
		searchOnClick();
	}

	// 获取按钮id,并添加事件监听
	private void searchOnClick() {
		for (int i = 0; i < bts.length; i++) {
			// If the layout lacks one of these ids, findViewById returns null and the next line
			// then throws a NullPointerException.
			bt[i] = (Button) findViewById(bts[i]);
			// Each button gets a new listener and so its own Intent, which is reused on later
			// clicks of that same button.
			bt[i].setOnClickListener(new BttonOnClick());
		}
	}

	/**
	 * The branch is chosen by identity against bt, so a view that is not in bt falls through every
	 * branch and nothing starts.
	 */
	private class BttonOnClick implements View.OnClickListener {
		/**
		 * This Intent is kept across calls, and putExtra on an existing key replaces the value, so
		 * repeated clicks send the same extras again.
		 */
		Intent myIntent = new Intent();

		public void onClick(View v) {
			if (v == bt[0]) {
				myIntent.setClass(Mainfive.this, Content_new.class);
				// The proxy address carries the element id to extract, flags for stripping links
				// and scripts, and the percent-encoded source page as its url parameter.
				myIntent.putExtra("url", "" +
"http://pages.example/html/GetAreaSource?" +
"id=TD_0_TR_0_TBODY_0_TABLE_1_TD_0_TR_2_TBODY_0_TABLE_6_BODY&" +
"removehref=true&RemoveScript=true&" +
"url=http%3a%2f%2fwww.agency-docs.example%2fdoc%2fabout.asp");
				myIntent.putExtra("title", "旅行社简介");
				// Plain content pages pass an empty pattern, the same as the bt[7] and bt[8]
				// branches.
				myIntent.putExtra("moban", "");
				startActivity(myIntent);
			} else if (v == bt[1]) {
				myIntent.setClass(Mainfive.this, Remenjingdian.class);
				myIntent.putExtra("url", "" +
"http://pages.example/html/GetAreaSource?" +
"id=TD_0_TR_1_TBODY_0_TABLE_0_TD_1_TR_0_TBODY_0_TABLE_0_wctabcont1&" +
"removehref=false&removescript=false&" +
"url=http%3a%2f%2fwww.tour-site.example%2fscenery%2fIndex.asp");
				// The pattern is a regex-style string with &need; markers at the link target and
				// the link text, and it is sent along with "num".
				myIntent.putExtra("moban", "" +
"<TR.*?>.*?<TD.*?>.*?<A.*?" +
" href=\"&need;\".*?>&need;</A>" +
".*?</TD>.*?<TD.*?>.*?<A.*?>.*?</A>" +
".*?</TD>.*?</TR>");
				myIntent.putExtra("num", 2);
				startActivity(myIntent);
			} else if (v == bt[2]) {
				myIntent.setClass(Mainfive.this, Neiye_grid.class);
				myIntent.putExtra("url", "" +
"http://pages.example/html/GetAreaSource?" +
"id=TD_0_TR_1_TBODY_0_TABLE_0_TD_0_TR_1_TBODY_0" +
"_TABLE_0_TD_1_TR_0_TBODY_0_TABLE_0_TD_0_TR_1_TBODY_0_" +
"TABLE_0_TD_2_TR_0_TBODY_0_TABLE_2_BODY&" +
"removehref=false&removescript=false&" +
"url=http%3a%2f%2fwww.tour-site.example" +
"%2fhotel%2fShowClass.asp%3fClassID%3d50"
						);
				myIntent.putExtra("moban", "" +
"<TABLE.*?>.*?<TBODY.*?>" +
".*?<TR.*?>.*?<TD.*?>" +
".*?<A.*?>.*?<IMG.*?" +
" src=\"&need;\".*?>.*?</A>" +
".*?</TD>.*?</TR>.*?<TR.*?>" +
".*?<TD.*?>.*?<A.*?" +
" href=\"&need;\".*?>&need;</A>" +
".*?</TD>.*?</TR>.*?<TR.*?>" +
".*?<TD.*?>&need;<SPAN.*?>" +
".*?</SPAN>.*?</TD>.*?</TR>.*?</TBODY>.*?</TABLE>");
				myIntent.putExtra("num", 2);
				startActivity(myIntent);
			} else if (v == bt[3]) {
				myIntent.setClass(Mainfive.this, Neiye_four.class);
				// This branch puts the address under the key url1 instead of url, and its count
				// under sum.
				myIntent.putExtra(
						"url1",
						"http://pages.example/"
								+ "html/GetAreaSource?id=BODY&removehref=false&removescript=true"
								+ "&url=http%3a%2f%2fwww.tour-site.example%2fgolf%2f");
				myIntent.putExtra("moban", "<IMG.*? src=\"&need;\".*?>" +
".*?</A>.*?</TD>.*?<TD.*?>" +
".*?<TABLE.*?>.*?<TBODY.*?>.*?<TR.*?>" +
".*?<TD.*?>.*?<A.*? href=\"&need;\".*?>&need;</A>" +
".*?</TD>.*?</TR>.*?<TR.*?>.*?<TD.*?>&need;</TD>");
				myIntent.putExtra("title", "高尔夫游");
				myIntent.putExtra("sum", 3);
				startActivity(myIntent);
			} else if (v == bt[4]) {
				myIntent.setClass(Mainfive.this, Neiye_shangwuhy.class);
				myIntent.putExtra("url", "" +
"http://pages.example/html/GetAreaSource?" +
"id=TD_0_TR_0_TBODY_0_TABLE_0_sntabcont5&removehref=false" +
"&removescript=false&url=http%3a%2f%2fwww.tour-site.example%2fmeeting%2f"
						);
				myIntent.putExtra("moban", "<A.*? href=\"&need;\".*?>&need;</A>");
				myIntent.putExtra("sum", 3);
				startActivity(myIntent);
			} else if (v == bt[5]) {
				myIntent.setClass(Mainfive.this, RedActivity.class);
				myIntent.putExtra("url", "" +
"http://pages.example/html/GetAreaSource?" +
"id=TD_0_TR_0_TBODY_0_TABLE_0_sktabcont1&removehref=false&rem" +
"ovescript=false&url=http%3a%2f%2fwww.tour-site.example");
				myIntent.putExtra("moban", "<A.*? href=\"&need;\".*?>&need;</A>.*?</TD>" +
".*?<TD.*?>.*?<SPAN.*?>&need;</SPAN>");
				myIntent.putExtra("num", 5);
				startActivity(myIntent);
			} else if (v == bt[6]) {
				myIntent.setClass(Mainfive.this, Chuguozixungongl.class);
				myIntent.putExtra("url", ""+
"http://pages.example/html/GetAreaSource?" +
"id=DIV_0_DIV_1_mainbar&removehref=false&rem" +
"ovescript=false&url=http%3a%2f%2ftrip.elong.com%2fnews%2f2012%2f");
				myIntent.putExtra("moban", "<SPAN.*?>&need;</SPAN>.*?" +
"<A.*? href=\"&need;\".*?>&need;</A>");
				myIntent.putExtra("sum", 5);
				startActivity(myIntent);
			} else if (v == bt[7]) {
				myIntent.setClass(Mainfive.this, Content_new.class);
				myIntent.putExtra("url",""+
		"http://pages.example/html/GetAreaSource?" +
		"id=TD_0_TR_1_TBODY_0_TABLE_0_TD_2_TR_0_TBODY_0_TAB" +
		"LE_2_BODY&removehref=true&removescript=true&url=http%3a%2f%2fwww.tour-site." +
		"example%2fshowpage.asp%3fid%3d2");
				myIntent.putExtra("title", "联系方式");
				myIntent.putExtra("moban", "");
				startActivity(myIntent);
			} else if (v == bt[8]) {
				myIntent.setClass(Mainfive.this, Content_new.class);
				myIntent.putExtra("url",""+
		"http://pages.example/html/GetAreaSource?" +
		"id=TD_0_TR_0_TBODY_0_TABLE_0_TD_0_TR_0_TBODY_0_TABLE_0_P_0_TD_0_TR_1_T" +
		"BODY_0_TABLE_0_TD_2_TR_0_TBODY_0_TABLE_2_BODY&removehref=true&removescr" +
		"ipt=true&url=http%3a%2f%2fwww.tour-site.example%2fshowpage.asp%3fid%3d4");
				myIntent.putExtra("title", "付款方式");
				myIntent.putExtra("moban", "");
				startActivity(myIntent);
			}
		}
	}

	public void Deil(View v) {
		System.out.println("-----------");
		// ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
		// place the call.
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
			// queryPoints runs synchronously on the UI thread, and its result is shown in a
			// dialog.
			int point = YoumiPointsManager.queryPoints(this);
			showMessageBox("查看积分", "您的积分是:" + point);

		} else if (item.getItemId() == 2) {
			YoumiOffersManager.showOffers(this, 0);

		} else if (item.getItemId() == 3) {
			updateCheck.inMenu();
		} else if (item.getItemId() == 4) {
			// This ends the whole process at once and skips the normal finish and onDestroy path.
			System.exit(0);
		}
		return super.onOptionsItemSelected(item);
	}

	private void showMessageBox(String title, String msg) {
		// Any exception from building or showing the dialog is caught and dropped, so a failed
		// dialog shows nothing.
		try {
			new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
					.create().show();
		} catch (Exception e) {
		}
	}

}
