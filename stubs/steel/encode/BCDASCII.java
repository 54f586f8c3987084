// Stand-in for the outside steel encoding library: BCD bytes to their hexadecimal digits.
package steel.encode;

public final class BCDASCII {

	private BCDASCII() {
	}

	/**
	 * asciiLen digits (0-9, A-F) from src starting at byte offset, two a byte. With rightAligned and an odd
	 * asciiLen the first nibble is padding and skipped.
	 */
	public static String fromBCDToASCIIString(byte[] src, int offset, int asciiLen, boolean rightAligned) {
		int skip = rightAligned && asciiLen % 2 == 1 ? 1 : 0;
		StringBuilder sb = new StringBuilder(asciiLen);
		for (int i = skip; i < asciiLen + skip; i++) {
			int b = src[offset + i / 2];
			sb.append(Character.toUpperCase(Character.forDigit(i % 2 == 0 ? b >> 4 & 0x0F : b & 0x0F, 16)));
		}
		return sb.toString();
	}
}
