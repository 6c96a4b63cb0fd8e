/*
 * Status code and message returned by controllers; both are fixed at construction, since the class
 * has no setters.
 */
package com.telvira.base.support.model;

/**
 * 控制器的响应信息：状态码与消息
 *
 */
public class ResponseInfo extends ModelSupport {

	private static final long serialVersionUID = 3902742417628139105L;

	private int code;
	private String msg;

	public ResponseInfo(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

}
