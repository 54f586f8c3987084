/*
 * Holds the names of one internal request queue and three receive queues: general responses,
 * payment responses and debit responses.
 */
package internal.base;

public class QueueNames {
    public final static String INTERNAL_MDP_REQUEST = "internal.mdp.RequestQueue";
    public final static String INTERNAL_RESPONSE_RECEIVE_QUEUE = "internal.responseReceiveQueue";
	public final static String INTERNAL_PAYMENT_RECEIVE_QUEUE="internal.paymentResponseQueue";
	public final static String INTERNAL_DEBIT_RECEIVE_QUEUE="internal.debitResponseQueue";
}
