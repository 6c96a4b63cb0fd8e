/*
 * Base for Spring MVC controllers that keeps the current request, response, paging input and page
 * result per thread. A @ModelAttribute method captures request and response before each handler. A
 * paging handler calls initPageInfo before running a paging query, then initPage to wrap the list
 * with the total that the query stored on the same PageInfo.
 */
package com.telvira.base.support.springsupport;

import static com.telvira.base.constants.Constants.PAGE_INFO;

import com.telvira.base.support.context.ThreadContext;
import com.telvira.base.support.model.ResponseInfo;
import com.telvira.base.support.page.Page;
import com.telvira.base.support.page.PageInfo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Repository;
import org.springframework.web.bind.annotation.ModelAttribute;

@Repository
public class KDController<T> {

    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";
    public static final String FALSE = "false";
    public static final String TRUE = "true";
    public static final int CODE = 200;

    // 控制器为单例，请求、响应与分页按线程各自保存
    protected ThreadLocal<HttpServletRequest> request = new ThreadLocal<HttpServletRequest>();
    protected ThreadLocal<HttpServletResponse> response = new ThreadLocal<HttpServletResponse>();
    protected ThreadLocal<PageInfo> pageInfo = new ThreadLocal<PageInfo>();
    protected ThreadLocal<Page<T>> page = new ThreadLocal<Page<T>>();
    protected ResponseInfo responseInfo = new ResponseInfo(CODE, "操作成功");

    public void setRequest(HttpServletRequest request) {
        this.request.set(request);
    }

    public void setResponse(HttpServletResponse response) {
        this.response.set(response);
    }
    
    @ModelAttribute
    public void setReqAndRes(HttpServletRequest request, HttpServletResponse response) {  
        this.request.set(request);  
        this.response.set(response);  
    }

    protected void initPageInfo(HttpServletRequest request) {
        PageInfo pageInfo = new PageInfo();
        String page = request.getParameter("page");
        String rows = request.getParameter("rows");
        // Missing or empty parameters default to page 1 and 100 rows; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        page = page == null || "".equals(page) ? "1" : page;
        rows = rows == null || "".equals(rows) ? "100" : rows;
        pageInfo.setCurrentPageNum(Integer.valueOf(page));
        pageInfo.setRowsOfPage(Integer.valueOf(rows));
        // The thread-context copy is what KDDaoSupport.autoPageFind reads to page the next query;
        // the ThreadLocal copy serves the controller.
        ThreadContext.getContext().setAttribute(PAGE_INFO, pageInfo);
        this.pageInfo.set(pageInfo);
    }

    protected void initPage(List<T> list) {
        Page<T> page = new Page<T>();
        // initPageInfo must have run earlier on the same thread; for example, a stored count of 57
        // becomes the total "57".
        PageInfo pageInfo = (PageInfo)ThreadContext.getContext().getAttribute(PAGE_INFO);
        page.setRows(list);
        page.setTotal(String.valueOf(pageInfo.getTotalRowCount()));
        this.page.set(page);
        this.pageInfo.set(pageInfo);
    }
    

}
