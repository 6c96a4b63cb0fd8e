/*
 * Checks how KDController.initPageInfo turns the page and rows request parameters into a PageInfo
 * stored in the thread context under PAGE_INFO, including the values used when those parameters
 * are missing or empty.
 */
package com.telvira.base.support.springsupport;

import static com.telvira.base.constants.Constants.PAGE_INFO;
import static org.junit.Assert.assertEquals;

import com.telvira.base.support.context.ThreadContext;
import com.telvira.base.support.page.PageInfo;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class KDControllerTest {

	/**
	 * Each test gets a fresh request, because JUnit creates a new instance for every test method.
	 */
	private final MockHttpServletRequest request = new MockHttpServletRequest();

	@After
	public void clearContext() {
		ThreadContext.getContext().clear();
	}

	private PageInfo initPageInfo() {
		// initPageInfo returns nothing, so the PageInfo it stored is read back from the thread
		// context.
		new KDController<Object>().initPageInfo(request);
		return (PageInfo) ThreadContext.getContext().getAttribute(PAGE_INFO);
	}

	@Test
	public void pageAndRowsComeFromTheRequest() {
		request.addParameter("page", "3");
		request.addParameter("rows", "20");
		PageInfo pageInfo = initPageInfo();
		assertEquals(3, pageInfo.getCurrentPageNum());
		assertEquals(20, pageInfo.getRowsOfPage());
	}

	@Test
	public void missingOrEmptyFallBackToPageOneOfHundredRows() {
		// page is missing and rows is empty, and both fall back: page to 1 and rows to 100.
		request.addParameter("rows", "");
		PageInfo pageInfo = initPageInfo();
		assertEquals(1, pageInfo.getCurrentPageNum());
		assertEquals(100, pageInfo.getRowsOfPage());
	}

}
