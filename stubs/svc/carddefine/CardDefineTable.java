// Stand-in for the outside SVC card-define service: answers from the app-view table set in stubs.xml.
package svc.carddefine;

import java.util.ArrayList;
import java.util.List;

import steel.base.AppBizException;
import steel.dao.hibernate.QueryResult;
import svc.carddefine.inf.CardDefineRetrievalService;
import svc.carddefine.model.AppDefine;
import svc.carddefine.model.CardDefineAppView;
import svc.carddefine.model.QueryCardDefineAppViewCond;

public class CardDefineTable implements CardDefineRetrievalService {
	private List<CardDefineAppView> appViews;

	public QueryResult<CardDefineAppView> queryCardDefineAppView(QueryCardDefineAppViewCond cond, long first, long max) {
		List<CardDefineAppView> found = new ArrayList<CardDefineAppView>();
		for (CardDefineAppView v : appViews) {
			if (v.getCardType().equals(cond.getCardType())) {
				found.add(v);
			}
		}
		QueryResult<CardDefineAppView> result = new QueryResult<CardDefineAppView>();
		result.setCount(found.size());
		result.setElements(found.subList((int) Math.min(first, found.size()),
				max < 0 ? found.size() : (int) Math.min(found.size(), first + max)));
		return result;
	}

	public AppDefine getAndCheckAppDefine(String appType) throws AppBizException {
		for (CardDefineAppView v : appViews) {
			if (v.getAppType().equals(appType)) {
				return v;
			}
		}
		throw new AppBizException("B.SVC.0001", "App type not defined: " + appType);
	}

	public void setAppViews(List<CardDefineAppView> appViews) {
		this.appViews = appViews;
	}
}
