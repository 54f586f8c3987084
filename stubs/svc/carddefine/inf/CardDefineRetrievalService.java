// Stand-in for the outside SVC card-define retrieval service.
package svc.carddefine.inf;

import steel.base.AppBizException;
import steel.dao.hibernate.QueryResult;
import svc.carddefine.model.AppDefine;
import svc.carddefine.model.CardDefineAppView;
import svc.carddefine.model.QueryCardDefineAppViewCond;

public interface CardDefineRetrievalService {
	QueryResult<CardDefineAppView> queryCardDefineAppView(QueryCardDefineAppViewCond cond, long first, long max);

	AppDefine getAndCheckAppDefine(String appType) throws AppBizException;
}
