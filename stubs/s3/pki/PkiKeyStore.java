// Stand-in for the outside S3 PKI service: signs with SHA1withRSA under the named key, generated at start.
package s3.pki;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PkiKeyStore implements PkiService {
	private final Map<String, KeyPair> keys = new HashMap<String, KeyPair>();

	public byte[] signDataBySha1(String keyName, byte[] data) {
		if (!keys.containsKey(keyName)) {
			throw new IllegalArgumentException("No key named " + keyName);
		}
		try {
			Signature s = Signature.getInstance("SHA1withRSA");
			s.initSign(keys.get(keyName).getPrivate());
			s.update(data);
			return s.sign();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public PublicKey getPublicKey(String keyName) {
		return keys.get(keyName).getPublic();
	}

	public void setKeyNames(List<String> keyNames) throws GeneralSecurityException {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		for (String name : keyNames) {
			keys.put(name, generator.generateKeyPair());
		}
	}
}
