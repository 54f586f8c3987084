package internal.util.card;

import java.util.List;

import mas.channel.TxnRequest;

import steel.base.AppBizException;

import svc.carddefine.model.AppDefine;
import svc.carddefine.model.CardDefineAppView;

/**
 * 卡信息处理服务
 * 
 */
public interface CardInfoService {
	/**
	 * 判断某卡(商户)是否现金卡
	 * @param pan 卡号
	 * @return true-该卡(商户)是现金卡, false-该卡(商户)不是现金卡
	 */
	boolean isCashCard(String pan);
	
	/**
	 * 判断某卡(商户)是否充值卡
	 * @param pan 卡号
	 * @param cardOrg 商户(卡)组织
	 * @return true-该卡(商户)是充值卡, false-该卡(商户)不是充值卡
	 */
	boolean isStoredValueCard(String pan, String cardOrg);
	
	/**
	 * 获取在线充值类型定义
	 * @param pan 卡号
	 * @return 在线充值类型定义表数据集合
	 */
	List<CardDefineAppView> getSvcAppTypes(String pan);

	/**
	 * 根据appType获取在线充值定义
	 * @param appType 在线充值类型
	 * @return 定义表信息
	 * @throws AppBizException
	 */
	AppDefine getAppDefineByAppType(String appType) throws AppBizException;

	/**
	 * 修改交易请求(充值)
	 * @param request 交易请求对象
	 * @throws AppBizException
	 */
	void modifyTxnRequest4Svc(TxnRequest request) throws AppBizException;
}
