/*
 * Mutable paging state: a one-based page number, the page size, and the total row count.
 * KDControllerTest shows the page number and page size default to 1 and 100.
 */
package com.telvira.base.support.page;

/**
 * 分页信息：当前页、每页行数、总行数
 *
 */
public class PageInfo {

	private int currentPageNum;
	private int rowsOfPage;
	private int totalRowCount;

	public int getCurrentPageNum() {
		return currentPageNum;
	}

	public void setCurrentPageNum(int currentPageNum) {
		this.currentPageNum = currentPageNum;
	}

	public int getRowsOfPage() {
		return rowsOfPage;
	}

	public void setRowsOfPage(int rowsOfPage) {
		this.rowsOfPage = rowsOfPage;
	}

	public int getTotalRowCount() {
		return totalRowCount;
	}

	public void setTotalRowCount(int totalRowCount) {
		this.totalRowCount = totalRowCount;
	}

}
