/*
 * Collects the failure codes of the inner payment interface as public string constants, with no
 * state and no behavior. Codes are declared by topic rather than in numeric order, so the 1000s,
 * 3000s and 5000s codes are mixed together. The 7000 to 7014 codes sit together as one block.
 * These are compile-time constants, so Java copies their values into every class that reads them.
 * A changed value only reaches those classes once they are recompiled.
 */
package internal.payment.seashell.innerapi;

/**
 * No constructor is declared, so an instance can be created, but every member is static and is
 * read as ApiFailCodes.NAME.
 */
public class ApiFailCodes {

	public final static String FAILCODE_SIGNTYPE = "1003";// 签名类型不支持,加密方式不片处支持, 1 MD5, 2
															// RSA

	public final static String FAILCODE_CLIENTIPERROR = "1010";// 非法请求IP，该ip地址不在商户IP地址列表里

	public final static String FAILCODE_CURRENCYERROR = "1017";// 币种错误 错误的币种编码。

	public final static String FAILCODE_TRANSATIONTYPE = "1016";// 交易类型错误

	public final static String FAILCODE_INTERFACETYPE = "1011";// 接口代码错误

	/** 安全检查不通过消息 */
	public final static String FAILCODE_BATCHIDERROR = "7000";// 商家批次号错误,商家批次号用作商家对账唯一标识，长度不超过18，8位日期，9位商家号，1位随机英文字母，（字母表{A,B,C,D,E,M,F}）

	/**
	 * Goes with FAILCODE_BATCHIDERROR above, whose length rule adds up as 8 date digits plus 9
	 * merchant digits plus 1 letter, giving the 18-character limit.
	 */
	public final static String FAILCODE_BATCHIDISEXISTS = "7001";// 商家批次号已存在该批次号对应的记录。

	public final static String FAILCODE_PAYERMBRCODE = "7002";// 付款方母帐号错误,付款方母帐号必须等于交易请求头上的商家号

	public final static String FAILCODE_PAYERACCT = "7003";// 付款方账号错误

	public final static String FAILCODE_PAYERACCTNOTEXIST = "7004";// 付款方账号不存在

	public final static String FAILCODE_PAYACCTNOTRMB = "7005";// “付款方账号不是激活的人民币4007账号”

	public final static String FAILCODE_MBRACCTNOTMATCH = "7006";// 付款方账号与母帐号不对应，该账号不属于该付款方母帐号

	public final static String FAILCODE_INPUTCHARSET = "7007";// 字符集 字符集错误，只支持GBK和UTF-8

	public final static String FAILCODE_TRXREQUESTSIGNERROR = "7008";// 签名错误

	public final static String FAILCODE_APITRXMACISERROR = "7009";// MAC错误, 安全检查码校验错误

	/**
	 * The codes 7010 to 7013 repeat the payer checks 7002 to 7005. They apply to the account
	 * calling the interface rather than to the payer.
	 */
	public final static String FAILCODE_TOPICMBRCODE = "7010";// 调用接口的母帐号错误，拆划方账户必须等于调用接口的商家账号

	public final static String FAILCODE_TOPICACCT = "7011";// 调用接口的账号错误

	public final static String FAILCODE_TOPICACCTNOTEXIST = "7012";// 调用接口账号不存在

	public final static String FAILCODE_TOPICACCTNOTRMB = "7013";// 调用接口账号不是激活的人民币4007帐号

	public final static String FAILCODE_PAYERNOTALLOWAPILIST = "7014";// 不允许使用的接口列表

	/* 信息检查不通过消息 */
	public final static String FAILCODE_PAYERNOTAUDIT = "3001";// 付款方帐户未经审核，不能发起支付

	public final static String FAILCODE_PAYEECONTACTERROR = "1005";// 收款方联系信息错误（该联系信息不存在）

	/** 付款方联系信息错误。 */
	public final static String FAILCODE_PAYERCONTACTERROR = "1006";// 付款方联系信息错误（该联系信息不存在）

	public final static String FAILCODE_MERORDERERROR = "1025";// 商家交易订单号错误 商家交易订单不可为空

	public final static String FAILCODE_PAYEENAMEERROR = "3003";// 收款方姓名错误、和实际注册信息不一致

	/** 付款方和主帐拆帐方不能相同。 */
	public final static String FAILCODE_CANNOTPAY2SELF = "1018";// 付款方和主帐拆帐方不能相同

	/** 付款方和主帐拆帐户必须有一方为商家。 */
	public final static String FAILCODE_TOPICMBRNOPAYERANDPAYEE = "1019";

	/** 不允许的用户。商家必须是受理商户，收款放必须经过审核帐的人民币4007账户 */
	public final static String FAILCODE_PAY2NOTBILLUSER = "3004";

	public final static String FAILCODE_PAYAMOUNTERROR = "1012";// 支付金额错误

