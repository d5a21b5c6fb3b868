/*
 * Shows a list of nine entries, and tapping one opens Neiye_grid with a source url, a match
 * pattern (moban) and a count of 5; the entries differ only in their url. onCreate sets the
 * layout, runs the update checker's start hook and then wires the nine views, so the layout must
 * be set before searchOnClick looks them up. The options menu offers a points query, an offers
 * screen, a manual update check and process exit, and Deil opens the phone dialer.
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

public class Neiye_jiudianguonei extends Activity {
	/**
	 * Built during field initialization with this activity as its context; onCreate calls inStart
	 * and the menu calls inMenu on this same instance.
	 */
	private UpdateCheck updateCheck = new UpdateCheck(this);
	 //列表按钮ID
		private int[] bts={R.id.titles1,R.id.titles2,R.id.titles3,R.id.titles4,R.id.titles5,R.id.titles6,R.id.titles7,R.id.titles8,R.id.titles9
		};
     /**
      * Parallel to bts: bt[i] holds the view found for bts[i], and the click handler identifies a
      * tap by comparing the clicked view with these entries, so the order of both arrays decides
      * which url each row opens.
      */
     private TextView[] bt=new TextView[bts.length];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neiyejiudianguo);
		updateCheck.inStart();
		searchOnClick();
		
	}
	
	//列表点击事件
	private void searchOnClick() {
		// Looks up every id in bts; if the layout lacks one, findViewById returns null and the
		// setOnClickListener call throws, so the layout and bts must stay in step.
		for (int i = 0; i < bts.length; i++) {
			bt[i] = (TextView) findViewById(bts[i]);
			// Each view gets its own listener, and so its own Intent, which is reused on every
			// later tap of that view.
			bt[i].setOnClickListener(new BttonOnClick());
		}
	}
	//列表响应
	private class BttonOnClick implements View.OnClickListener {
		/**
		 * Reused across taps: every branch calls setClass and writes the same three keys, url,
		 * moban and num, so each tap overwrites what the previous one left.
		 */
		Intent myIntent = new Intent();
		public void onClick(View v) {
			// Identity comparison against bt; a view that is not in bt matches no branch, and the
			// tap does nothing.
			if (v == bt[0]) {
				myIntent.setClass(Neiye_jiudianguonei.this,Neiye_grid.class);
				myIntent.putExtra("url","http://helper.vendor.example/html/GetAreaSource?id=DIV_0_DIV_9_BODY&removehref=false&removescript=false&url=http%3a%2f%2fhotel.elong.com%2fcity%2fBeijing-0C0101-hotels%2f");
				myIntent.putExtra("moban","<DIV.*?><A.*?><IMG.*?src2=\"&need;\".*?></A></DIV>.*?<DIV.*?>.*?<DL.*?>.*?<DT.*?><A.*?href=\"&need;\" target=_blank>&need;</A>");
				// Sent as an int extra; every branch sends 5 together with the same moban pattern,
				// so only the url tells the rows apart.
				myIntent.putExtra("num",5);
				startActivity(myIntent);
				}else if (v == bt[1]) {
					myIntent.setClass(Neiye_jiudianguonei.this,Neiye_grid.class);
					myIntent.putExtra("url","http://helper.vendor.example/html/GetAreaSource?id=DIV_0_DIV_9_BODY&removehref=false&removescript=true&url=http%3a%2f%2fhotel.elong.com%2fsearch%2flist_cn_0201.html");
					myIntent.putExtra("moban","<DIV.*?><A.*?><IMG.*?src2=\"&need;\".*?></A></DIV>.*?<DIV.*?>.*?<DL.*?>.*?<DT.*?><A.*?href=\"&need;\" target=_blank>&need;</A>");
					myIntent.putExtra("num",5);
					startActivity(myIntent);
				}else if (v == bt[2]) {
					myIntent.setClass(Neiye_jiudianguonei.this,Neiye_grid.class);
					myIntent.putExtra("url","http://helper.vendor.example/html/GetAreaSource?id=DIV_0_DIV_9_BODY&removehref=false&removescript=true&url=http%3a%2f%2fhotel.elong.com%2fsearch%2flist_cn_2001.html");
					myIntent.putExtra("moban","<DIV.*?><A.*?><IMG.*?src2=\"&need;\".*?></A></DIV>.*?<DIV.*?>.*?<DL.*?>.*?<DT.*?><A.*?href=\"&need;\" target=_blank>&need;</A>");
					myIntent.putExtra("num",5);
					startActivity(myIntent);
				}else if (v == bt[3]) {
					myIntent.setClass(Neiye_jiudianguonei.this,Neiye_grid.class);
					myIntent.putExtra("url","http://helper.vendor.example/html/GetAreaSource?id=DIV_0_DIV_9_BODY&removehref=false&removescript=true&url=http%3a%2f%2fhotel.elong.com%2fsearch%2flist_cn_2003.html");
					myIntent.putExtra("moban","<DIV.*?><A.*?><IMG.*?src2=\"&need;\".*?></A></DIV>.*?<DIV.*?>.*?<DL.*?>.*?<DT.*?><A.*?href=\"&need;\" target=_blank>&need;</A>");
					myIntent.putExtra("num",5);
					startActivity(myIntent);
				}else if (v == bt[4]) {
					myIntent.setClass(Neiye_jiudianguonei.this,Neiye_grid.class);
					myIntent.putExtra("url","http://helper.vendor.example/html/GetAreaSource?id=DIV_0_DIV_9_BODY&removehref=false&removescript=true&url=http%3a%2f%2fhotel.elong.com%2fsearch%2flist_cn_1201.html");
					myIntent.putExtra("moban","<DIV.*?><A.*?><IMG.*?src2=\"&need;\".*?></A></DIV>.*?<DIV.*?>.*?<DL.*?>.*?<DT.*?><A.*?href=\"&need;\" target=_blank>&need;</A>");
					myIntent.putExtra("num",5);
					startActivity(myIntent);
				}else if (v == bt[5]) {
					myIntent.setClass(Neiye_jiudianguonei.this,Neiye_grid.class);
					myIntent.putExtra("url","http://helper.vendor.example/html/GetAreaSource?id=DIV_0_DIV_9_BODY&removehref=false&removescript=true&url=http%3a%2f%2fhotel.elong.com%2fsearch%2flist_cn_1102.html");
					myIntent.putExtra("moban","<DIV.*?><A.*?><IMG.*?src2=\"&need;\".*?></A></DIV>.*?<DIV.*?>.*?<DL.*?>.*?<DT.*?><A.*?href=\"&need;\" target=_blank>&need;</A>");
					myIntent.putExtra("num",5);
					startActivity(myIntent);
				}else if (v == bt[6]) {
					myIntent.setClass(Neiye_jiudianguonei.this,Neiye_grid.class);
					myIntent.putExtra("url","http://helper.vendor.example/html/GetAreaSource?id=DIV_0_DIV_9_BODY&removehref=false&removescript=true&url=http%3a%2f%2fhotel.elong.com%2fsearch%2flist_cn_1101.html");
					myIntent.putExtra("moban","<DIV.*?><A.*?><IMG.*?src2=\"&need;\".*?></A></DIV>.*?<DIV.*?>.*?<DL.*?>.*?<DT.*?><A.*?href=\"&need;\" target=_blank>&need;</A>");
					myIntent.putExtra("num",5);
					startActivity(myIntent);
				}else if (v == bt[7]) {
					myIntent.setClass(Neiye_jiudianguonei.this,Neiye_grid.class);
					myIntent.putExtra("url","http://helper.vendor.example/html/GetAreaSource?id=DIV_0_DIV_9_BODY&removehref=false&removescript=true&url=http%3a%2f%2fhotel.elong.com%2fsearch%2flist_cn_0301.html");
					myIntent.putExtra("moban","<DIV.*?><A.*?><IMG.*?src2=\"&need;\".*?></A></DIV>.*?<DIV.*?>.*?<DL.*?>.*?<DT.*?><A.*?href=\"&need;\" target=_blank>&need;</A>");
					myIntent.putExtra("num",5);
					startActivity(myIntent);
				}else if (v == bt[8]) {
					myIntent.setClass(Neiye_jiudianguonei.this,Neiye_grid.class);
					myIntent.putExtra("url","http://helper.vendor.example/html/GetAreaSource?id=DIV_0_DIV_9_BODY&removehref=false&removescript=true&url=http%3a%2f%2fhotel.elong.com%2fsearch%2flist_cn_1801.html");
					myIntent.putExtra("moban","<DIV.*?><A.*?><IMG.*?src2=\"&need;\".*?></A></DIV>.*?<DIV.*?>.*?<DL.*?>.*?<DT.*?><A.*?href=\"&need;\" target=_blank>&need;</A>");
					myIntent.putExtra("num",5);
					startActivity(myIntent);
				}
		}
	}
	//电话点击事件
	public void Deil(View v){
		 System.out.println("-----------");
		 // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		 // call, so no call permission is needed.
		 Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-000-000"));
		 startActivity(intent);
	}
	
	
		/**
		 * Menu.FIRST is 1, so the four items get ids 1 to 4 and display order 1 to 4;
		 * onOptionsItemSelected matches on the same offsets, so adding or reordering items means
		 * changing both methods.
		 */
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {

			// group, id, order, title
			menu.add(Menu.NONE, Menu.FIRST, 1, "查看积分");
			menu.add(Menu.NONE, Menu.FIRST + 1, 2, "打开积分墙");
			menu.add(Menu.NONE, Menu.FIRST + 2, 3, "检测更新");
			menu.add(Menu.NONE, Menu.FIRST + 3, 4, "退出");

			return super.onCreateOptionsMenu(menu);

		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {

			if (item.getItemId() == Menu.FIRST) {
				// Reads the current points balance and shows it in a dialog; a balance of 120, for
				// example, reads 您的积分是:120.
				int nPoints = YoumiPointsManager.queryPoints(this);
				showMessageBox("查看积分", "您的积分是:" + nPoints);
			} else if (item.getItemId() == Menu.FIRST + 1) {
				YoumiOffersManager.showOffers(this, 0);
			}
			else if (item.getItemId() == Menu.FIRST + 2) {
				updateCheck.inMenu();
			}
			else if (item.getItemId() == Menu.FIRST + 3) {
				// Ends the whole process at once instead of finishing the activity, so lifecycle
				// callbacks such as onDestroy do not run.
				System.exit(0);
			}
			// Reached after every branch, including ids that match none of them.
			return super.onOptionsItemSelected(item);
		}

		private void showMessageBox(String title, String msg) {
			// Any exception from building or showing the dialog is caught and dropped, so a
			// failure shows the user nothing.
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(title).setMessage(msg).create().show();

			} catch (Exception e) {
			}

		}
	
}
