/*
 * Keeps a map of named attributes per thread: the static ThreadLocal lazily creates one
 * ThreadContext for each thread, and getContext returns that thread's instance, so attributes set
 * on one thread are never seen on another. Entries stay until removed or cleared, so a reused
 * thread still holds earlier values unless clear is called.
 */
package com.telvira.base.support.context;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 当前线程的上下文
 *
 */
public class ThreadContext implements Context {

	private static final ThreadLocal<ThreadContext> CONTEXT = ThreadLocal.withInitial(ThreadContext::new);

	private final Map<String, Object> attributes = new HashMap<String, Object>();

	public static Context getContext() {
		return CONTEXT.get();
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	public void setAttribute(String key, Object obj) {
		attributes.put(key, obj);
	}

	public void removeAttribute(String name) {
		attributes.remove(name);
	}

	public Collection<String> getAttributeNames() {
		// The key set is a live view of the map, so later puts and removes show through it.
		return attributes.keySet();
	}

	public void clear() {
		attributes.clear();
	}

}
