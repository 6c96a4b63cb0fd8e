/*
 * Checks that each thread gets its own ThreadContext and that removeAttribute and clear empty it;
 * each test clears the calling thread's context afterwards.
 */
package com.telvira.base.support.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;

public class ThreadContextTest {

	@After
	public void clearContext() {
		ThreadContext.getContext().clear();
	}

	@Test
	public void eachThreadHasItsOwnContext() throws Exception {
		ThreadContext.getContext().setAttribute("user", "main");
		// An array is used because a lambda can only capture effectively final variables; join
		// then makes the other thread's writes visible here.
		final Object[] seen = new Object[2];
		Thread other = new Thread(() -> {
			Context context = ThreadContext.getContext();
			seen[0] = context.getAttribute("user");
			context.setAttribute("user", "other");
			seen[1] = context.getAttribute("user");
		});
		other.start();
		other.join();
		// The new thread starts with an empty context, and its own write leaves the main thread's
		// value untouched.
		assertNull(seen[0]);
		assertEquals("other", seen[1]);
		assertEquals("main", ThreadContext.getContext().getAttribute("user"));
	}

	@Test
	public void removeAttributeAndClearEmptyIt() {
		Context context = ThreadContext.getContext();
		context.setAttribute("a", 1);
		context.setAttribute("b", 2);
		context.removeAttribute("a");
		// The names are copied into a HashSet so the comparison does not depend on which
		// collection type getAttributeNames returns.
		assertEquals(Collections.singleton("b"), new HashSet<String>(context.getAttributeNames()));
		context.clear();
		assertTrue(context.getAttributeNames().isEmpty());
		// getContext on the same thread returns the same instance, so the cleared state is seen
		// through a fresh lookup too.
		assertNull(ThreadContext.getContext().getAttribute("b"));
	}

}
