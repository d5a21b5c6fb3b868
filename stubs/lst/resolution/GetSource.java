/*
 * Stand-in for the page-source helper of the resolution library the app was built with, which
 * no registry serves. Written from the app's one call.
 */
package lst.resolution;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class GetSource {

	/** The page text read in the given encoding, or null when it can't be fetched; timeout in s. */
	public String getSource(String url, String encoding, int timeout) {
		try {
			URLConnection conn = new URL(url).openConnection();
			conn.setConnectTimeout(timeout * 1000);
			conn.setReadTimeout(timeout * 1000);
			InputStream in = conn.getInputStream();
			try {
				return new String(in.readAllBytes(), encoding);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