	/**
	 * For example, a fee of 1500 on a payment amount of 1000 falls under this code, because the
	 * fee is larger than the amount.
	 */
	public final static String FAILCODE_FEEERROR = "1008";// 手续费错误，手续费大于支付金额

	/**
	 * This code covers a per-user total. FAILCODE_APICREDITAMOUNTTOLIMIT (1007) below covers a
	 * single order, although both describe a maximum receive amount.
	 */
	public final static String FAILCODE_APIPAYAMOUNTTOLIMIT = "3010";// 该用户超出接口的收款金额最大值

	public final static String FAILCODE_APICREDITAMOUNTTOLIMIT = "1007";// 该单超出接口的收款金额最大值

	/**
	 * These two codes are daily limits. 3014 applies per payer or payee for a single order, and
	 * 3015 caps the number of receipts per account per day.
	 */
	public final static String FAILCODE_APIDEBITORDERLIMIT = "3014";// 收/付款方的单日单比最大值限制

	public final static String FAILCODE_APICREDITORDERLIMIT = "3015";// 单户接口的单日收款限笔最大值

	public final static String FAILCODE_DESCERROR = "1006";// 为空/非法参数

	public final static String FAILCODE_PAY2USERSIGNERROR = "3006";// 收款方不能代别人签约

	public final static String FAILCODE_PAY2USERMACERROR = "1009";// MAC错误 安全检测码错误

	public final static String FAILCODE_APIMERTRXIDISEXISTS = "5212";// 不允许的用户。交易订单号重复

	public final static String FAILCODE_KAIHUHANGERROR = "4007";// 自主清算账号行号错误，转账出款到自主清算账户，必须输入7位的行号。查询清算行时，用该支行以及其批号查询
	// BankAcctInf，其中GovernorBankId当前定义为不少于7位的数字串字段。

	/** 划款收款方账户开户银行省区错误，转账出款到自主清算账户 */
	public final static String FAILCODE_PROVINCEERROR = "4008";// 出款到网银账户时，省份不能为空

	/** 划款收款方账户开户银行城市错误，转账出款到自主清算账户 */
	public final static String FAILCODE_CITYERROR = "4009";

	/** 收款方银行名称开户银行名称错误，转账出款到自主清算账户 */
	public final static String FAILCODE_BANKNAMEERROR = "4013";

	public final static String FAILCODE_BANKACCTIDERROR = "1014";// 银行账号错误
																	// 一般1、输入的账户为信用卡；2、输入的银行账号不存在；3、输入的银行账号与所选银行名称不符。银行卡信用卡之分

	/**
	 * 查询时间超出 查询时间范围起始日期不能晚于终止日期，终止日期不可晚于当天日期
	 */
	public final static String FAILCODE_APIQUERYTIMEERROR = "1023";// 查询时间范围起始日期不能晚于终止日期，终止日期不可晚于当天日期

	/** 不存在的交易号 */
	public final static String FAILCODE_ORDERNOTEXIST = "1021";// 不存在的交易号

	/** 不允许的操作，交易操作失败或初始态的交易 */
	public final static String FAILCODE_DEALNOTREFUNDABLE = "5201";// 不允许的操作，交易操作失败或初始态的交易

	/** 不允许的操作，不是接口订单 */
	public final static String FAILCODE_NOTORDEROWER = "5203";// 不允许的操作，不是接口订单

	/** 过期的交易，只能当天退款交易 */
	public final static String FAILCODE_OUTFODATE = "5204";// 过期的交易，只能当天退款交易

	/** 退款流水号不存在 */
	public final static String FAILCODE_APIREFOUNDORDERIDERROR = "5211";// 退款流水号不存在

	/** 系统内部错误 */
	public final static String FAILCODE_ORDERPROCESSERROR = "6006";// 系统内部错误 （交易正在被处理）

	/** 收片方单户 余额口付款时,余额不足 */
	public final static String FAILCODE_BALANCEERROR = "6001";// 收片方单户 余额口付款时,余额不足

	/** 付款方属于处理冻结 */
	public final static String FAILCODE_PAYERISFROZEN = "2003";// 登陆的用户被冻结。

	/** 拆拨方属于处理冻结 */
	public final static String FAILCODE_PAYEEISFROZEN = "6003";

	public final static String FAILCODE_NOTIFICATIONERROR = "3005";// 通知发送频繁

	public final static String FAILCODE_ERROR = "2004";// 错误不明

	public final static String FAILCODE_REFRESH = "5000";// 执行成功，重新登陆

	public final static String FAILCODE_QUERYTYPE = "1020";// 查询类型错误

	/**
	 * This is the general invalid-range code. FAILCODE_APIQUERYTIMEERROR (1023) covers the
	 * specific cases of a start date after the end date, or an end date after today.
	 */
	public final static String FAILCODE_QUERYTIMERANGE = "1022";// 查询时间范围不合法

	public final static String FAILCODE_QUERYCONDITON = "8000";// 查询条件错误
}
