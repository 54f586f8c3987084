// Stand-in for the outside MRS (merchant recon) services: books the card payments MAS answered (the MAS stand-in's
// transactions), writes a member's Pingan sale and refund recon files of a settlement date to FShare, keeps the
// agent merchants' member codes and counts their transactions.
package mrs;

import fshare.client.CreateFileRequest;
import fshare.client.FShareClient;

import internal.agentmerchant.AgentMemberCode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mas.merchant.Merchant;
import mas.merchant.MerchantService;
import mas.transaction.RRNConvertor;
import mas.transaction.TxnCtrl;
import mas.transaction.TxnEngine;
import mrs.agentmerchant.service.MrsAgentMerchantGenerateTxnService;
import mrs.agentmerchant.service.MrsAgentMerchantService;
import mrs.cardpay.CardPayTxnList;
import mrs.cardpay.QueryCardPayTxnListCond;
import mrs.cardpay.inf.CardPayTxnListService;
import mrs.recon.ReconInfo;
import mrs.recon.service.ReconMrsTxnService;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.springframework.beans.BeanUtils;

import steel.dao.hibernate.QueryResult;
import steel.util.StringUtil;

public class MrsBooks implements CardPayTxnListService, ReconMrsTxnService, MrsAgentMerchantService,
		MrsAgentMerchantGenerateTxnService {
	private final List<String> agentMemberCodes = new CopyOnWriteArrayList<String>();
	private TxnEngine txnEngine;
	private MerchantService merchantService;
	private FShareClient fShareClient;

	/** The approved (or, approved false, the declined) transactions of the merchant in [start, end). */
	private List<TxnCtrl> txns(String merchantId, Date start, Date end, boolean approved) {
		List<TxnCtrl> found = new ArrayList<TxnCtrl>();
		for (TxnCtrl t : txnEngine.getTxns()) {
			if (t.getMerchantId() != null && t.getMerchantId().equals(merchantId) && !t.getTxnTime().before(start)
					&& t.getTxnTime().before(end) && approved == "00".equals(t.getResponseCode())) {
				found.add(t);
			}
		}
		return found;
	}

	public QueryResult<CardPayTxnList> queryCardPayTxnList(QueryCardPayTxnListCond cond, long first, long max) {
		List<CardPayTxnList> found = new ArrayList<CardPayTxnList>();
		for (TxnCtrl t : txns(cond.getMerchantId(), cond.getStartTxnDate(), cond.getEndTxnDate(), true)) {
			CardPayTxnList cp = new CardPayTxnList();
			BeanUtils.copyProperties(t, cp);
			// settled once its recon day is over
			boolean settled = t.getReconDate() != null && t.getReconDate().before(DateUtils.truncate(new Date(), java.util.Calendar.DATE));
			cp.setStlFlg(settled ? "1" : "0");
			cp.setStlDate(settled ? t.getReconDate() : null);
			found.add(cp);
		}
		QueryResult<CardPayTxnList> result = new QueryResult<CardPayTxnList>();
		result.setCount(found.size());
		result.setElements(found.subList((int) Math.min(first, found.size()),
				max < 0 ? found.size() : (int) Math.min(found.size(), first + max)));
		return result;
	}

	/** stlDate yyyyMMdd, blank for today. */
	public ReconInfo getFSharepath(String memberCode, String stlDate) {
		Merchant m = merchantService.getMerchantByCid(memberCode);
		if (m == null) {
			return null;
		}
		ReconInfo info = new ReconInfo();
		try {
			info.setTxnStartDate(StringUtils.isBlank(stlDate) ? DateUtils.truncate(new Date(), java.util.Calendar.DATE)
					: StringUtil.parseToDate("yyyyMMdd", stlDate));
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
		info.setTxnEndDate(DateUtils.addDays(info.getTxnStartDate(), 1));
		info.setGenDate(new Date());
		StringBuilder sale = new StringBuilder("RRN|TXN_TIME|PAN|AMT\n");
		StringBuilder refund = new StringBuilder(sale);
		for (TxnCtrl t : txns(m.getMerchantId(), info.getTxnStartDate(), info.getTxnEndDate(), true)) {
			("00500".equals(t.getTxnType()) ? refund : sale).append(RRNConvertor.convertToRRN(t.getIdTxn())).append('|')
					.append(StringUtil.format("yyyyMMddHHmmss", t.getTxnTime())).append('|').append(t.getShortPAN())
					.append('|').append(t.getAmt()).append('\n');
		}
		String day = StringUtil.format("yyyyMMdd", info.getTxnStartDate());
		info.setReconPathSale(store(memberCode + "_sale_" + day + ".txt", sale));
		info.setReconPathRefund(store(memberCode + "_refund_" + day + ".txt", refund));
		return info;
	}

	private String store(String fileName, StringBuilder content) {
		CreateFileRequest request = new CreateFileRequest();
		request.setContentType("PINGAN_RECON");
		request.setFileName(fileName);
		try {
			return fShareClient.uploadFile(request,
					new ByteArrayInputStream(content.toString().getBytes(StandardCharsets.UTF_8))).getVirtualFilePath();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void delAgentMerchant() {
		agentMemberCodes.clear();
	}

	public String saveAgentMerchant(List<?> memberCodes) {
		for (Object code : memberCodes) {
			agentMemberCodes.add(((AgentMemberCode) code).getMemberCode());
		}
		return String.valueOf(agentMemberCodes.size());
	}

	/** member code -> its approved transactions of today */
	public HashMap<String, Integer> generateTxn() {
		HashMap<String, Integer> counts = new HashMap<String, Integer>();
		for (String code : agentMemberCodes) {
			counts.put(code, count(code, new Date(), true));
		}
		return counts;
	}

	/** member code -> its declined transactions of the settlement date */
	public HashMap<String, Integer> generateExceptionTxn(List<?> memberCodes, Date stlDate) {
		HashMap<String, Integer> counts = new HashMap<String, Integer>();
		for (Object code : memberCodes) {
			String memberCode = ((AgentMemberCode) code).getMemberCode();
			counts.put(memberCode, count(memberCode, stlDate, false));
		}
		return counts;
	}

	private int count(String memberCode, Date day, boolean approved) {
		Merchant m = merchantService.getMerchantByCid(memberCode);
		Date start = DateUtils.truncate(day, java.util.Calendar.DATE);
		return m == null ? 0 : txns(m.getMerchantId(), start, DateUtils.addDays(start, 1), approved).size();
	}

	public void setTxnEngine(TxnEngine txnEngine) {
		this.txnEngine = txnEngine;
	}

	public void setMerchantService(MerchantService merchantService) {
		this.merchantService = merchantService;
	}

	public void setFShareClient(FShareClient fShareClient) {
		this.fShareClient = fShareClient;
	}
}
