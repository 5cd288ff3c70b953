package com.brironex.p2p.account.client.common;

/**
 * Stand-in for the BFB payment gateway client's error: a failed call, with its code.
 */
public class PaymentException extends Exception {
	private static final long serialVersionUID = 1L;

	private final String code;

	public PaymentException(String code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
