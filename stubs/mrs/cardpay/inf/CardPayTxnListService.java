// Stand-in for the outside MRS card-payment list service.
package mrs.cardpay.inf;

import mrs.cardpay.CardPayTxnList;
import mrs.cardpay.QueryCardPayTxnListCond;
import steel.dao.hibernate.QueryResult;

public interface CardPayTxnListService {
	QueryResult<CardPayTxnList> queryCardPayTxnList(QueryCardPayTxnListCond cond, long first, long max);
}
