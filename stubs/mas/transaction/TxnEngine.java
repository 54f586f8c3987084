// Stand-in for the outside MAS transaction engine and the MAS services the card channel reaches (internal
// channel, terminal sequence, TR3 follow responses, EDC security, accept capacity, risk level). It answers each
// request from its BIN table and the request, keeps every transaction it answered, and answers asynchronously.
package mas.transaction;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.PreDestroy;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.DatatypeConverter;

import mas.bin.BINInfo;
import mas.bin.CardInfo;
import mas.channel.CommitFollowResponseResult;
import mas.channel.ServiceChannelTxnServiceImpl;
import mas.channel.TR3SafService;
import mas.channel.TerminalSequenceService;
import mas.channel.TxnRequest;
import mas.channel.internal.InternalService;
import mas.channel.internal.QueryTxnResponseDataCond;
import mas.merchant.Merchant;
import mas.merchant.MerchantService;
import mas.security.edc.EdcSecurityService;
import mas.security.edc.TerminalDukptTxnInfo;
import mas.tender.edc.accept.AcceptCapacityService;
import mas.tender.edc.accept.impl.baseinfo.AcceptCapacityRequest;
import mas.tender.edc.accept.impl.baseinfo.AcceptCapacityResponse;
import mas.tender.edc.accept.impl.baseinfo.AcceptInfo;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;

import security.EdcDecryptService;
import steel.base.AppBizException;

