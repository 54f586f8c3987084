package internal.intra.client.recon;

/**
 * 对账单查询服务
 *
 */
public interface ReconAccountService{

	/**
	 * 对账单查询
	 * 
	 * @param cond
	 *            查询条件
	 * @return 对账单Vfilepath地址
	 */
	public String queryReconAccount(QueryReconAccountCond cond);
}
