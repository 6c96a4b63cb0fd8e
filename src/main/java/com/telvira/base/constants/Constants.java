/*
 * String keys for paging data stored in the thread context, plus version strings for front-end
 * resources.
 */
package com.telvira.base.constants;

import java.util.Date;

public class Constants {
	
	public static final String PAGE_INFO = "pageinfo";
	public static final String PAGE_SQL = "pagesql";
	public static final String VALIDATA_CODE_TEXT = "validatecodetext";
	
	/**
	 * Computed once when the class is initialised: the current time in milliseconds as text, so it
	 * changes on every restart.
	 */
	public static final String JS_CSS_VERSION = new Date().getTime() + "";
	
	public static final String EASYUI_VERSION = "1.4.2";
	
}
