// Stand-in for the outside ASAP crypto library: SHA256withRSA signature, AES/CBC encryption and an RSA-OAEP key
// envelope (JDK crypto). RSA key pairs per member code, and the gateway's, are created on first use in the
// directory of the system property asap.keyDir (default target/asap-keys) and kept there.
package com.bill99.asap.service.impl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.bill99.asap.service.ICryptoService;
import com.bill99.schema.asap.commons.Mpf;
import com.bill99.schema.asap.data.SealedData;
import com.bill99.schema.asap.data.UnsealedData;

class CryptoService implements ICryptoService {
	private static final String GATEWAY_KEY = "gateway";
	private static final String ENVELOPE = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
	private static final String CIPHER = "AES/CBC/PKCS5Padding";
	private static final String SIGNATURE = "SHA256withRSA";
	private static final Map<String, KeyPair> keys = new HashMap<String, KeyPair>();
	private static final SecureRandom random = new SecureRandom();

	private final boolean gateway;

	CryptoService(boolean gateway) {
		this.gateway = gateway;
	}

	public SealedData seal(Mpf mpf, byte[] data) throws GeneralSecurityException, IOException {
		SealedData sealed = new SealedData();
		byte[] key = KeyGenerator.getInstance("AES").generateKey().getEncoded();
		byte[] iv = new byte[16];
		random.nextBytes(iv);
		Cipher aes = Cipher.getInstance(CIPHER);
		aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		byte[] encrypted = aes.doFinal(data);
		byte[] ivAndData = Arrays.copyOf(iv, iv.length + encrypted.length);
		System.arraycopy(encrypted, 0, ivAndData, iv.length, encrypted.length);
		sealed.setEncryptedData(ivAndData);
		Cipher rsa = Cipher.getInstance(ENVELOPE);
		rsa.init(Cipher.ENCRYPT_MODE, keyPair(peer(mpf)).getPublic());
		sealed.setDigitalEnvelope(rsa.doFinal(key));
		Signature signature = Signature.getInstance(SIGNATURE);
		signature.initSign(keyPair(own(mpf)).getPrivate());
		signature.update(data);
		sealed.setSignedData(signature.sign());
		return sealed;
	}

	/** Decrypts when an envelope and encrypted data came, else takes the original data; then checks the signature. */
	public UnsealedData unseal(Mpf mpf, SealedData sealed) throws GeneralSecurityException, IOException {
		UnsealedData unsealed = new UnsealedData();
		byte[] data = sealed.getOriginalData();
		if (!isEmpty(sealed.getDigitalEnvelope()) && !isEmpty(sealed.getEncryptedData())) {
			Cipher rsa = Cipher.getInstance(ENVELOPE);
			rsa.init(Cipher.DECRYPT_MODE, keyPair(own(mpf)).getPrivate());
			byte[] key = rsa.doFinal(sealed.getDigitalEnvelope());
			byte[] ivAndData = sealed.getEncryptedData();
			Cipher aes = Cipher.getInstance(CIPHER);
			aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(ivAndData, 0, 16));
			data = aes.doFinal(ivAndData, 16, ivAndData.length - 16);
			unsealed.setDecryptedData(data);
		}
		if (data != null && !isEmpty(sealed.getSignedData())) {
			Signature signature = Signature.getInstance(SIGNATURE);
			signature.initVerify(keyPair(peer(mpf)).getPublic());
			signature.update(data);
			unsealed.setVerifySignResult(signature.verify(sealed.getSignedData()));
		}
		return unsealed;
	}

	private String own(Mpf mpf) {
		return gateway ? GATEWAY_KEY : mpf.getMemberCode();
	}

	private String peer(Mpf mpf) {
		return gateway ? mpf.getMemberCode() : GATEWAY_KEY;
	}

	private static boolean isEmpty(byte[] data) {
		return data == null || data.length == 0;
	}

	private static synchronized KeyPair keyPair(String name) throws GeneralSecurityException, IOException {
		KeyPair pair = keys.get(name);
		if (pair == null) {
			File dir = new File(System.getProperty("asap.keyDir", "target/asap-keys"));
			File pub = new File(dir, name + ".pub");
			File priv = new File(dir, name + ".key");
			if (pub.exists() && priv.exists()) {
				KeyFactory factory = KeyFactory.getInstance("RSA");
				pair = new KeyPair(factory.generatePublic(new X509EncodedKeySpec(Files.readAllBytes(pub.toPath()))),
						factory.generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(priv.toPath()))));
			} else {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(2048);
				pair = generator.generateKeyPair();
				dir.mkdirs();
				Files.write(pub.toPath(), pair.getPublic().getEncoded());
				Files.write(priv.toPath(), pair.getPrivate().getEncoded());
			}
			keys.put(name, pair);
		}
		return pair;
	}
}
