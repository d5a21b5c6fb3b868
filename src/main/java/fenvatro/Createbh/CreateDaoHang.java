/*
 * Static helpers that call Capture.getList with a URL, a template string and the fixed argument
 * 2000, then turn each returned String[] row into a Sort_two, Sort_three or Sort_four bean and
 * collect the beans in a new ArrayList. The methods share no state, and each call builds its own
 * Capture and list. They differ only in which row indexes they walk, which fields they rewrite (a
 * link swap, a caption swap, stripping "&nbsp;", decoding "&amp;") and how many fields each bean
 * takes. Every field read is also printed to standard output.
 */
package fenvatro.Createbh;

import com.fenvatro.bean.Sort_four;
import com.fenvatro.bean.Sort_three;
import com.fenvatro.bean.Sort_two;

import es.capture.Capture;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods with no fields, so nothing is kept or cached between calls.
 */
public class CreateDaoHang {
	
	
	
	
	/**
	 * Walks every row from index 0, so the returned list has one Sort_two per captured row, in the
	 * same order.
	 */
	public static ArrayList<Sort_two> getSortList_twolu(String url,String moban){
		
		ArrayList<Sort_two> listSorts=new ArrayList<Sort_two>();
		Capture capture=new Capture();
		// Rows come back as String[] and fields are read by position, so the template must yield
		// rows at least as wide as the highest index read below.
		List<String[]> ls=capture.getList(url,moban,2000);
			if(!ls.equals("")&&ls!=null){
				
				        for(int i=0;i<ls.size();i++){
				        	System.out.println("==two===>"+i);
				        	// Debug trace only: prints every field of the row before conversion
				        	// and does not affect the result.
				        	for(int k=0;k<ls.get(i).length;k++){
				        		
				        		System.out.println("<=====two========>>"+ls.get(i)[k]);
				        	}
				        	 // The link in the first field is replaced as plain text, '?' included.
				        	 // "&nbsp;" is removed from the second field only after the caption
				        	 // swap has run. Each row needs at least two elements.
				        	 Sort_two c=new Sort_two(ls.get(i)[0].replace("http://www.scenic-tours.example/scenery/ShowClass.asp?ClassID=111"," http://www.scenic-tours.example/scenery/ShowPhoto.asp?PhotoID=3035") ,ls.get(i)[1].replaceAll("查看更多景点&gt;&gt;", " 东巴大峡谷 ").replaceAll("&nbsp;", ""));
				        	 listSorts.add(c);
				        }
				        // An empty captured list gives an empty, non-null result, and every call
				        // returns a new list.
				        return listSorts;
			}
			else
				return null;

	}
	// Only the first 19 entries are used
	public static ArrayList<Sort_two> getSortList_two(String url,String moban){
		
		ArrayList<Sort_two> listSorts=new ArrayList<Sort_two>();
		Capture capture=new Capture();
		List<String[]> ls=capture.getList(url,moban,2000);
			if(!ls.equals("")&&ls!=null){
				
				        // The bound is fixed at 19, so indexes 0 to 18 are converted, rows past 18
				        // are dropped, and fewer than 19 captured rows make ls.get throw
				        // IndexOutOfBoundsException.
				        for(int i=0;i<19;i++){
				        	System.out.println("==two===>"+i);
				        	for(int k=0;k<ls.get(i).length;k++){
				        		
				        		System.out.println("<=====two========>>"+ls.get(i)[k]);
				        	}
				        	 // Same transform as getSortList_twolu: the fixed link in the first
				        	 // field is swapped literally for one whose text begins with a space,
				        	 // and in the second field the caption is swapped before "&nbsp;" is
				        	 // removed, so "a&nbsp;b" becomes "ab".
				        	 Sort_two c=new Sort_two(ls.get(i)[0].replace("http://www.scenic-tours.example/scenery/ShowClass.asp?ClassID=111"," http://www.scenic-tours.example/scenery/ShowPhoto.asp?PhotoID=3035") ,ls.get(i)[1].replaceAll("查看更多景点&gt;&gt;", " 东巴大峡谷 ").replaceAll("&nbsp;", ""));
				        	 listSorts.add(c);
				        }
				        return listSorts;
			}
			else
				return null;

	}
	//出国旅游
		public static ArrayList<Sort_two> getSortList_twchuguo(String url,String moban){
			
			ArrayList<Sort_two> listSorts=new ArrayList<Sort_two>();
			Capture capture=new Capture();
			List<String[]> ls=capture.getList(url,moban,2000);
				if(!ls.equals("")&&ls!=null){
					
					        for(int i=0;i<ls.size();i++){
					        	System.out.println("==two===>"+i);
					        	for(int k=0;k<ls.get(i).length;k++){
					        		
					        		System.out.println("<=====two========>>"+ls.get(i)[k]);
					        	}
					        	 // Unlike its neighbours, this method keeps the first field
					        	 // verbatim; only the second field gets the caption swap and the
					        	 // "&nbsp;" strip.
					        	 Sort_two c=new Sort_two(ls.get(i)[0],ls.get(i)[1].replaceAll("查看更多景点&gt;&gt;", " 东巴大峡谷 ").replaceAll("&nbsp;", ""));
					        	 listSorts.add(c);
					        	 // Uses print rather than println, so these markers run together
					        	 // on one output line.
					        	 System.out.print("=======ss44444444==========");
					        }
					        return listSorts;
				}
				else
					return null;

		}
		// Skips the first two entries
				public static ArrayList<Sort_two> getSortList_twojingd(String url,String moban){
					
					ArrayList<Sort_two> listSorts=new ArrayList<Sort_two>();
					Capture capture=new Capture();
					List<String[]> ls=capture.getList(url,moban,2000);
						if(!ls.equals("")&&ls!=null){
							
							        // Starting at 2 means a captured list of two or fewer rows
							        // yields an empty result rather than an exception.
							        for(int i=2;i<ls.size();i++){
							        	System.out.println("==two===>"+i);
							        	for(int k=0;k<ls.get(i).length;k++){
							        		
							        		System.out.println("<=====two========>>"+ls.get(i)[k]);
							        	}
							        	 Sort_two c=new Sort_two(ls.get(i)[0].replace("http://www.scenic-tours.example/scenery/ShowClass.asp?ClassID=111"," http://www.scenic-tours.example/scenery/ShowPhoto.asp?PhotoID=3035") ,ls.get(i)[1].replaceAll("查看更多景点&gt;&gt;", " 东巴大峡谷 ").replaceAll("&nbsp;", ""));
							        	 listSorts.add(c);
							        }
							        return listSorts;
						}
						else
							return null;

				}
				// Uses entries 2 to 11
				public static ArrayList<Sort_two> getSortList_twojingdddd(String url,String moban){
					
					ArrayList<Sort_two> listSorts=new ArrayList<Sort_two>();
					Capture capture=new Capture();
					List<String[]> ls=capture.getList(url,moban,2000);
						if(!ls.equals("")&&ls!=null){
							
							        // The result always holds 10 beans (12 - 2), and a captured
							        // list shorter than 12 rows makes ls.get throw.
							        for(int i=2;i<12;i++){
							        	System.out.println("==two===>"+i);
							        	for(int k=0;k<ls.get(i).length;k++){
							        		
							        		System.out.println("<=====two========>>"+ls.get(i)[k]);
							        	}
							        	 Sort_two c=new Sort_two(ls.get(i)[0].replace("http://www.scenic-tours.example/scenery/ShowClass.asp?ClassID=111"," http://www.scenic-tours.example/scenery/ShowPhoto.asp?PhotoID=3035") ,ls.get(i)[1].replaceAll("查看更多景点&gt;&gt;", " 东巴大峡谷 ").replaceAll("&nbsp;", ""));
							        	 listSorts.add(c);
							        }
							        return listSorts;
						}
						else
							return null;

				}
				// Uses entries 16 to 21
				public static ArrayList<Sort_two> getSortList_twojingdsss(String url,String moban){
					
					ArrayList<Sort_two> listSorts=new ArrayList<Sort_two>();
					Capture capture=new Capture();
					List<String[]> ls=capture.getList(url,moban,2000);
						if(!ls.equals("")&&ls!=null){
							
							        // Indexes 16 to 21 inclusive give 6 beans; at least 22 rows
							        // must be captured or ls.get throws.
							        for(int i=16;i<22;i++){
							        	System.out.println("==two===>"+i);
							        	for(int k=0;k<ls.get(i).length;k++){
							        		
							        		System.out.println("<=====two========>>"+ls.get(i)[k]);
							        	}
							        	 Sort_two c=new Sort_two(ls.get(i)[0].replace("http://www.scenic-tours.example/scenery/ShowClass.asp?ClassID=111"," http://www.scenic-tours.example/scenery/ShowPhoto.asp?PhotoID=3035") ,ls.get(i)[1].replaceAll("查看更多景点&gt;&gt;", " 东巴大峡谷 ").replaceAll("&nbsp;", ""));
							        	 listSorts.add(c);
							        }
							        return listSorts;
						}
						else
							return null;

				}
		/**
		 * Skips row 0 and decodes "&amp;" to "&" in the first field. The second field is used
		 * exactly as captured.
		 */
		public static ArrayList<Sort_two> getSortList_2(String url,String moban){
			
			ArrayList<Sort_two> listSorts=new ArrayList<Sort_two>();
			Capture capture=new Capture();
			List<String[]> ls=capture.getList(url,moban,2000);
				if(!ls.equals("")&&ls!=null){
					
					        // Starting at 1 makes the result one shorter than the captured list; a
					        // list with zero or one row gives an empty result.
					        for(int i=1;i<ls.size();i++){
					        	System.out.println("=====>"+i);
					        	for(int k=0;k<ls.get(i).length;k++){
					        		
					        		System.out.println("<=====three=======>>"+ls.get(i)[k]);
					        	}
					        	 Sort_two c=new Sort_two(ls.get(i)[0].replaceAll("&amp;", "&") ,ls.get(i)[1]);
					        	 listSorts.add(c);
					        }
					        return listSorts;
				}
				else
					return null;

		}
	
	
		/**
		 * Same per-row conversion as getSortList_2 but limited to indexes 1 to 9, so the result
		 * holds 9 beans and at least 10 rows are required.
		 */
		public static ArrayList<Sort_two> getSortList_hao(String url,String moban){
			
			ArrayList<Sort_two> listSorts=new ArrayList<Sort_two>();
			Capture capture=new Capture();
			List<String[]> ls=capture.getList(url,moban,2000);
				if(!ls.equals("")&&ls!=null){
					
					        for(int i=1;i<10;i++){
					        	System.out.println("=====>"+i);
					        	for(int k=0;k<ls.get(i).length;k++){
					        		
					        		System.out.println("<=====three=======>>"+ls.get(i)[k]);
					        	}
					        	 Sort_two c=new Sort_two(ls.get(i)[0].replaceAll("&amp;", "&") ,ls.get(i)[1]);
					        	 listSorts.add(c);
					        }
					        return listSorts;
				}
				else
					return null;

		}		
				/**
				 * Body matches getSortList_hao: indexes 1 to 9, "&amp;" decoded in the first
				 * field, second field as captured, 9 beans, and at least 10 rows needed.
				 */
				public static ArrayList<Sort_two> getSortList_9(String url,String moban){
					
					ArrayList<Sort_two> listSorts=new ArrayList<Sort_two>();
					Capture capture=new Capture();
					List<String[]> ls=capture.getList(url,moban,2000);
						if(!ls.equals("")&&ls!=null){
							
							        for(int i=1;i<10;i++){
							        	System.out.println("=====>"+i);
							        	for(int k=0;k<ls.get(i).length;k++){
							        		
							        		System.out.println("<=====three=======>>"+ls.get(i)[k]);
							        	}
							        	 Sort_two c=new Sort_two(ls.get(i)[0].replaceAll("&amp;", "&") ,ls.get(i)[1]);
							        	 listSorts.add(c);
							        }
							        return listSorts;
						}
						else
							return null;

				}
				
				
				//国外
				public static ArrayList<Sort_three> getSortList_chuguo(String url,String moban){
					
					ArrayList<Sort_three> listSorts=new ArrayList<Sort_three>();
					Capture capture=new Capture();
					List<String[]> ls=capture.getList(url,moban,2000);
						if(!ls.equals("")&&ls!=null){
							
							        for(int i=0;i<ls.size();i++){
							        	System.out.println("==new===>"+i);
							        	for(int k=0;k<ls.get(i).length;k++){
							        		
							        		System.out.println("<=====国外旅游========>>"+ls.get(i)[k]);
							        	}
							        	 // Three fields are read, so each row needs at least three
							        	 // elements. In the first field one fixed image path is
							        	 // replaced by another and a fixed heading text is
							        	 // removed; replaceAll treats both search strings as
							        	 // regular expressions.
							        	 Sort_three c=new Sort_three(ls.get(i)[0].replaceAll("http://www.scenic-tours.example/scenery/UploadFiles_1440/201112/2011120210561695.jpg","http://www.scenic-tours.example/scenery/UploadFiles_1440/201112/2011120210430002.jpg").replaceAll("国外旅游攻略", ""), ls.get(i)[1],ls.get(i)[2]);
							        	 listSorts.add(c);
							        }
							        return listSorts;
						}
						else
							return null;

				}
				
				
				
			
	
