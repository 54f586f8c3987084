// Stand-in for the outside security library: the channel's transaction-info cipher (AES under a set key,
// hexadecimal text); encryptTxnInfo is the counterpart a client uses.
package security;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.DatatypeConverter;

public class EdcDecryptService {
	private SecretKeySpec key;

	public String encryptTxnInfo(String txnInfo) {
		return DatatypeConverter.printHexBinary(cipher(Cipher.ENCRYPT_MODE, txnInfo.getBytes(StandardCharsets.UTF_8)));
	}

	public String decryptTxnInfo(String encrypted) {
		return new String(cipher(Cipher.DECRYPT_MODE, DatatypeConverter.parseHexBinary(encrypted)), StandardCharsets.UTF_8);
	}

	private byte[] cipher(int mode, byte[] data) {
		try {
			Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
			c.init(mode, key);
			return c.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** 16, 24 or 32 characters. */
	public void setKey(String key) {
		this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
	}
}
