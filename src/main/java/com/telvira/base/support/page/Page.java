/*
 * Mutable holder for one page of results in the easyui datagrid JSON shape; total is a String, so
 * it serialises as a quoted value.
 */
package com.telvira.base.support.page;

import java.util.List;

/**
 * 分页结果，easyui datagrid 格式：{"total":"…","rows":[…]}
 *
 */
public class Page<T> {

	private String total;
	private List<T> rows;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<T> getRows() {
		return rows;
	}

	public void setRows(List<T> rows) {
		this.rows = rows;
	}

}
