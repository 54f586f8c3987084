package internal.batchpay.inf;

import com.bill99.schema.asap.data.SealedData;
import com.bill99.schema.fo.api.MassoutApiPkiRequest;
import com.bill99.schema.fo.api.MassoutApiPkiResponse;
import com.bill99.schema.fo.api.MassoutApiQueryRequest;
import com.bill99.schema.fo.api.MassoutApiRequest;

import internal.batchpay.PmdBankBatchPaymentRequest;
import internal.batchpay.PmdBankBatchQueryRequest;
import internal.batchpay.PmdSealMerchantInfo;

import steel.base.AppBizException;

/**
 * PKI请求接口
 */
public interface PkiAsapService {
	/**
	 * 生成支付请求
	 */
	MassoutApiRequest generatePayment(PmdBankBatchPaymentRequest payReq) throws AppBizException;
	/**
	 * 生成查询请求
	 */
	MassoutApiQueryRequest generateQuery(PmdBankBatchQueryRequest qryReq) throws AppBizException;
	/**
	 * PKI签名加密
	 */
	SealedData sealRequest(PmdSealMerchantInfo merchant, String originalData) throws AppBizException;
	/**
	 * PKI压缩付款请求
	 */
	MassoutApiPkiRequest zipPaymentRequest(PmdSealMerchantInfo merchant, SealedData sealedData) throws AppBizException;
	/**
	 * PKI压缩查询请求
	 */
	MassoutApiPkiRequest zipQueryRequest(PmdSealMerchantInfo merchant, SealedData sealedData) throws AppBizException;
	
	/**
	 * PKI解压解密
	 */
	String unzipAndDecryptResponse(PmdSealMerchantInfo merchant, MassoutApiPkiResponse response) throws AppBizException;
}
