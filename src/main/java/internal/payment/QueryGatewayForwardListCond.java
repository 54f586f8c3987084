/*
 * Query condition for GatewayForwardList records, extending OrderableCondition so results can also
 * be ordered. The framework reads its getters and their @Expression annotations to build the
 * filter. Only txnFlags carries an explicit annotation, mapped to the txnFlag property with an in
 * operator; the other fields are plain bean properties.
 */
package internal.payment;

import java.util.Set;

import steel.dao.simplequery.OrderableCondition;
import steel.dao.simplequery.annotation.Condition;
import steel.dao.simplequery.annotation.Expression;

@Condition(entity=GatewayForwardList.class)
public class QueryGatewayForwardListCond extends OrderableCondition {

	/**
	 * Fixed version value for serializing the condition.
	 */
	private static final long serialVersionUID = 5169666863425302572L;

	private Long idGatewayForwardList;

    private String referenceId;

    private String txnFlag;

    /**
     * Holds several flag values so one query can match any of them, unlike txnFlag, which holds
     * one.
     */
    private Set<String> txnFlags;

    private String sourceSystemId;

    private String processId;

    private String responseCode;

    private String errorCode;

	public Long getIdGatewayForwardList() {
		return idGatewayForwardList;
	}

	public void setIdGatewayForwardList(Long idGatewayForwardList) {
		this.idGatewayForwardList = idGatewayForwardList;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public String getTxnFlag() {
		return txnFlag;
	}

	public void setTxnFlag(String txnFlag) {
		this.txnFlag = txnFlag;
	}

	/**
	 * Matches records whose txnFlag equals any value in this set, for example {"A","B"} matches
	 * either flag.
	 */
	@Expression(persistenceProperty="txnFlag",operator="in")
	public Set<String> getTxnFlags() {
		return txnFlags;
	}

	public void setTxnFlags(Set<String> txnFlags) {
		this.txnFlags = txnFlags;
	}

	public String getSourceSystemId() {
		return sourceSystemId;
	}

	public void setSourceSystemId(String sourceSystemId) {
		this.sourceSystemId = sourceSystemId;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

    
}
