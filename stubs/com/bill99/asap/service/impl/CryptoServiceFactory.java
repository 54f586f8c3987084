// Stand-in for the outside ASAP crypto library: hands out the crypto service of the member's or the gateway's side.
package com.bill99.asap.service.impl;

import com.bill99.asap.service.ICryptoService;

public class CryptoServiceFactory {
	private static final ICryptoService MEMBER = new CryptoService(false);
	private static final ICryptoService GATEWAY = new CryptoService(true);

	/** The member's side: its own key is the member code's, the other side is the gateway. */
	public static ICryptoService createCryptoService() {
		return MEMBER;
	}

	/** The gateway's side when gateway is true: its own key is the gateway's, the other side the member code's. */
	public static ICryptoService createCryptoService(boolean gateway) {
		return gateway ? GATEWAY : MEMBER;
	}
}
