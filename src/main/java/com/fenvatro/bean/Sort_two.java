/*
 * Immutable pair of a link and a category name, both fixed by the constructor.
 */
package com.fenvatro.bean;

public class Sort_two {
	private String url;
	private String sortName;

	public Sort_two(String url, String sortName) {
		this.url = url;
		this.sortName = sortName;
	}

	public String getUrl() {
		return url;
	}

	public String getSortName() {
		return sortName;
	}
}
