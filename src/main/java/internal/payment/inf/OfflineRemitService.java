package internal.payment.inf;

import internal.payment.web.OfflinePaymentResponse;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpMethod;
import steel.spring.mdp.annotation.MdpService;

/**
 * 线下汇款出款流程
 * 
 */
@MdpService(queueNames = "internal.mdp.RequestQueue")
public interface OfflineRemitService {
    /**
     * 接收线下汇款请求
     * 
     * 
     * @param request
     */
    @MdpMethod(asynchronous = true, timeout = 5000L)
    public void offlineRemitRequest(OfflineRemitRequest request);

    /**
     * 接收线下汇款状态处理结果
     * 
     * @param response
     */
    public void receiveRemitResponse(OfflinePaymentResponse response) throws AppBizException;
}
