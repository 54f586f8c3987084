/*
 * Hashes a byte array with the JDK MD5 digest and renders the 16-byte result as 32 hex characters.
 */
package internal.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
	/**
	 * 计算MD5摘要, 返回小写十六进制字符串
	 */
	public static String hashAllFields(byte[] data) throws NoSuchAlgorithmException {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
			// Masking gives 0..255, so byte -1 prints "ff" and 10 prints "0a", always two digits.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
