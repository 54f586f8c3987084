/*
 * Looks up payment transaction details and registers notifications for references.
 */
package internal.circ;

public interface WsCircService {
    
    InternalCircTxnInfo queryCircTxnInfo(QueryCircTxnInfoCond cond);
    
    RegisterNotifyResponse registerNotify(RegisterNotifyRequest request);

}
