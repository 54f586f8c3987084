/*
 * Decides whether a card number is a cash card from configured 6-character prefixes and number
 * ranges. It also checks stored-value eligibility, lists a card's online top-up app types and
 * rewrites transactions for VTL-currency apps through the card-definition retrieval service. The
 * prefix and range lists have no defaults, so both setters must run before isCashCard sees a
 * non-blank number.
 */
package internal.util.card.impl;

import internal.util.card.CardInfoService;

import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mas.channel.TxnRequest;
import mas.channel.internal.client.CardOrgs;

import org.apache.commons.lang.StringUtils;

import steel.base.AppBizException;
import steel.dao.hibernate.QueryResult;
import steel.spring.mdp.annotation.Mdpwired;
import steel.util.CollectionUtil;

import svc.carddefine.inf.CardDefineRetrievalService;
import svc.carddefine.model.AppDefine;
import svc.carddefine.model.CardDefineAppView;
import svc.carddefine.model.QueryCardDefineAppViewCond;

/**
 * 卡信息处理服务实现
 * 
 */
public class CardInfoServiceImpl implements CardInfoService {
	/**
	 * 现金卡卡BIN(6位)
	 */
	private List<String> cashCardPrefix;
	
	/**
	 * 现金卡卡号: 单个卡号或[起始卡号, 结束卡号]区间
	 */
	private List<List<BigInteger>> cashCardNoBins;
	
	/**
	 * 交易类型映射
	 * key: 原交易类型
	 * value: 充值交易类型
	 */
	private Map<String, String> svcTxnTypeMap = new HashMap<String, String>();
	
	/**
	 * 卡查询服务
	 */
	private CardDefineRetrievalService cardDefineRetrievalService;
	
	/**
	 * Worked case: prefixes ["123456"] and bins [[1000100, 1000200]]. For "1000150", the prefix
	 * "100015" misses, but 1000100 <= 1000150 <= 1000200, so the method returns true. A pan
	 * shorter than 6 characters throws from substring, and non-digit characters throw from the
	 * BigInteger constructor.
	 */
	public boolean isCashCard(String pan) {
		if(StringUtils.isBlank(pan)) {
			return false;
		} 
		String cardPrefix = pan.substring(0, 6);
		for(String prefix : this.cashCardPrefix) {
			if(cardPrefix.equals(prefix)) {
				return true;
			}
		}
		// Comparing as BigInteger keeps numbers longer than a long numeric and ignores leading
		// zeros.
		BigInteger cardNo = new BigInteger(pan);
		for(List<BigInteger> cardList : this.cashCardNoBins) {
			// One-element entries must match exactly, and two-element entries are inclusive
			// ranges.
			if(cardList.size() == 1) {
				if(cardNo.compareTo(cardList.get(0)) == 0) {
					return true;
				}
			} else if(cardList.size() == 2) {
				if(cardNo.compareTo(cardList.get(0)) >= 0 && cardNo.compareTo(cardList.get(1)) <= 0) {
					return true;
				}
			} else {
				// A malformed entry aborts the whole check, even if a later entry would have
				// matched.
				throw new RuntimeException("CashCardBins Out Of Bounds, cardBin=" + cardList);
			}
		}
		
		return false;
	}
	
	/**
	 * The method is true only for the PRIVATE_CARD organisation and a non-cash card. Because of
	 * the && short-circuit, isCashCard and its parsing errors are never reached for other
	 * organisations.
	 */
	public boolean isStoredValueCard(String pan, String cardOrg) {
		// 卡组织非PC的都认为是银行卡; 卡组织为PC时还需排除现金卡
		return CardOrgs.PRIVATE_CARD.equals(cardOrg) && !this.isCashCard(pan);
	}

	@Override
	public List<CardDefineAppView> getSvcAppTypes(String pan){
		QueryCardDefineAppViewCond cond = new QueryCardDefineAppViewCond();
		// The card type is the four characters at indexes 2 to 5, so "1234560000" gives "3456".
		cond.setCardType(pan.substring(2, 6));
		QueryResult<CardDefineAppView> result = this.cardDefineRetrievalService.queryCardDefineAppView(cond, 0L, -1L);
		List<CardDefineAppView> appViews = result.getElements();
		// When no elements come back, the result is Collections.emptyList(), which is immutable.
		if (CollectionUtil.isNotEmpty(appViews)) {
			return appViews;
		} else {
			return Collections.<CardDefineAppView> emptyList();
		}
	}

	public void modifyTxnRequest4Svc(TxnRequest request) throws AppBizException {
		// An AppBizException from the lookup propagates, and the request is left unchanged.
		AppDefine appDefine = this.cardDefineRetrievalService.getAndCheckAppDefine(request.getAppType());
		// Example: with a map of {"A":"B"} and an app currency of VTL, txnType "A" becomes "B" and
		// cur becomes "VTL". Unmapped types and other currencies leave the request untouched.
		if("VTL".equals(appDefine.getCur())) {
			String svcTxnType = this.svcTxnTypeMap.get(request.getTxnType());
			if(svcTxnType != null) {
				request.setTxnType(svcTxnType);
				request.setCur("VTL");
			}
		}
	}

	@Override
	public AppDefine getAppDefineByAppType(String appType) throws AppBizException {
		return this.cardDefineRetrievalService.getAndCheckAppDefine(appType);
	}
	
	public void setCashCardPrefix(List<String> cashCardPrefix) {
		this.cashCardPrefix = cashCardPrefix;
	}
	
	public void setCashCardNoBins(List<List<BigInteger>> cashCardNoBins) {
		this.cashCardNoBins = cashCardNoBins;
	}
	
	/**
	 * Replaces the default empty map. A null map would throw here once an app's currency is VTL.
	 */
	public void setSvcTxnTypeMap(Map<String, String> svcTxnTypeMap) {
		this.svcTxnTypeMap = svcTxnTypeMap;
	}
	
	@Mdpwired(queueName = "svc.mdp.RequestQueue")
	public void setCardDefineRetrievalService(CardDefineRetrievalService cardDefineRetrievalService) {
		this.cardDefineRetrievalService = cardDefineRetrievalService;
	}
}
