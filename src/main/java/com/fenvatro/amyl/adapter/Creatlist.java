/*
 * Fetches remote content through two static helpers. One downloads page source and extracts a
 * section with StringResolution; the other hands the URL to Capture. Both store their result in a
 * shared static field before returning it.
 */
package com.fenvatro.amyl.adapter;

import es.capture.Capture;

import lst.resolution.GetSource;
import lst.resolution.StringResolution;

public class Creatlist {

    private static String content;

    public static String getcontentString(String url, String search, String end, String moban, String codeString) {

        StringResolution sr = new StringResolution();
        String source = new GetSource().getSource(url, codeString, 20);

        // replaceAll is case-sensitive here, so only uppercase <BR> tags become newlines before
        // extraction.
        source = source.replaceAll("<BR>", "\n");
        content = sr.sourceToContent(source, search, end, moban);

        System.out.println("suorse2" + content);

        return content;
    }

    public static String getcontentString2(String url, String moban) {
        Capture capture = new Capture();
        content = capture.getContent(url);
        System.out.println(content);
        return content;
    }
}
