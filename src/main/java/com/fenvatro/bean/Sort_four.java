/*
 * Immutable holder for one category entry: an image address, a link, a name and an English label,
 * each set once by the constructor.
 */
package com.fenvatro.bean;

public class Sort_four {
	private String src;// 图片地址
	private String url;
	private String sortName;
	private String english;

	public Sort_four(String src, String url, String sortName, String english) {
		this.src = src;
		this.url = url;
		this.sortName = sortName;
		this.english = english;
	}

	public String getSrc() {
		return src;
	}

	public String getUrl() {
		return url;
	}

	public String getSortName() {
		return sortName;
	}

	public String getEnglish() {
		return english;
	}
}
