// Stand-in for the outside seashell utility library: Base64 without line breaks (JDK codec).
package com.bill99.seashell.common.util;

import java.util.Base64;

public class Base64Util {
	public static byte[] encode(byte[] data) {
		return Base64.getEncoder().encode(data);
	}

	/** Line breaks and other characters outside the alphabet are skipped. */
	public static byte[] decode(byte[] data) {
		return Base64.getMimeDecoder().decode(data);
	}
}
