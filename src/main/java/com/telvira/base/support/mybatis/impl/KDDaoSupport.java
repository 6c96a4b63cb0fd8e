/*
 * MyBatis data access base that forwards calls by mapped statement id to the injected
 * SqlSessionTemplate and adds automatic paging. autoPageFind reads a PageInfo that the web layer
 * put in the thread context, fetches one page with RowBounds, then builds a count query from the
 * same mapped SQL. It stores that query under PAGE_SQL so countTotalRow can run it and write the
 * total back into the PageInfo.
 */
package com.telvira.base.support.mybatis.impl;

import static com.telvira.base.constants.Constants.PAGE_INFO;
import static com.telvira.base.constants.Constants.PAGE_SQL;

import com.telvira.base.exception.DataAccessException;
import com.telvira.base.support.context.ThreadContext;
import com.telvira.base.support.page.PageInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.executor.parameter.ParameterHandler;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.scripting.defaults.DefaultParameterHandler;
import org.apache.ibatis.session.RowBounds;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.BadSqlGrammarException;

/**
 * 数据访问层支持类
 *
 */
public class KDDaoSupport {
	
	@Autowired
	private SqlSessionTemplate sessionTemplate;
	
	public SqlSessionTemplate getSessionTemplate() {
		return sessionTemplate;
	}
	
	public int insert(String statement, Object parameter) throws DataAccessException {
		return sessionTemplate.insert(statement, parameter);
	}

	public int delete(String statement, Object parameter) throws DataAccessException {
		return sessionTemplate.delete(statement, parameter);
	}

	public int update(String statement, Object parameter) throws DataAccessException {
		return sessionTemplate.update(statement, parameter);
	}

	public <T> List<T> select(String statement, Object parameter) throws DataAccessException {
		return sessionTemplate.selectList(statement, parameter);
	}

	public <T> T selectOne(String statement, Object parameter) throws DataAccessException {
		return sessionTemplate.selectOne(statement, parameter);
	}
	
	/**
	 * 自动分页查询 
	 */
	public <T> List<T> autoPageFind(String statement, Object parameter) throws DataAccessException {
		// Without a PageInfo for this thread the full list is returned and no total is set.
		PageInfo pageinfo = (PageInfo)ThreadContext.getContext().getAttribute(PAGE_INFO);
		if(pageinfo==null) {
			return sessionTemplate.selectList(statement, parameter);
		}
		
		int cp = pageinfo.getCurrentPageNum();
		// Pages are 1-based; page 0 is treated as page 1 so the offset never goes negative.
		cp = cp==0?1:cp;
		int rp = pageinfo.getRowsOfPage();
		// Example: page 3 with 20 rows gives offset 40 and limit 20, which covers rows 41 to 60.
		RowBounds rowBounds = new RowBounds((cp-1)*rp, rp); 
		List<T> selectList = sessionTemplate.selectList(statement, parameter, rowBounds);
		MappedStatement ms = sessionTemplate.getConfiguration().getMappedStatement(statement);
		// The SQL is rebuilt from the same parameter, so the count sees the same filters and
		// placeholders as the page query.
		BoundSql boundSql = ms.getBoundSql(parameter);
		// The mapped SQL is wrapped as a subquery, and its single column is named rowcou because
		// countTotalRow reads it by that name.
		ThreadContext.getContext().setAttribute(PAGE_SQL, "select count(1) rowcou from (" + boundSql.getSql() + ") t");
		// Wrapping keeps the placeholders in their original order, so the handler binds the same
		// values the page query used.
		int count = countTotalRow(new DefaultParameterHandler(ms, parameter, boundSql));
		pageinfo.setTotalRowCount(count);
		return selectList;
	}
	
	private int countTotalRow(ParameterHandler parameterHandler) {
		String sql = (String)ThreadContext.getContext().getAttribute(PAGE_SQL);
		Connection connection = sessionTemplate.getConnection();
		PreparedStatement stat = null;
		try {
			stat = connection.prepareStatement(sql);
			parameterHandler.setParameters(stat);
			stat.execute();
			ResultSet rs = stat.getResultSet();
			int result = 0;
			// The count query yields one row; summing also gives 0 when no row comes back.
			while(rs.next()) {
				result += rs.getInt("rowcou");
			}
			rs.close();
			stat.close();
			return result;
		} catch (SQLException e) {
			// The SQLException is rethrown as Spring's unchecked BadSqlGrammarException, with the
			// failing SQL attached.
			throw new BadSqlGrammarException("count rows", sql, e);
		}
	}
	
}
