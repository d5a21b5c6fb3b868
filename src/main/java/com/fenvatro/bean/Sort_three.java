/*
 * Holds one list entry as three strings, a link address, a display name and jia, filled by the
 * constructor or the setters and read back by the getters.
 */
package com.fenvatro.bean;

public class Sort_three {
	private String url;
	private String jia;// 价钱
	private String sortName;

	/**
	 * Argument order is url, sortName, jia, so callers pass the name second.
	 */
	public Sort_three(String url, String sortName, String jia) {
		this.url = url;
		this.jia = jia;
		this.sortName = sortName;
	}

	public Sort_three() {
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getjia() {
		return jia;
	}

	public void setjia(String jia) {
		this.jia = jia;
	}

	@Override
	public String toString() {
		// No separator is inserted before jia, so it runs straight on after the name.
		return "连接地址：" + url + "姓名:" + sortName + jia;
	}
}
