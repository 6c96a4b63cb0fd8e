/*
 * Checked exception that carries a message, a cause, or both; each constructor passes its
 * arguments straight to Exception.
 */
package com.telvira.base.exception;

public class KDException extends Exception {

	private static final long serialVersionUID = 4129233097399434692L;

	public KDException() {
		super();
	}
	
	public KDException(Exception e) {
		super(e);
	}

	public KDException(String msg) {
		super(msg);
	}

	public KDException(String msg, Throwable ex) {
		super(msg, ex);
	}

	public KDException(Throwable t) {
		super(t);
	}
	
}
