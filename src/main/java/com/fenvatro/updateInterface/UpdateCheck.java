package com.fenvatro.updateInterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fenvatro.c2012042318843.R;

import lst.resolution.GetSource;

/**
 * Compares the installed versionCode with the newest one on the helper host and offers the
 * download when there is a newer one.
 */
public class UpdateCheck {
	/** Plain text: the newest versionCode, then the download address. */
	private static final String VERSION_URL = "http://helper.example/update/c2012042318843.txt";

	private Activity activity;

	/**
	 * Runs in field initialisers, before the activity has a context, so it only keeps the
	 * activity.
	 */
	public UpdateCheck(Activity activity) {
		this.activity = activity;
	}

	/** On a screen's start: speaks only when there is a newer version. */
	public void inStart() {
		check(false);
	}

	/** From the menu: also says that the app is up to date, or that the check failed. */
	public void inMenu() {
		check(true);
	}

	private void check(final boolean fromMenu) {
		new Thread() {
			public void run() {
				String message = null;
				String download = null;
				try {
					String[] lines = new GetSource().getSource(VERSION_URL, "utf-8", 20).trim().split("\\s+");
					int installed = activity.getPackageManager().getPackageInfo(
							activity.getPackageName(), 0).versionCode;
					if (Integer.parseInt(lines[0]) > installed) {
						download = lines[1];
						message = "发现新版本，是否现在下载？";
					} else if (fromMenu) {
						message = "当前已是最新版本";
					}
				} catch (Exception e) {
					if (fromMenu) {
						message = activity.getString(R.string.fenvatro_net_error);
					}
				}
				if (message != null) {
					show(message, download);
				}
			}
		}.start();
	}

	private void show(final String message, final String download) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity)
						.setTitle(R.string.fenvatro_dialog_title).setMessage(message);
				if (download == null) {
					builder.setPositiveButton(R.string.fenvatro_yes, null);
				} else {
					builder.setPositiveButton(R.string.fenvatro_yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(download)));
						}
					}).setNegativeButton(R.string.fenvatro_cancel, null);
				}
				builder.show();
			}
		});
	}
}
