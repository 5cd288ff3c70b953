package spc.webos.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the spc.webos framework's id maker: uuid() counts up from the start time in
 * milliseconds times a thousand, so ids stay unique across runs, and format() writes it as its
 * 16 digits.
 */
public class UUID {
	private static final AtomicLong LAST = new AtomicLong(System.currentTimeMillis() * 1000);

	public long uuid() {
		return LAST.incrementAndGet();
	}

	public String format(long uuid) {
		return String.valueOf(uuid);
	}
}
