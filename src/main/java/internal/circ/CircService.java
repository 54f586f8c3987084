package internal.circ;

import steel.spring.mdp.annotation.MdpService;

/**
 * 央行征税缴款结果查询接口.
 * @see steel.spring.mdp.annotation.MdpService
 */
@MdpService(queueNames = "internal.mdp.RequestQueue")
public interface CircService {
    
    /**
     * 查询央行征税缴款结果信息.
     * @param reference 登记交易的reference参数
     * @return InternalCircQueryInfo
     */
    InternalCircQueryInfo queryNotify(String reference);
}
