/*
 * Example model holding an id and a name. UserDao and MongoDB both store it, and its toString
 * comes from ModelSupport.
 */
package com.telvira.base.example;

import com.telvira.base.support.model.ModelSupport;

/**
 * 示例：用户
 */
public class User extends ModelSupport {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
