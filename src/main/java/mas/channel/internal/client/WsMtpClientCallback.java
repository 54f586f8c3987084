/*
 * Callback contract through which a finished transaction response is handed back to its caller.
 */
package mas.channel.internal.client;

public abstract interface WsMtpClientCallback
{
  public abstract void notifyTxnResponse(InternalCnpTxnResponse response);
}
