/*
 * Fetches page text in two ways. The first downloads the source with GetSource, turns each "<BR>"
 * into a newline, and extracts the text between start and end markers with StringResolution. The
 * second returns Capture.getContent for the URL.
 */
package fenvatro.Createbh;

import es.capture.Capture;

import lst.resolution.GetSource;
import lst.resolution.StringResolution;

public class Creatlist {
	
	public static String getcontentString(String url,String start,String end,String moban,String bianma){
	    
		StringResolution sr=new StringResolution();
    	// The match is case-sensitive, so only uppercase "<BR>" becomes a newline before
    	// extraction.
    	String source=new GetSource().getSource(url, bianma,20).replaceAll("<BR>", "\n");
    	
    	String content=sr.sourceToContent(source, start, end, moban);
		System.out.println("suorse2"+content);
		return content;

	}
	
	
	
	
public static String getcontentString2(String url,String moban){
	    
		Capture capture = new Capture();
    	
    	String content=capture.getContent(url);
		System.out.println(content);
		return content;

	}


}
