/*
 * Example DAO offering the inherited statement methods plus findByName, which passes the user.find
 * statement and the name to the inherited autoPageFind.
 */
package com.telvira.base.example;

import com.telvira.base.exception.DataAccessException;
import com.telvira.base.support.mybatis.impl.KDDaoSupport;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 示例：用户数据访问。类上的事务只作用于本类声明的方法，分页查询须在事务中
 */
@Repository
@Transactional
public class UserDao extends KDDaoSupport {

	/**
	 * 按名称前缀分页查询
	 */
	public List<User> findByName(String name) throws DataAccessException {
		return autoPageFind("user.find", name);
	}

}
