package com.telvira.base.support.mybatis.dialect;

/**
 * 分页类型处理
 * 
 *
 */
public interface Dialect {

	/**
	 * 分页的类型
	 * 
	 */
	enum Type {
		/**
		 * Only these three databases are modelled as paging types.
		 */
		MYSQL, ORACLE,HSQL
	}

	/**
	 * 获取分页的sql
	 * 
	 * @param sql：原生sql
	 * @param offset ：偏移量
	 * @param step ：步长
	 * @return
	 */
	String getPageSql(String sql, int offset, int step);
}
