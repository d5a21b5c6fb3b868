/*
 * Sets the same content layout as Content, reads the url, template and title extras from the
 * Intent, and only gives the title view a fixed background drawable; nothing is fetched and no
 * text is shown.
 */
package com.fenvatro.c2012042318843;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

public class Contentnnn extends Activity {
private Handler handler=new Handler();
final int COMMON_DIALOG=1;
private int tems;
private TextView TV;
private String url;
private String moban;
private String start;
private String end;
private String names;
private String sourceString;
private String title;
   @Override
   protected void onCreate(Bundle savedInstanceState) {
   	super.onCreate(savedInstanceState);
   	setContentView(R.layout.content);
	   Intent intent=getIntent();
	   url=intent.getStringExtra("url");
	   moban=intent.getStringExtra("moban");
	   title=intent.getStringExtra("title");
	   // image_logo comes from the content layout, the same title view that Content fills with
	   // text.
	   TextView bt=(TextView)findViewById(R.id.image_logo);
	   bt.setBackgroundResource(R.drawable.content_title_ddd01);
   }
}
