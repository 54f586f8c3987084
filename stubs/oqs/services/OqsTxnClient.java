// Stand-in for the outside OQS order-query client.
package oqs.services;

public interface OqsTxnClient {
	OqsQueryResult queryBillInfo(OqsQueryRequest request);
}