public class TxnEngine implements InternalService, TxnService, TerminalSequenceService, TR3SafService,
		EdcSecurityService, AcceptCapacityService {
	private static final Logger logger = Logger.getLogger(TxnEngine.class);

	private final List<TxnCtrl> txns = new CopyOnWriteArrayList<TxnCtrl>();
	private final AtomicLong ids = new AtomicLong();
	private final Map<String, AtomicInteger> traceNos = new ConcurrentHashMap<String, AtomicInteger>();
	private final Map<String, BigDecimal> balances = new HashMap<String, BigDecimal>();
	private final List<CommitFollowResponseResult> committed = new CopyOnWriteArrayList<CommitFollowResponseResult>();
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

	/** BIN (6 digits) -> "cardOrg,cardType,issuerId,cardName" */
	private Map<String, String> bins;
	/** card type -> txn types its cards refuse, comma separated */
	private Map<String, String> refusedTxnTypes;
	/** merchant id -> the issuer ids it accepts, comma separated */
	private Map<String, String> acceptIssuers;
	private MerchantService merchantService;
	private EdcDecryptService txnInfoCipher;
	private String pinKey;
	private long responseDelay;
	private BigDecimal reviewAmount;
	private BigDecimal svcBalance;

	/** Answers the request on the engine's thread: "C0" first for approvals of amounts under review, then the final answer. */
	public void process(TxnRequest req, final ServiceChannelTxnServiceImpl channel) {
		final TxnCtrl ctrl = new TxnCtrl();
		BeanUtils.copyProperties(req, ctrl);
		ctrl.setIdTxn(ids.incrementAndGet());
		ctrl.setCustomerId(req.getExternalCustomerId());
		if (req.getAttachInfos() != null) {
			ctrl.setTunnelDataMap(req.getAttachInfos());
		}
		ctrl.setTxnTime(new Date());
		ctrl.setReconDate(new java.sql.Date(ctrl.getTxnTime().getTime()));
		if (ctrl.getMerchantId() == null && req.getMerchantCid() != null) {
			Merchant m = merchantService.getMerchantByCid(req.getMerchantCid());
			ctrl.setMerchantId(m == null ? null : m.getMerchantId());
		}
		ctrl.setResponseCode(decide(req, ctrl));
		ctrl.setTxnFlag("00".equals(ctrl.getResponseCode()) ? "S" : "F");
		txns.add(ctrl);
		logger.info("MAS answers txn " + ctrl.getIdTxn() + " " + ctrl.getTxnType() + ": " + ctrl.getResponseCode());
		long delay = responseDelay;
		if ("00".equals(ctrl.getResponseCode()) && ctrl.getAmt() != null && ctrl.getAmt().compareTo(reviewAmount) >= 0) {
			TxnCtrl pending = new TxnCtrl();
			BeanUtils.copyProperties(ctrl, pending);
			pending.setResponseCode("C0");
			answer(pending, channel, delay);
			delay += responseDelay;
		}
		answer(ctrl, channel, delay);
	}

	private void answer(final TxnCtrl ctrl, final ServiceChannelTxnServiceImpl channel, long delay) {
		scheduler.schedule(new Runnable() {
			public void run() {
				try {
					channel.receiveResponse(ctrl);
				} catch (RuntimeException e) {
					logger.error("Response of txn " + ctrl.getIdTxn() + " not taken", e);
				}
			}
		}, delay, TimeUnit.MILLISECONDS);
	}

	private String decide(TxnRequest req, TxnCtrl ctrl) {
		String pan = req.getPAN() != null ? req.getPAN() : panOf(req.getTrack2(), req.getTrack3());
		if (pan == null) {
			return followOriginal(req, ctrl);
		}
		BINInfo bin;
		try {
			bin = parseCardInfo(pan, req.getTxnType());
		} catch (AppBizException e) {
			return "14";
		}
		BeanUtils.copyProperties(bin.getCardInfo(), ctrl);
		ctrl.setShortPAN(pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4));
		if (!bin.isAcceptable()) {
			return "12";
		}
		if (req.getAmt() == null || req.getAmt().signum() <= 0) {
			return "13";
		}
		if (req.getPIN() != null && pinOf(req.getPIN(), req.getTerminalId(), req.getTermTraceNo(), pan) == null) {
			return "55";
		}
		if ("PC".equals(ctrl.getCardOrg())) {
			synchronized (balances) {
				BigDecimal left = (balances.containsKey(pan) ? balances.get(pan) : svcBalance).subtract(req.getAmt());
				if (left.signum() < 0) {
					return "51";
				}
				balances.put(pan, left);
				ctrl.setBalance(left);
			}
		}
		if ("00300".equals(req.getTxnType())) {
			ctrl.setAuthExpiredTime(new Date(ctrl.getTxnTime().getTime() + TimeUnit.DAYS.toMillis(30)));
		}
		ctrl.setAuthCode(String.format("%06d", ctrl.getIdTxn() % 1000000));
		return "00";
	}

	/** Confirm, void, reversal or refund of the original transaction named by its RRN. */
	private String followOriginal(TxnRequest req, TxnCtrl ctrl) {
		String rrn = req.getOriginalRRN() != null ? req.getOriginalRRN() : req.getRRN();
		for (TxnCtrl orig : txns) {
			if (RRNConvertor.convertToRRN(orig.getIdTxn()).equals(rrn) && "S".equals(orig.getTxnFlag())) {
				ctrl.setShortPAN(orig.getShortPAN());
				ctrl.setCardOrg(orig.getCardOrg());
				ctrl.setCardType(orig.getCardType());
				ctrl.setCardName(orig.getCardName());
				ctrl.setIssuerId(orig.getIssuerId());
				ctrl.setOriginalRRN(rrn);
				String flag = "00210".equals(req.getTxnType()) ? "V" : "00201".equals(req.getTxnType()) ? "R"
						: "00500".equals(req.getTxnType()) ? "r" : null;
				if (flag != null) {
					orig.setTxnFlag(flag);
				}
				return "00";
			}
		}
		return "25";
	}

	static String panOf(String track2, String track3) {
		if (StringUtils.isNotBlank(track2)) {
			return track2.split("[=D]")[0];
		}
		return StringUtils.isNotBlank(track3) ? track3.substring(2).split("=")[0] : null;
	}

	public TxnCtrl queryTxnCtrl(QueryTxnResponseDataCond cond) {
		TxnCtrl found = null;
		for (TxnCtrl t : txns) {
			if (StringUtils.equals(t.getServiceChannelType(), cond.getServiceChannelType())
					&& StringUtils.equals(t.getServiceChannelTraceNo(), cond.getServiceChannelTraceNo())) {
				found = t;
			}
		}
		return found;
	}

	public TxnCtrl find(Long idTxn) throws AppBizException {
		for (TxnCtrl t : txns) {
			if (t.getIdTxn().equals(idTxn)) {
				return t;
			}
		}
		throw new AppBizException("B.MAS.0025", "Transaction not found: " + idTxn);
	}

	public BINInfo parseCardInfo(String pan) throws AppBizException {
		return parseCardInfo(pan, null);
	}

	public BINInfo parseCardInfo(String pan, String txnType) throws AppBizException {
		String row = pan == null || pan.length() < 13 ? null : bins.get(pan.substring(0, 6));
		if (row == null) {
			throw new AppBizException("B.MAS.0014", "Unknown card number: " + pan);
		}
		String[] f = row.split(",");
		CardInfo card = new CardInfo();
		card.setCardOrg(f[0]);
		card.setCardType(f[1]);
		card.setIssuerId(f[2]);
		card.setCardName(f[3]);
		BINInfo bin = new BINInfo();
		bin.setPAN(pan);
		bin.setCardInfo(card);
		String refused = refusedTxnTypes.get(f[1]);
		bin.setAcceptable(txnType != null && (refused == null || !Arrays.asList(refused.split(",")).contains(txnType)));
		return bin;
	}

	public BINInfo parseCardInfo(String track2, String track3, String txnType) throws AppBizException {
		return parseCardInfo(panOf(track2, track3), txnType);
	}

	public void resetRiskLevel(Long idTxn, int riskLevel) throws AppBizException {
		find(idTxn).setRiskLevel(riskLevel);
	}

	public String genTerminalTraceNo(String terminalId) {
		AtomicInteger seq = traceNos.get(String.valueOf(terminalId));
		if (seq == null) {
			traceNos.putIfAbsent(String.valueOf(terminalId), new AtomicInteger());
			seq = traceNos.get(String.valueOf(terminalId));
		}
		return String.format("%06d", seq.incrementAndGet() % 1000000);
	}

	public void commitFollowResponse(CommitFollowResponseResult result) {
		logger.info("TR3 follow response " + result.getRRN() + " delivered=" + result.isDelivered());
		committed.add(result);
	}

	public List<TxnCtrl> getTxns() {
		return txns;
	}

	public List<CommitFollowResponseResult> getCommitted() {
		return committed;
	}

	public byte[] encryptPIN(TerminalDukptTxnInfo info, String pan, String clearPin) {
		String pinField = StringUtils.rightPad("0" + Integer.toHexString(clearPin.length()) + clearPin, 16, 'F');
		return pinCipher(Cipher.ENCRYPT_MODE, info.getTerminalId(), info.getTermTraceNo(), xor(pinField, pan));
	}

	/** The clear PIN of an ISO-0 PIN block (hex) encrypted under the terminal's key, null when it is none. */
	private String pinOf(String pinBlock, String terminalId, String termTraceNo, String pan) {
		byte[] clear = pinCipher(Cipher.DECRYPT_MODE, terminalId, termTraceNo, DatatypeConverter.parseHexBinary(pinBlock));
		String field = DatatypeConverter.printHexBinary(xor(DatatypeConverter.printHexBinary(clear), pan));
		int len = Character.digit(field.charAt(1), 16);
		boolean ok = field.charAt(0) == '0' && len >= 4 && len <= 12 && field.substring(2, 2 + len).matches("\\d+")
				&& field.substring(2 + len).matches("F*");
		return ok ? field.substring(2, 2 + len) : null;
	}

	/** The PIN field (16 hex digits) xor the PAN field "0000" + 12 digits before the check digit. */
	private static byte[] xor(String pinField, String pan) {
		byte[] a = DatatypeConverter.parseHexBinary(pinField);
		byte[] b = DatatypeConverter.parseHexBinary("0000" + pan.substring(pan.length() - 13, pan.length() - 1));
		for (int i = 0; i < a.length; i++) {
			a[i] ^= b[i];
		}
		return a;
	}

	/** Triple DES under a key derived from the PIN key, the terminal and its trace number. */
	private byte[] pinCipher(int mode, String terminalId, String termTraceNo, byte[] block) {
		try {
			byte[] key = MessageDigest.getInstance("SHA-256").digest(
					(pinKey + "|" + terminalId + "|" + termTraceNo).getBytes(StandardCharsets.UTF_8));
			Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
			c.init(mode, new SecretKeySpec(Arrays.copyOf(key, 24), "DESede"));
			return c.doFinal(block);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public String encryptTxnInfo(String txnInfo) {
		return txnInfoCipher.encryptTxnInfo(txnInfo);
	}

	public String decryptTxnInfo(String encryptedTxnInfo) {
		return txnInfoCipher.decryptTxnInfo(encryptedTxnInfo);
	}

	/** The issuers of the BIN table the merchant accepts, of the card org asked for (all when none). */
	public AcceptCapacityResponse acceptCapacityCheck(AcceptCapacityRequest req) {
		AcceptCapacityResponse resp = new AcceptCapacityResponse();
		Merchant m = StringUtils.isNotBlank(req.getMerchantId()) ? merchantService.getMerchant(req.getMerchantId())
				: merchantService.getMerchantByCid(req.getMemberCode());
		if (m == null) {
			resp.setMemberCode(req.getMemberCode());
			resp.setMerchantId(req.getMerchantId());
			resp.setRespCode("01");
			resp.setRespMsg("Merchant not found");
			return resp;
		}
		resp.setMemberCode(m.getCid());
		resp.setMerchantId(m.getMerchantId());
		List<String> issuers = Arrays.asList(StringUtils.defaultString(acceptIssuers.get(m.getMerchantId())).split(","));
		Set<String> seen = new LinkedHashSet<String>();
		List<AcceptInfo> list = new ArrayList<AcceptInfo>();
		for (String row : bins.values()) {
			String[] f = row.split(",");
			if (issuers.contains(f[2]) && (req.getCardOrg() == null || req.getCardOrg().equals(f[0]))
					&& seen.add(f[2] + "/" + f[1])) {
				AcceptInfo info = new AcceptInfo();
				info.setAcceptIssuerId(f[2]);
				info.setAcceptIssuerType(f[1]);
				String credit = "0001".equals(f[1]) ? "1" : "0";
				Map<String, String> checks = new HashMap<String, String>();
				checks.put("cvv2", credit);
				checks.put("expiredDate", credit);
				info.setCheckMap(checks);
				list.add(info);
			}
		}
		resp.setAcceptList(list);
		resp.setRespCode("00");
		resp.setRespMsg("Success");
		return resp;
	}

	@PreDestroy
	public void stop() {
		scheduler.shutdownNow();
	}

	public void setBins(Map<String, String> bins) {
		this.bins = bins;
	}

	public void setRefusedTxnTypes(Map<String, String> refusedTxnTypes) {
		this.refusedTxnTypes = refusedTxnTypes;
	}

	public void setAcceptIssuers(Map<String, String> acceptIssuers) {
		this.acceptIssuers = acceptIssuers;
	}

	public void setMerchantService(MerchantService merchantService) {
		this.merchantService = merchantService;
	}

	public void setTxnInfoCipher(EdcDecryptService txnInfoCipher) {
		this.txnInfoCipher = txnInfoCipher;
	}

	public void setPinKey(String pinKey) {
		this.pinKey = pinKey;
	}

	public void setResponseDelay(long responseDelay) {
		this.responseDelay = responseDelay;
	}

	public void setReviewAmount(BigDecimal reviewAmount) {
		this.reviewAmount = reviewAmount;
	}

	public void setSvcBalance(BigDecimal svcBalance) {
		this.svcBalance = svcBalance;
	}
}
