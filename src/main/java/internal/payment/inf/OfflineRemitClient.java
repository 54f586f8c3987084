/*
 * Sends one remittance request and returns its response directly, declaring no checked exception.
 */
package internal.payment.inf;

public interface OfflineRemitClient {
    public OfflineRemitResponse sendOfflineRemit(OfflineRemitRequest remitRequest);
}
