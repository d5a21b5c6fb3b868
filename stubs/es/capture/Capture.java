/*
 * Stand-in for the page-template capture library the app was built with, which no registry
 * serves. Written from the app's calls: getList fetches a page and matches a template against
 * it, getContent fetches a page's text.
 */
package es.capture;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Capture {

	/**
	 * The template is a regular expression in which each "&need;" captures one field (the
	 * shortest text that lets the rest match, across line breaks). One String[] per match, in
	 * page order; an empty list when nothing matches, null when the page can't be fetched.
	 */
	public List<String[]> getList(String url, String moban, int timeout) {
		String page = fetch(url, timeout);
		if (page == null) {
			return null;
		}
		Matcher m = Pattern.compile(moban.replace("&need;", "(.*?)"), Pattern.DOTALL).matcher(page);
		List<String[]> rows = new ArrayList<String[]>();
		while (m.find()) {
			String[] row = new String[m.groupCount()];
			for (int i = 0; i < row.length; i++) {
				row[i] = m.group(i + 1);
			}
			rows.add(row);
		}
		return rows;
	}

	/** The page's text, or null when it can't be fetched. */
	public String getContent(String url) {
		return fetch(url, 20000);
	}

	/** Reads the page in the charset its Content-Type names, else UTF-8; timeout in ms. */
	static String fetch(String url, int timeout) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			String charset = "UTF-8";
			String type = conn.getContentType();
			if (type != null && type.toLowerCase().contains("charset=")) {
				charset = type.substring(type.toLowerCase().indexOf("charset=") + 8).trim();
			}
			InputStream in = conn.getInputStream();
			try {
				return new String(in.readAllBytes(), charset);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
