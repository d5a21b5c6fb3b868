package com.fenvatro.amyl.adapter;

import es.capture.Capture;

import lst.resolution.GetSource;
import lst.resolution.StringResolution;

public class Creatlist {

    /**
     * Holds the latest result of either method and is overwritten on every call.
     */
    private static String sourse2;

    public static String getcontentString(String url, String search, String end, String spilit, String codeString) {

        StringResolution sr = new StringResolution();
        String sourse = new GetSource().getSource(url, codeString, 20);

        // Done before extraction so the returned content keeps line breaks. Only uppercase <BR> is
        // matched.
        sourse = sourse.replaceAll("<BR>", "\n");
        sourse2 = sr.sourceToContent(sourse, search, end, spilit);

        System.out.println("suorse2" + sourse2);

        return sourse2;
    }

    public static String getcontentString2(String url, String spilit) {
        Capture capture = new Capture();
        sourse2 = capture.getContent(url);
        System.out.println(sourse2);
        return sourse2;
    }
}
