/*
 * Stand-in for the text-extraction helper of the resolution library the app was built with,
 * which no registry serves. Written from the app's one call.
 */
package lst.resolution;

public class StringResolution {

	/**
	 * The text between the first start marker and the next end marker, with tags removed; null
	 * when a marker is missing. The template is not used here.
	 */
	public String sourceToContent(String source, String start, String end, String moban) {
		int from = source.indexOf(start);
		if (from < 0) {
			return null;
		}
		from += start.length();
		int to = source.indexOf(end, from);
		if (to < 0) {
			return null;
		}
		return source.substring(from, to).replaceAll("<[^>]*>", "");
	}
}
