/*
 * Named attribute store with get, set, remove, name listing and clear; implementations decide
 * where values live.
 */
package com.telvira.base.support.context;

import java.util.Collection;

/**
 * 线程上下文
 * 
 *
 */
public interface Context {
	
	Object getAttribute(String name);
	
	void setAttribute(String key, Object obj);
	
	void removeAttribute(String name);
	
	Collection<String> getAttributeNames();
	
	void clear();

}
