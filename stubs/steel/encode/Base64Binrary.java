// Stand-in for the outside steel encoding library: standard Base64.
package steel.encode;

import java.util.Base64;

public final class Base64Binrary {

	private Base64Binrary() {
	}

	public static byte[] encodeBase64Binrary(byte[] data) {
		return Base64.getEncoder().encode(data);
	}
}
