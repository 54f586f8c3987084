/*
 * Carries no query fields; it is only a serializable type for debit transaction conditions.
 */
package internal.debit.model;

import java.io.Serializable;

/**
 * 代扣交易的查询条件
 */
public class QueryDebitTxnCond implements Serializable {

	private static final long serialVersionUID = 1L;
}
