/*
 * Turns an asynchronous debit request and reply into one blocking call. processTxn stamps the
 * request with the source system id and a fresh trace number. It registers a Processor in the
 * shared processors map under a key built from org party id, txn type and trace number, sends the
 * request through debitTxnService, and waits on that processor for up to txnTimeout ms. txnReceive
 * rebuilds the same key from a reply, removes the entry and hands the reply to the processor,
 * which wakes the waiter. A daemon thread started by init runs processGc every gcInterval ms,
 * dropping entries older than timeToLive and waking their waiters through onTimeout.
 */
package internal.debit.impl;

import internal.debit.inf.DebitChannelReceive;
import internal.debit.inf.DebitTxnClient;
import internal.debit.inf.DebitTxnResponseProcessor;
import internal.debit.inf.DebitTxnService;
import internal.debit.model.DebitTxnCtrl;

import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;

import mas.channel.TxnToken;

import org.apache.log4j.Logger;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpService;
import steel.spring.mdp.annotation.Mdpwired;

/**
 * Exposed under the DebitChannelReceive interface, which DebitTxnServiceImpl calls with each
 * finished transaction.
 */
@MdpService(serviceInterfaceClass=DebitChannelReceive.class)
public class DebitTxnClientImpl implements DebitTxnClient, DebitChannelReceive {

	private static final Logger logger = Logger.getLogger(DebitTxnClientImpl.class);

	/**
	 * Milliseconds processTxn waits for a reply before returning the timeout result.
	 */
	public static final long DEFAULT_TIMEOUT = 30000;
	
	public static final long DEFAULT_GC_INTERVAL = 5000;
	
	/**
	 * Age in milliseconds after which processGc drops a subscription that is still in the map.
	 */
	public static final long DEFAULT_TIME_TO_LIVE = 60000;
	
	private String sourceSystemId;
	
	private long txnTimeout = DEFAULT_TIMEOUT;
	
	private long timeToLive = DEFAULT_TIME_TO_LIVE;
	
	private DebitTxnService debitTxnService;
	
	/**
	 * Pending waits keyed by DebitTxnToken.toString(), shared by caller threads, reply delivery
	 * and the gc thread.
	 */
	private ConcurrentHashMap<String, ProcessorCart> processors = new ConcurrentHashMap<String, ProcessorCart>();
	
	private Thread gcThread;
	
	private long gcInterval = DEFAULT_GC_INTERVAL;
	
	/**
	 * Last trace number issued; it changes only inside the synchronized getNextRequestTraceNo, so
	 * numbers within one instance do not repeat, and they restart at 1 for a new instance.
	 */
	private Long currentRequestId = 0L;
	
	@PostConstruct
	public void init(){
		// The loop never exits, and an exception from one pass is logged so the next pass still
		// runs; the daemon flag set below lets the JVM exit while it sleeps.
		gcThread = new Thread(){
			public void run() {
				logger.info(this.getName() + " started.");
				while (true){
					try {
						Thread.sleep(gcInterval);
						processGc();
					} catch (Exception e) {
						logger.error("ProcessGc meet error.", e);
					}						
				}
			}
		};
		gcThread.setName("ServiceChannelTxnService#GcThread");
		gcThread.setDaemon(true);
		gcThread.start();
	}
	
	
	@Override
	public synchronized String getNextRequestTraceNo() {
		// Pre-increment, so the first call returns "1", the next "2".
		return Long.toString(++currentRequestId);
	}

	
	public DebitTxnCtrl processTxn(DebitTxnCtrl debitTxn) throws AppBizException {
		// Overwrites any source system id the caller set.
		debitTxn.setSourceSystemId(sourceSystemId);
		
		DebitTxnToken token = new DebitTxnToken();
		token.setOrgPartyId(debitTxn.getOrgPartyId());
		// The same trace number goes into the token and into the request, so a reply with the same
		// org party id, type and trace number rebuilds the identical key in generateTxnToken.
		String traceNo = getNextRequestTraceNo();
		token.setRequestTraceNo(traceNo);
		token.setTxnType(debitTxn.getTxnType());
		debitTxn.setRequestTraceNo(traceNo);
		
		Processor processor = new Processor();
		// Subscribing before sending matters: a reply delivered while debitTxnService.processTxn
		// is still running would otherwise find no entry and be dropped with only an error log.
		this.subscribeResponse(token, processor);
		try {
			debitTxnService.processTxn(debitTxn);
		}catch (RuntimeException e){
			this.unsubscribeResponse(token);
			throw e;
		}

		// wait returns on a notify from processResponse or onTimeout, when txnTimeout expires, or
		// spuriously; every case falls through to the txnResponse check.
		synchronized (processor){
			try {
				// the response may already have arrived before waiting
				if (processor.txnResponse == null){
					processor.wait(this.txnTimeout);
				}
			} catch (Exception e) {
				// An interrupt while waiting is rethrown as an unchecked exception.
				throw new RuntimeException(e.getMessage(), e);
			}
			if (processor.txnResponse != null){
				return processor.txnResponse;
			}
		}
		
		// No reply came in time, so the request itself is returned with response code "68",
		// unless a reply was taken just before the subscription was removed.
		this.unsubscribeResponse(token);
		synchronized (processor){
			if (processor.txnResponse != null){
				return processor.txnResponse;
			}
		}
		
		debitTxn.setResponseCode("68");
		debitTxn.setResponseMessage("系统繁忙，交易超时，请稍后重试。");
		
		return debitTxn;
	}
	
