/*
 * Shows six text buttons, and each opens Neiye_grid on a different listing. onCreate runs the
 * update check, then searchOnClick, which looks up the six views in bts order into bt and gives
 * each its own BttonOnClick. That listener matches the clicked view against bt and sends a url, a
 * row pattern under moban, and num 4 as extras. The options menu, its message box and the dial
 * handler work the same as in Neiye_grid.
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
import android.widget.TextView;

import com.fenvatro.updateInterface.UpdateCheck;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

public class Neiye_jiudian extends Activity {
	/**
	 * Order matters: index i is the view that bt[i] holds and that onClick compares against, and
	 * the six entries map in turn to ClassID 50 through 55.
	 */
	private int[] bts = { R.id.titles1, R.id.titles2, R.id.titles3, R.id.titles4,
			R.id.titles5, R.id.titles6 };//按钮数组组件

	/**
	 * Sized from bts so that both arrays always have the same length.
	 */
	private TextView[] bt = new TextView[bts.length];
	private UpdateCheck updateCheck = new UpdateCheck(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neiyejiudian);
		//检测更新
		updateCheck.inStart();
		searchOnClick();
	}

	/**
	 * Must run after setContentView, or findViewById would find none of the six views.
	 */
	private void searchOnClick() {
		for (int i = 0; i < bts.length; i++) {
			bt[i] = (TextView) findViewById(bts[i]);
			// Each view gets its own listener instance, and so its own Intent.
			bt[i].setOnClickListener(new BttonOnClick());
		}
	}

	/**
	 * Picks the branch by which bt entry was clicked and starts Neiye_grid with that branch's
	 * extras.
	 */
	private class BttonOnClick implements View.OnClickListener {

		/**
		 * Reused on repeat clicks of the same view; every branch sets the class and all three
		 * extras again, so later clicks overwrite the same keys.
		 */
		Intent myIntent = new Intent();

		public void onClick(View v) {

			// Reference comparison against the stored views, so only the six views found in
			// searchOnClick match.
			if (v == bt[0]) {
				myIntent.setClass(Neiye_jiudian.this, Neiye_grid.class);
				// The listing address rides URL-encoded in the url query parameter; this branch
				// uses ClassID 50 and is the only one with removescript=false.
				myIntent.putExtra("url",
						"http://service.example/html/GetAreaSource?id=TD_0_TR_1_TBODY_0_TABLE_0_TD_0_TR_1_TBODY_0_TABLE_0_TD_1_TR_0_TBODY_0_TABLE_0_TD_0_TR_1_TBODY_0_TABLE_0_TD_2_TR_0_TBODY_0_TABLE_2_BODY&removehref=false&removescript=false&url=http%3a%2f%2fwww.hotels.example%2fhotel%2fShowClass.asp%3fClassID%3d50");
				// Non-greedy pattern over one table with three rows, with four &need; markers:
				// image src, link href, link text, and the text before a SPAN. Neiye_grid passes
				// it with url to CreateDaoHang.getSortList_three.
				myIntent.putExtra(
						"moban",
						"<TABLE.*?>" 
						+ ".*?<TBODY.*?>" 
						+ ".*?<TR.*?>" 
						+ ".*?<TD.*?>" 
						+ ".*?<A.*?>" 
						+ ".*?<IMG.*? src=\"&need;\".*?>" 
						+ ".*?</A>" 
						+ ".*?</TD>" 
						+ ".*?</TR>"
							+ ".*?<TR.*?>" 
						+ ".*?<TD.*?>" 
						+ ".*?<A.*? href=\"&need;\".*?>&need;</A>" 
						+ ".*?</TD>" 
						+ ".*?</TR>"
							+ ".*?<TR.*?>" 
						+ ".*?<TD.*?>&need;<SPAN.*?>.*?</SPAN>" 
						+ ".*?</TD>" 
						+ ".*?</TR>"
						+ ".*?</TBODY>" + ".*?</TABLE>" );
				// Neiye_grid stores this in sum; 4 is not 5, so its taps use the second
				// Content_new url.
				myIntent.putExtra("num", 4);
				startActivity(myIntent);
			} else if (v == bt[1]) {
				// Same as the bt[0] branch, except ClassID 51 and removescript=true.
				myIntent.setClass(Neiye_jiudian.this, Neiye_grid.class);
				myIntent.putExtra("url",
						"http://service.example/html/GetAreaSource?id=TD_0_TR_1_TBODY_0_TABLE_0_TD_0_TR_1_TBODY_0_TABLE_0_TD_1_TR_0_TBODY_0_TABLE_0_TD_0_TR_1_TBODY_0_TABLE_0_TD_2_TR_0_TBODY_0_TABLE_2_BODY&removehref=false&removescript=true&url=http%3a%2f%2fwww.hotels.example%2fhotel%2fShowClass.asp%3fClassID%3d51");
				// Same pattern text as the first branch; only the line breaks differ.
				myIntent.putExtra(
						"moban",
						"<TABLE.*?>" 
						+ ".*?<TBODY.*?>" 
						+ ".*?<TR.*?>" 
						+ ".*?<TD.*?>" 
						+ ".*?<A.*?>" 
						+ ".*?<IMG.*? src=\"&need;\".*?>" 
						+ ".*?</A>" 
						+ ".*?</TD>" 
						+ ".*?</TR>"
							+ ".*?<TR.*?>" 
						+ ".*?<TD.*?>" 
						+ ".*?<A.*? href=\"&need;\".*?>&need;</A>" 
						+ ".*?</TD>" 
						+ ".*?</TR>"
							+ ".*?<TR.*?>" 
						+ ".*?<TD.*?>&need;<SPAN.*?>.*?</SPAN>" 
						+ ".*?</TD>" 
						+ ".*?</TR>"
						+ ".*?</TBODY>" + ".*?</TABLE>" );
				myIntent.putExtra("num", 4);
				startActivity(myIntent);
			} 
			else if (v == bt[2]) {
				// Same as bt[1], except ClassID 52.
				myIntent.setClass(Neiye_jiudian.this, Neiye_grid.class);
				myIntent.putExtra("url",
						"http://service.example/html/GetAreaSource?id=TD_0_TR_1_TBODY_0_TABLE_0_TD_0_TR_1_TBODY_0_TABLE_0_TD_1_TR_0_TBODY_0_TABLE_0_TD_0_TR_1_TBODY_0_TABLE_0_TD_2_TR_0_TBODY_0_TABLE_2_BODY&removehref=false&removescript=true&url=http%3a%2f%2fwww.hotels.example%2fhotel%2fShowClass.asp%3fClassID%3d52");
				myIntent.putExtra(
						"moban",
						"<TABLE.*?>" 
						+ ".*?<TBODY.*?>" 
						+ ".*?<TR.*?>" 
						+ ".*?<TD.*?>" 
						+ ".*?<A.*?>" 
						+ ".*?<IMG.*? src=\"&need;\".*?>" 
						+ ".*?</A>" 
						+ ".*?</TD>" 
						+ ".*?</TR>"
							+ ".*?<TR.*?>" 
						+ ".*?<TD.*?>" 
						+ ".*?<A.*? href=\"&need;\".*?>&need;</A>" 
						+ ".*?</TD>" 
						+ ".*?</TR>"
							+ ".*?<TR.*?>" 
						+ ".*?<TD.*?>&need;<SPAN.*?>.*?</SPAN>" 
						+ ".*?</TD>"
						+ ".*?</TR>"
						+ ".*?</TBODY>" 
						+ ".*?</TABLE>" );
				myIntent.putExtra("num", 4);
				startActivity(myIntent);
			}
			 else if (v == bt[3]) {
				// Same as bt[1], except ClassID 53.
				myIntent.setClass(Neiye_jiudian.this, Neiye_grid.class);
				myIntent.putExtra("url",
						"http://service.example/html/GetAreaSource?id=TD_0_TR_1_TBODY_0_TABLE_0_TD_0_TR_1_TBODY_0_TABLE_0_TD_1_TR_0_TBODY_0_TABLE_0_TD_0_TR_1_TBODY_0_TABLE_0_TD_2_TR_0_TBODY_0_TABLE_2_BODY&removehref=false&removescript=true&url=http%3a%2f%2fwww.hotels.example%2fhotel%2fShowClass.asp%3fClassID%3d53");
				// Same pattern as the other branches, so all six listings must share one row
				// layout.
				myIntent.putExtra(
						"moban",
						"<TABLE.*?>" 
						+ ".*?<TBODY.*?>" 
						+ ".*?<TR.*?>"
							+ ".*?<TD.*?>" 
						+ ".*?<A.*?>" 
						+ ".*?<IMG.*? src=\"&need;\".*?>" 
						+ ".*?</A>"
							+ ".*?</TD>" 
						+ ".*?</TR>"
							+ ".*?<TR.*?>" 
						+ ".*?<TD.*?>" 
						+ ".*?<A.*? href=\"&need;\".*?>&need;</A>" 
						+ ".*?</TD>"
							+ ".*?</TR>"
							+ ".*?<TR.*?>" 
						+ ".*?<TD.*?>&need;<SPAN.*?>.*?</SPAN>" 
						+ ".*?</TD>" 
						+ ".*?</TR>"
						+ ".*?</TBODY>" 
						+ ".*?</TABLE>" );
				myIntent.putExtra("num", 4);
				startActivity(myIntent);
			}
			else if (v == bt[4]) {
				// Same as bt[1], except ClassID 54.
				myIntent.setClass(Neiye_jiudian.this, Neiye_grid.class);
				myIntent.putExtra("url",
						"http://service.example/html/GetAreaSource?id=TD_0_TR_1_TBODY_0_TABLE_0_TD_0_TR_1_TBODY_0_TABLE_0_TD_1_TR_0_TBODY_0_TABLE_0_TD_0_TR_1_TBODY_0_TABLE_0_TD_2_TR_0_TBODY_0_TABLE_2_BODY&removehref=false&removescript=true&url=http%3a%2f%2fwww.hotels.example%2fhotel%2fShowClass.asp%3fClassID%3d54");
				myIntent.putExtra(
						"moban",
						"<TABLE.*?>" 
						+ ".*?<TBODY.*?>" 
						+ ".*?<TR.*?>" 
						+ ".*?<TD.*?>" 
						+ ".*?<A.*?>" 
						+ ".*?<IMG.*? src=\"&need;\".*?>" 
						+ ".*?</A>" 
						+ ".*?</TD>" 
						+ ".*?</TR>"
							+ ".*?<TR.*?>" 
						+ ".*?<TD.*?>" 
						+ ".*?<A.*? href=\"&need;\".*?>&need;</A>" 
						+ ".*?</TD>" 
						+ ".*?</TR>"
							+ ".*?<TR.*?>" 
						+ ".*?<TD.*?>&need;<SPAN.*?>.*?</SPAN>" 
						+ ".*?</TD>"
						+ ".*?</TR>" 
						+ ".*?</TBODY>" + ".*?</TABLE>" );
				myIntent.putExtra("num", 4);
				startActivity(myIntent);
			} else if (v == bt[5]) {
				// Same as bt[1], except ClassID 55; a click on any view outside bt matches no
				// branch and does nothing.
				myIntent.setClass(Neiye_jiudian.this, Neiye_grid.class);
				myIntent.putExtra("url",
						"http://service.example/html/GetAreaSource?id=TD_0_TR_1_TBODY_0_TABLE_0_TD_0_TR_1_TBODY_0_TABLE_0_TD_1_TR_0_TBODY_0_TABLE_0_TD_0_TR_1_TBODY_0_TABLE_0_TD_2_TR_0_TBODY_0_TABLE_2_BODY&removehref=false&removescript=true&url=http%3a%2f%2fwww.hotels.example%2fhotel%2fShowClass.asp%3fClassID%3d55");
				myIntent.putExtra(
						"moban",
						"<TABLE.*?>" 
						+ ".*?<TBODY.*?>" 
						+ ".*?<TR.*?>" 
						+ ".*?<TD.*?>" 
						+ ".*?<A.*?>" 
						+ ".*?<IMG.*? src=\"&need;\".*?>" 
						+ ".*?</A>" 
						+ ".*?</TD>" 
						+ ".*?</TR>" 
						+ ".*?<TR.*?>" 
						+ ".*?<TD.*?>" 
						+ ".*?<A.*? href=\"&need;\".*?>&need;</A>" 
						+ ".*?</TD>"
							+ ".*?</TR>"
							+ ".*?<TR.*?>" 
						+ ".*?<TD.*?>&need;<SPAN.*?>.*?</SPAN>" 
						+ ".*?</TD>" 
						+ ".*?</TR>" 
						+ ".*?</TBODY>" 
						+ ".*?</TABLE>" );
				// Every branch sends 4, so from this screen the sum == 5 path in Neiye_grid is
				// never taken.
				myIntent.putExtra("num", 4);
				startActivity(myIntent);

			}

		}
	}
	/**
	 * Takes a View, matching the signature an XML onClick handler needs; it only opens the dialer
	 * with the number filled in.
	 */
	public void Deil(View view) {
		System.out.println("-----------");
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:555-0100"));
		startActivity(intent);
	}
	 @Override
		 public boolean onCreateOptionsMenu(Menu menu) {
		 // Same four items and ids as in Neiye_grid; the order values 1 to 4 set their display
		 // order.
		 menu.add(Menu.NONE, Menu.FIRST, 1, "查看积分");
		 	 menu.add(Menu.NONE, Menu.FIRST+1, 2, "打开积分墙");
		 	 menu.add(Menu.NONE, Menu.FIRST+2, 3, "检测更新");
		 	 menu.add(Menu.NONE, Menu.FIRST+3, 4, "退出");
		 	 return super.onCreateOptionsMenu(menu);
	     }
	 /**
	  * The chain checks ids in the order they were added; an unknown id falls through to the
	  * superclass result.
	  */
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		 //查看积分
	     if (item.getItemId() == Menu.FIRST) {
	    	 int point = YoumiPointsManager.queryPoints(this);//1.查看当前的积分状况
	    	 showMessageBox("查看积分", "您的积分是:"+point);
	     //打开积分墙
	     } else if (item.getItemId() == Menu.FIRST+1) {
	    	 YoumiOffersManager.showOffers(this, 0);
	     }else if(item.getItemId() == Menu.FIRST+2){	
				updateCheck.inMenu();		
		} 
	     else if (item.getItemId() == Menu.FIRST+3) {
	    	System.exit(0);
 		}
	     return super.onOptionsItemSelected(item);
	 }
	 	
	 
	 /**
	  * Builds a dialog with no buttons; exceptions are caught so the menu handler returns
	  * normally.
	  */
	 private void showMessageBox(String title,String msg){
		try {
			AlertDialog dialog=new AlertDialog.Builder(Neiye_jiudian.this)
				.setTitle(title)
				.setMessage(msg)
				.create();
			dialog.show();
		} catch (Exception e) {
			
		}
	 }
}
