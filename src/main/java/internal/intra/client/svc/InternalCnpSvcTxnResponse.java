/*
 * Adds no fields; it only gives a distinct type over the inherited response.
 */
package internal.intra.client.svc;

import mas.channel.internal.client.InternalCnpTxnResponse;

/**
 * 储值卡CNP交易应答, 与CNP交易应答相同(含余额)
 */
public class InternalCnpSvcTxnResponse extends InternalCnpTxnResponse {
	private static final long serialVersionUID = 1L;
}
