// Stand-in for the outside ASAP crypto library: seals data for the other side and opens what it sealed.
package com.bill99.asap.service;

import java.io.IOException;
import java.security.GeneralSecurityException;

import com.bill99.schema.asap.commons.Mpf;
import com.bill99.schema.asap.data.SealedData;
import com.bill99.schema.asap.data.UnsealedData;

public interface ICryptoService {
	SealedData seal(Mpf mpf, byte[] data) throws GeneralSecurityException, IOException;

	UnsealedData unseal(Mpf mpf, SealedData sealedData) throws GeneralSecurityException, IOException;
}
