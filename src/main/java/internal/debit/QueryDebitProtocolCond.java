/*
 * Search criteria for DebitProtocol records, which the steel simple-query layer reads through the
 * getters. A getter with an Expression annotation overrides the property it compares, the operator
 * or a value convertor; the other getters carry no override. Date ranges come in start/end pairs
 * on requestTime, debitStartTime and debitEndTime. Each lower bound goes through
 * RoundToStartTimeConvertor with >=, and each upper bound goes through RoundToEndTimeConvertor
 * with <=. The status can be given as a single value, a set, or both.
 */
package internal.debit;

import java.util.Date;
import java.util.Set;

import steel.dao.simplequery.OrderableCondition;
import steel.dao.simplequery.annotation.Condition;
import steel.dao.simplequery.annotation.Expression;

/**
 * DebitProtocol的查询条件
 */
@Condition(entity = DebitProtocol.class)
public class QueryDebitProtocolCond extends OrderableCondition
{
    /**
     * Fixed serialization id; change it only when the serialized form has to break.
     */
    private static final long serialVersionUID = -1442998128144814995L;

    // 代扣编号
    private Long idDebitProtocol;

    // 所属于机构Id
    private Long orgPartyId;

    // 所属于机构的层级路径
    private String orgHierarchyNo;

    // 请求代扣订单编号
    private String requestId;

    // 付款方名称
    private String payerName;

    // 付款人联系方式类型
    private String payerContactType;

    // 商户账户号
    private String merchantAcctId;

    // 代扣的协议编号
    private String debitProtocolId;

    // 代扣的协议名称
    private String debitProtocolName;

    // 代扣请求的开始时间
    private Date startRequestTime;

    // 请求代扣的结束时间
    private Date endRequestTime;

    // 开始代扣起始时间
    private Date startDebitStartTime;

    // 开始代扣结束时间
    private Date endDebitStartTime;

    // 代扣结束起始时间
    private Date startDebitEndTime;

    // 代扣结束结束时间
    private Date endDebitEndTime;

    // 代扣状态
    private String debitStatus;

    /**
     * Holds several statuses for one in comparison on debitStatus, alongside the single
     * debitStatus value.
     */
    private Set<String> debitStatuses;
    
    // 申请客户端IP
    private String clientIp;
    
    // 错误代码
    private String errorCode;

    // 来源系统ID
    private String sourceSystemId;

    /**
     * No Expression here, so no property, operator or convertor override applies to the record id.
     */
    public Long getIdDebitProtocol()
    {
        return idDebitProtocol;
    }

    public void setIdDebitProtocol(Long idDebitProtocol)
    {
        this.idDebitProtocol = idDebitProtocol;
    }

    public Long getOrgPartyId()
    {
        return orgPartyId;
    }

    public void setOrgPartyId(Long orgPartyId)
    {
        this.orgPartyId = orgPartyId;
    }

    /**
     * Compared with like instead of the default. Any wildcard has to be in the string the caller
     * sets, because this getter adds none.
     */
    @Expression(operator = "like")
    public String getOrgHierarchyNo()
    {
        return orgHierarchyNo;
    }

    public void setOrgHierarchyNo(String orgHierarchyNo)
    {
        this.orgHierarchyNo = orgHierarchyNo;
    }

    public String getRequestId()
    {
        return requestId;
    }

    public void setRequestId(String requestId)
    {
        this.requestId = requestId;
    }

    public String getPayerName()
    {
        return payerName;
    }

    public void setPayerName(String payerName)
    {
        this.payerName = payerName;
    }

    public String getPayerContactType()
    {
        return payerContactType;
    }

    public void setPayerContactType(String payerContactType)
    {
        this.payerContactType = payerContactType;
    }

    public String getMerchantAcctId()
    {
        return merchantAcctId;
    }

    public void setMerchantAcctId(String merchantAcctId)
    {
        this.merchantAcctId = merchantAcctId;
    }

    public String getDebitProtocolId()
    {
        return debitProtocolId;
    }

    public void setDebitProtocolId(String debitProtocolId)
    {
        this.debitProtocolId = debitProtocolId;
    }

    public String getDebitProtocolName()
    {
        return debitProtocolName;
    }

    public void setDebitProtocolName(String debitProtocolName)
    {
        this.debitProtocolName = debitProtocolName;
    }

