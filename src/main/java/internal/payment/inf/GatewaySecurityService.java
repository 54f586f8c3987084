package internal.payment.inf;

import internal.payment.model.gateway.PaymentGatewayRequest;
import internal.payment.model.gateway.PaymentGatewayResponse;

import java.util.Map;

import steel.base.AppBizException;

/**
 * @FileName GatewaySecurityService.java
 * @Description  加密接口
 **/
public interface GatewaySecurityService {

    /**
     * Direction markers: "0" for requests and "1" for responses. Keep them distinct, because
     * requests and responses are signed through separate methods.
     */
    public static final String TYPE_REQUET = "0";

    public static final String TYPE_RESPONSE = "1";

    /**
     * <p>方法说明：生成要发送的签名数据</p>
     * @param paras 所有参数
     * @return 返回签名数据
     */
    public String genRequestSignData(final Map<String,String> paras,
            final String secureKey) throws AppBizException;

    /**
     * @param paras
     * @param sercureKey
     * @return
     */
    public String genResponseSignData(final Map<String,String> paras,
            final String sercureKey) throws AppBizException;

    /**
     * 消息内容验签
     *
     * @param reqest
     * @param reponse
     */
    public void checkRemitResponse(PaymentGatewayRequest reqest,
            PaymentGatewayResponse reponse) throws AppBizException;

    /**
     * 通用验签
     * @param paras
     * @param signature
     * @param contentType
     * @param sercureKey
     * @return 验签结果：若为true，表示验签结果成功；false 表示验签结果失败
     */
    public boolean checkSign(final Map<String,String> paras, final String signature,
    		final String contentType, final String sercureKey) throws AppBizException;
}