	@Override
	public void txnReceive(DebitTxnCtrl debitTxn) {
		TxnToken token = this.generateTxnToken(debitTxn);

		// remove rather than get delivers each key at most once; a duplicate reply finds nothing
		// and is only logged.
		ProcessorCart pc = processors.remove(token.toString());

		if (pc == null){
			logger.error("Not found the txnResponseProcessor, txnToken=[" + token.toString() + "], txnType=[" + debitTxn.getTxnType() + "], requestTraceNo=[" + debitTxn.getRequestTraceNo() + "].");
			return;
		}
		pc.processor.processResponse(debitTxn);
	}
	
	public void subscribeResponse(TxnToken txnToken, DebitTxnResponseProcessor processor){
		ProcessorCart cart = new ProcessorCart();
		cart.processor = processor;
		cart.subscribeTime = System.currentTimeMillis();
		// put replaces any entry already stored under the same key.
		this.processors.put(txnToken.toString(), cart);
	}
	
	public DebitTxnResponseProcessor unsubscribeResponse(TxnToken txnToken){
		ProcessorCart cart = this.processors.remove(txnToken.toString());
		// Null when txnReceive or processGc has already taken the entry.
		if (cart == null) return null;
		return cart.processor;
	}
	
	protected TxnToken generateTxnToken(DebitTxnCtrl txnCtrl){
		DebitTxnToken token = new DebitTxnToken();
		token.setOrgPartyId(txnCtrl.getOrgPartyId());
		token.setRequestTraceNo(txnCtrl.getRequestTraceNo());
		token.setTxnType(txnCtrl.getTxnType());
		return token;
	}
	
	private void processGc(){
		try {
			// Entries subscribed at or before this cutoff expire; for example now 100000 and
			// timeToLive 60000 give a cutoff of 40000.
			long gbTs = System.currentTimeMillis() - this.timeToLive;
			
			Enumeration<String> keys = this.processors.keys();
			while (keys.hasMoreElements()){
				String key = keys.nextElement();
				// The key enumeration tolerates concurrent removal, so the entry may already be
				// gone and get returns null.
				ProcessorCart pc = this.processors.get(key);
				if (pc != null && pc.subscribeTime <= gbTs){
					//drop the timeout processor.
					logger.warn("Drop the timeout processor, txnToken=[" + key + "].");					
					this.processors.remove(key);
					// onTimeout only notifies; a caller still waiting in processTxn then sees no
					// response and returns its request with code "68".
					pc.processor.onTimeout();
				}
			}
		}catch (Exception e){
			logger.error("VPOSTxnServiceImpl garbage processors collection meet error.", e);
		}
	}
	
	/**
	 * Meeting point between the thread in processTxn and the thread delivering the reply; the
	 * processor's own monitor guards the wait and the notify.
	 */
	private class Processor implements DebitTxnResponseProcessor {
		private DebitTxnCtrl txnResponse = null;
		
		@Override
		public void onTimeout() {
			synchronized (this){
				this.notify();
			}
		}
		
		@Override
		public void processResponse(DebitTxnCtrl debitTxn) {
			// The reply object becomes the return value of processTxn.
			txnResponse = debitTxn;
			synchronized (this){
				this.notify();
			}
		}

	}
	
	private class DebitTxnToken implements TxnToken {
		private Long orgPartyId;
		private String txnType;
		private String requestTraceNo;
		
		
		/**
		 * The map key; tokens with equal fields give equal keys, and a null field prints as
		 * "null".
		 */
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append(this.orgPartyId);
			sb.append("|" + this.txnType);
			sb.append("|" + this.requestTraceNo);
			return sb.toString();
		}
		
		public Long getOrgPartyId() {
			return orgPartyId;
		}
		public void setOrgPartyId(Long orgPartyId) {
			this.orgPartyId = orgPartyId;
		}
		public String getTxnType() {
			return this.txnType;
		}
		public void setTxnType(String txnType) {
			this.txnType = txnType;
		}
		public String getRequestTraceNo() {
			return requestTraceNo;
		}
		public void setRequestTraceNo(String requestTraceNo) {
			this.requestTraceNo = requestTraceNo;
		}

	}
	
	/**
	 * Map entry pairing a processor with the time it was subscribed, which processGc compares
	 * against the cutoff.
	 */
	private class ProcessorCart {
		private DebitTxnResponseProcessor processor;
		private long subscribeTime;
		
		public DebitTxnResponseProcessor getProcessor() {
			return processor;
		}
		public void setProcessor(DebitTxnResponseProcessor processor) {
			this.processor = processor;
		}

		public long getSubscribeTime() {
			return subscribeTime;
		}

		public void setSubscribeTime(long subscribeTime) {
			this.subscribeTime = subscribeTime;
		}

	}
	

	@Mdpwired(queueName="internal.mdp.RequestQueue")
	public void setDebitTxnService(DebitTxnService debitTxnService) {
		this.debitTxnService = debitTxnService;
	}

	public void setSourceSystemId(String sourceSystemId) {
		this.sourceSystemId = sourceSystemId;
	}

	
}
