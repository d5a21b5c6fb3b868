package fenvatro.Createbh;

import es.capture.Capture;

import lst.resolution.GetSource;
import lst.resolution.StringResolution;

public class Creatlist {
	
	public static String getcontentString(String url,String start,String end,String moban,String bianma){
	    
		StringResolution sr=new StringResolution();
    	// Only the exact uppercase "<BR>" becomes a newline, because replaceAll matches
    	// case-sensitively.
    	String sourse=new GetSource().getSource(url, bianma,20).replaceAll("<BR>", "\n");
    	
    	String sourse2=sr.sourceToContent(sourse, start, end, moban);
		System.out.println("suorse2"+sourse2);
		return sourse2;

	}
	
	
	
	
public static String getcontentString2(String url,String moban){
	    
		Capture capture = new Capture();
    	
    	String sourse2=capture.getContent(url);
		System.out.println(sourse2);
		return sourse2;

	}


}
