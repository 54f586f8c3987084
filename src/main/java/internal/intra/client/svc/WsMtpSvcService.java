/*
 * Single operation taking a card-not-present request and returning its response.
 */
package internal.intra.client.svc;

public interface WsMtpSvcService {
  public InternalCnpSvcTxnResponse processSvcCnp(InternalCnpSvcTxnRequest req);
}
