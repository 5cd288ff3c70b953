package spc.webos.exception;

import java.util.Arrays;

/**
 * Stand-in for the spc.webos framework's application exception: an unchecked error with a return
 * code, whose message carries the code and the text or the arguments.
 */
public class AppException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final String code;

	public AppException(String code) {
		super(code);
		this.code = code;
	}

	public AppException(String code, Object[] args) {
		super(code + Arrays.toString(args));
		this.code = code;
	}

	public AppException(String code, String message) {
		super(code + ":" + message);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