		/**
		 * Same per-row conversion as getSortList_chuguo, applied to every row from index 0.
		 */
		public static ArrayList<Sort_three> getSortList_newsss(String url,String moban){
			
			ArrayList<Sort_three> listSorts=new ArrayList<Sort_three>();
			Capture capture=new Capture();
			List<String[]> ls=capture.getList(url,moban,2000);
				if(!ls.equals("")&&ls!=null){
					
					        for(int i=0;i<ls.size();i++){
					        	System.out.println("==new===>"+i);
					        	for(int k=0;k<ls.get(i).length;k++){
					        		
					        		System.out.println("<=====国外旅游========>>"+ls.get(i)[k]);
					        	}
					        	 Sort_three c=new Sort_three(ls.get(i)[0].replaceAll("http://www.scenic-tours.example/scenery/UploadFiles_1440/201112/2011120210561695.jpg","http://www.scenic-tours.example/scenery/UploadFiles_1440/201112/2011120210430002.jpg").replaceAll("国外旅游攻略", ""), ls.get(i)[1],ls.get(i)[2]);
					        	 listSorts.add(c);
					        }
					        return listSorts;
				}
				else
					return null;

		}
		/**
		 * Same conversion as getSortList_chuguo restricted to indexes 0 to 9, so exactly 10 beans
		 * are returned and at least 10 rows must be captured.
		 */
		public static ArrayList<Sort_three> getSortList_newsssjiand(String url,String moban){
			
			ArrayList<Sort_three> listSorts=new ArrayList<Sort_three>();
			Capture capture=new Capture();
			List<String[]> ls=capture.getList(url,moban,2000);
				if(!ls.equals("")&&ls!=null){
					
					        for(int i=0;i<10;i++){
					        	System.out.println("==new===>"+i);
					        	for(int k=0;k<ls.get(i).length;k++){
					        		
					        		System.out.println("<=====国外旅游========>>"+ls.get(i)[k]);
					        	}
					        	 Sort_three c=new Sort_three(ls.get(i)[0].replaceAll("http://www.scenic-tours.example/scenery/UploadFiles_1440/201112/2011120210561695.jpg","http://www.scenic-tours.example/scenery/UploadFiles_1440/201112/2011120210430002.jpg").replaceAll("国外旅游攻略", ""), ls.get(i)[1],ls.get(i)[2]);
					        	 listSorts.add(c);
					        }
					        return listSorts;
				}
				else
					return null;

		}
		/**
		 * Same conversion as getSortList_chuguo over indexes 1 to 27, giving 27 beans; it needs at
		 * least 28 captured rows and ignores any beyond index 27.
		 */
		public static ArrayList<Sort_three> getSortList_new(String url,String moban){
			
			ArrayList<Sort_three> listSorts=new ArrayList<Sort_three>();
			Capture capture=new Capture();
			List<String[]> ls=capture.getList(url,moban,2000);
				if(!ls.equals("")&&ls!=null){
					
					        for(int i=1;i<28;i++){
					        	System.out.println("==new===>"+i);
					        	for(int k=0;k<ls.get(i).length;k++){
					        		
					        		System.out.println("<=====国外旅游========>>"+ls.get(i)[k]);
					        	}
					        	 Sort_three c=new Sort_three(ls.get(i)[0].replaceAll("http://www.scenic-tours.example/scenery/UploadFiles_1440/201112/2011120210561695.jpg","http://www.scenic-tours.example/scenery/UploadFiles_1440/201112/2011120210430002.jpg").replaceAll("国外旅游攻略", ""), ls.get(i)[1],ls.get(i)[2]);
					        	 listSorts.add(c);
					        }
					        return listSorts;
				}
				else
					return null;

		}
		
		
		
	
	/**
	 * Keeps every row. Only "&amp;" in the first field is decoded; the other two fields pass
	 * through unchanged.
	 */
	public static ArrayList<Sort_three> getSortList_three(String url,String moban){
		
		ArrayList<Sort_three> listSorts=new ArrayList<Sort_three>();
		Capture capture=new Capture();
		List<String[]> ls=capture.getList(url,moban,2000);
			if(!ls.equals("")&&ls!=null){
				
				        for(int i=0;i<ls.size();i++){
				        	System.out.println("=====>"+i);
				        	for(int k=0;k<ls.get(i).length;k++){
				        		
				        		System.out.println("<=====three=======>>"+ls.get(i)[k]);
				        	}
				        	 // Indexes 0, 1 and 2 are read, so a row with fewer than three fields
				        	 // throws ArrayIndexOutOfBoundsException.
				        	 Sort_three c=new Sort_three(ls.get(i)[0].replaceAll("&amp;", "&"), ls.get(i)[1],ls.get(i)[2]);
				        	 listSorts.add(c);
				        }
				        return listSorts;
			}
			else
				return null;

	}
		/**
		 * Skips row 0 and builds a Sort_four from the first four fields of each later row. Only
		 * the first field is rewritten, for example "a&amp;b" becomes "a&b".
		 */
		public static ArrayList<Sort_four> getSortList_four(String url,String moban){
			
			ArrayList<Sort_four> listSorts=new ArrayList<Sort_four>();
			Capture capture=new Capture();
			List<String[]> ls=capture.getList(url,moban,2000);
				if(!ls.equals("")&&ls!=null){
					
					        for(int i=1;i<ls.size();i++){
					        	System.out.println("=====>"+i);
					        	for(int k=0;k<ls.get(i).length;k++){
					        		
					        		System.out.println("<=====four=======>>"+ls.get(i)[k]);
					        	}
					        	 // Each row from index 1 must hold at least four fields, or the
					        	 // index 3 read throws.
					        	 Sort_four c=new Sort_four(ls.get(i)[0].replaceAll("&amp;", "&"), ls.get(i)[1],ls.get(i)[2],ls.get(i)[3]);
					        	 listSorts.add(c);
					        }
					        return listSorts;
				}
				else
					return null;

		}

}
