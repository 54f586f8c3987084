/*
 * Generic DAO for DebitProtocol rows keyed by Long. getIdDebitProtocol supplies the id that
 * registerAuthDebit gives each new protocol.
 */
package internal.debit.dao;

import internal.debit.DebitProtocol;
import internal.debit.QueryDebitProtocolCond;

import steel.dao.hibernate.GenericDao;

public interface DebitProtocolDao extends GenericDao<DebitProtocol, Long, QueryDebitProtocolCond> {

	public Long getIdDebitProtocol();
	
}
