/*
 * Exception type for data-access failures; it adds nothing to KDException beyond its own
 * serialization id.
 */
package com.telvira.base.exception;

/**
 * 数据访问异常
 *
 */
public class DataAccessException extends KDException {

	private static final long serialVersionUID = -2160953405316325129L;

}