    /**
     * Inclusive lower bound on requestTime. The date passes through RoundToStartTimeConvertor
     * before the >= comparison. Setting this and getEndRequestTime to the same date asks for that
     * one day.
     */
    @Expression(persistenceProperty = "requestTime", operator = ">=", convertor = "steel.dao.simplequery.RoundToStartTimeConvertor")
    public Date getStartRequestTime()
    {
        return startRequestTime;
    }

    public void setStartRequestTime(Date startRequestTime)
    {
        this.startRequestTime = startRequestTime;
    }

    /**
     * Inclusive upper bound on the same requestTime property, passed through RoundToEndTimeConvertor,
     * so the whole end day is taken.
     */
    @Expression(persistenceProperty = "requestTime", operator = "<=", convertor = "steel.dao.simplequery.RoundToEndTimeConvertor")
    public Date getEndRequestTime()
    {
        return endRequestTime;
    }

    public void setEndRequestTime(Date endRequestTime)
    {
        this.endRequestTime = endRequestTime;
    }

    /**
     * Inclusive lower bound on debitStartTime, passed through RoundToStartTimeConvertor. It pairs
     * with getEndDebitStartTime to form a range.
     */
    @Expression(persistenceProperty = "debitStartTime", operator = ">=", convertor = "steel.dao.simplequery.RoundToStartTimeConvertor")
    public Date getStartDebitStartTime()
    {
        return startDebitStartTime;
    }

    public void setStartDebitStartTime(Date startDebitStartTime)
    {
        this.startDebitStartTime = startDebitStartTime;
    }

    /**
     * Inclusive upper bound on debitStartTime, passed through RoundToEndTimeConvertor, so the whole
     * end day is taken.
     */
    @Expression(persistenceProperty = "debitStartTime", operator = "<=", convertor = "steel.dao.simplequery.RoundToEndTimeConvertor")
    public Date getEndDebitStartTime()
    {
        return endDebitStartTime;
    }

    public void setEndDebitStartTime(Date endDebitStartTime)
    {
        this.endDebitStartTime = endDebitStartTime;
    }

    /**
     * Inclusive lower bound on debitEndTime, rounded by RoundToStartTimeConvertor. It works
     * independently of the debitStartTime range, so both ranges can be set at once.
     */
    @Expression(persistenceProperty = "debitEndTime", operator = ">=", convertor = "steel.dao.simplequery.RoundToStartTimeConvertor")
    public Date getStartDebitEndTime()
    {
        return startDebitEndTime;
    }

    public void setStartDebitEndTime(Date startDebitEndTime)
    {
        this.startDebitEndTime = startDebitEndTime;
    }

    /**
     * Inclusive upper bound on debitEndTime, passed through RoundToEndTimeConvertor, so the whole end
     * day is taken.
     */
    @Expression(persistenceProperty = "debitEndTime", operator = "<=", convertor = "steel.dao.simplequery.RoundToEndTimeConvertor")
    public Date getEndDebitEndTime()
    {
        return endDebitEndTime;
    }

    public void setEndDebitEndTime(Date endDebitEndTime)
    {
        this.endDebitEndTime = endDebitEndTime;
    }

    /**
     * A plain value with no Expression, which maps to the same debitStatus property that
     * getDebitStatuses targets.
     */
    public String getDebitStatus()
    {
        return debitStatus;
    }

    public void setDebitStatus(String debitStatus)
    {
        this.debitStatus = debitStatus;
    }

    /**
     * Uses persistenceProperty to point at debitStatus, because no entity property is named
     * debitStatuses. The in operator compares against every element of the set.
     */
    @Expression(persistenceProperty = "debitStatus", operator = "in")
    public Set<String> getDebitStatuses()
    {
        return debitStatuses;
    }

    public void setDebitStatuses(Set<String> debitStatuses)
    {
        this.debitStatuses = debitStatuses;
    }

    /**
     * No Expression here, so the IP string is matched as given, with no like or range handling.
     */
    public String getClientIp()
    {
        return clientIp;
    }

    public void setClientIp(String clientIp)
    {
        this.clientIp = clientIp;
    }

    /**
     * A plain value with no Expression and no convertor.
     */
    public String getErrorCode()
    {
        return errorCode;
    }

    public void setErrorCode(String errorCode)
    {
        this.errorCode = errorCode;
    }

    /**
     * The last criterion; like the other plain getters, it carries no operator, property or
     * convertor override.
     */
    public String getSourceSystemId()
    {
        return sourceSystemId;
    }

    public void setSourceSystemId(String sourceSystemId)
    {
        this.sourceSystemId = sourceSystemId;
    }

}
