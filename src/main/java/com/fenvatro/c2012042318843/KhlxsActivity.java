/*
 * Builds a tabbed screen: the offers SDK is initialized, then five tabs are added. Each tab hosts
 * a different activity started from an Intent and is labelled with a TabButton image. The second
 * to fourth tabs pass an id extra of 1, 2 and 3; the first and last pass none.
 */
package com.fenvatro.c2012042318843;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.fenvatro.updateInterface.UpdateCheck;

import net.youmi.android.appoffers.YoumiOffersManager;

public class KhlxsActivity extends TabActivity {
	private UpdateCheck updateCheck = new UpdateCheck(KhlxsActivity.this);//声明版本检测对象//使用方法只要变的就是类名部分。
	private TabHost tabHost;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//------------广告------------//		
		YoumiOffersManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET");
		setContentView(R.layout.main);
		tabHost = getTabHost();

		Intent intent = new Intent();
		intent.setClass(this, Mainone.class);

		// Initialize a TabSpec for each tab and add it to the TabHost
		TabHost.TabSpec spec;
		spec = tabHost.newTabSpec("tab1");

		spec.setIndicator(new TabButton(this, R.drawable.tab1));
		spec.setContent(intent);
		tabHost.addTab(spec);

		// Selected right after it is added, so it is the tab shown at start.
		tabHost.setCurrentTabByTag("tab1");

		// A new Intent is built for each tab, because the previous spec still holds the old one.
		intent = new Intent();
		intent.putExtra("id", 1);
		intent.setClass(this, Maintwo.class);

		spec = tabHost.newTabSpec("tab2");		
		spec.setIndicator(new TabButton(this, R.drawable.tab2));
		spec.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent();
		intent.putExtra("id", 2);
		intent.setClass(this, Mainthree.class);

		spec = tabHost.newTabSpec("tab3");
	
		spec.setIndicator(new TabButton(this, R.drawable.tab3));
		spec.setContent(intent);
		tabHost.addTab(spec);
		
		intent = new Intent();
		intent.putExtra("id", 3);
		intent.setClass(this, Mainfour.class);

		spec = tabHost.newTabSpec("tab4");
		spec.setIndicator(new TabButton(this, R.drawable.tab4));
		spec.setContent(intent);
		tabHost.addTab(spec);
		
		intent = new Intent();		
		intent.setClass(this, Mainfive.class);

		spec = tabHost.newTabSpec("tab5");
		
		spec.setIndicator(new TabButton(this, R.drawable.tab5));
		spec.setContent(intent);
		tabHost.addTab(spec);
	}
}
