/*
 * Turns the asynchronous remit service into a blocking call. sendOfflineRemit registers a
 * Processor under a token made from the order id and source id, forwards the request, and waits up
 * to txnTimeout ms on that processor. receiveResponse is the channel-receive entry point: it
 * removes the matching entry and hands over the response, which wakes the waiting sender. A daemon
 * thread started by init drops entries older than timeToLive and wakes their waiters. The
 * processors map is the state shared by the sender, receiver and gc threads.
 */
package internal.payment.impl;

import internal.payment.Remit4Token;
import internal.payment.inf.OfflineRemitChannelReceive;
import internal.payment.inf.OfflineRemitClient;
import internal.payment.inf.OfflineRemitRequest;
import internal.payment.inf.OfflineRemitResponse;
import internal.payment.inf.OfflineRemitService;

import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;

import org.apache.log4j.Logger;

import steel.spring.mdp.MdpContext;
import steel.spring.mdp.annotation.MdpService;
import steel.spring.mdp.annotation.Mdpwired;

@MdpService(serviceInterfaceClass = OfflineRemitChannelReceive.class)
public class OfflineRemitClientImpl implements OfflineRemitClient, OfflineRemitChannelReceive {
	
	private Logger logger = Logger.getLogger(getClass());
	
	/**
	 * All three defaults are in milliseconds: 60000 is one minute.
	 */
	public static final long DEFAULT_TIMEOUT = 60000;
	
	public static final long DEFAULT_GC_INTERVAL = 60000;

	public static final long DEFAULT_TIME_TO_LIVE = 60000;
	
	private OfflineRemitService offlineRemitService;

	private long txnTimeout = DEFAULT_TIMEOUT;
	
	private long timeToLive = DEFAULT_TIME_TO_LIVE;

	/** <remitToken, ProcessorCart> */
	private ConcurrentHashMap<String, ProcessorCart> processors = new ConcurrentHashMap<String, ProcessorCart>();
	
	private Thread gcThread;
	
	private long gcInterval = DEFAULT_GC_INTERVAL;
	
	
	@PostConstruct
	public void init() {
		// The loop never exits. Each pass sleeps gcInterval, then sweeps; an exception is logged
		// and the loop continues.
		gcThread = new Thread() {
			public void run() {
				logger.info(this.getName() + " started.");
				while (true) {
					try {
						Thread.sleep(gcInterval);
						processGc();
					}catch (Exception e){
						logger.error("ProcessGc meet error.", e);
					}
				}
			}
		};
		gcThread.setName("OfflineRemitChannelReceive#GcThread");
		// As a daemon thread it does not keep the JVM alive at shutdown.
		gcThread.setDaemon(true);
		gcThread.start();
	}

	public OfflineRemitResponse sendOfflineRemit(OfflineRemitRequest request) {

		Remit4Token token = new Remit4Token();
		token.setOrderId(request.getOrderId());
		// Fills in the source id before the token is built, so the token uses the same value the
		// forwarded request carries.
		if (request.getSourceId() == null) {
			request.setSourceId(MdpContext.getMdpSystemIdentifier());
		}
		token.setSourceId(request.getSourceId());
		Processor processor = new Processor();
		// Subscribes before sending, so a response that arrives while offlineRemitRequest is still
		// running finds its entry.
		subscribeResponse(token, processor);
		
		try {
			offlineRemitService.offlineRemitRequest(request);
		}catch (RuntimeException e){
			// On a runtime failure the entry is removed so it does not wait for the gc sweep, and
			// the exception is rethrown unchanged.
			unsubscribeResponse(token);
			throw e;
		}
		
		
		synchronized (processor) {
			try {
				// Returns either when processResponse or onTimeout notifies, or after txnTimeout
				// ms. An interrupt is wrapped in a RuntimeException.
				processor.wait(txnTimeout);
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage(), e);
			}
			if (processor.remitResponse != null) {
				return processor.remitResponse;
			}
		}
		// Reached when no response was stored. The entry may already have been removed by the gc
		// sweep, in which case removal simply returns null.
		unsubscribeResponse(token);
		OfflineRemitResponse response = new OfflineRemitResponse();
		// Fixed code "68" with a busy/timeout message marks a call that got no response in time.
		response.setRemitResponseCode("68");
		response.setResponseMessage("系统繁忙，交易超时，请稍后重试。");
		return response;
	}

	public void subscribeResponse(Remit4Token token, Processor processor) {
		ProcessorCart cart = new ProcessorCart();
		cart.processor = processor;
		cart.subscribeTime = System.currentTimeMillis();
		// put overwrites any entry with the same token string, so a second concurrent send for the
		// same order and source replaces the first one's processor.
		processors.put(token.toString(), cart);
	}

	public Processor unsubscribeResponse(Remit4Token token) {
		ProcessorCart cart = processors.remove(token.toString());
		if (cart == null) {
			return null;
		}else {
			return cart.processor;
		}
	}
	
	public void receiveResponse(OfflineRemitResponse response) {
		Remit4Token token = new Remit4Token();
		token.setOrderId(response.getOrderId());
		token.setSourceId(response.getSourceId());
		// Uses remove rather than get, so each response is handed over only once. A response with
		// no matching entry, for example after the gc sweep dropped it, is logged and discarded.
		ProcessorCart pc = processors.remove(token.toString());
		if (pc == null) {
			logger.error("Not found the OfflineRemitResponseProcessor, token=[" + token.toString() + "].");
			return;
		}
		
		pc.processor.processResponse(response);
	}

	/**
	 * Builds the same token key that receiveResponse builds from a response.
	 */
	protected Remit4Token generateTxnToken(OfflineRemitResponse response) {
		Remit4Token  token = new Remit4Token();
		token.setOrderId(response.getOrderId());
		token.setSourceId(response.getSourceId());
		return token;
	}
	
	/**
	 * Holds the delivered response and serves as the monitor the sending thread waits on.
	 */
	private class Processor {

		private OfflineRemitResponse remitResponse = null;
		
		public void processResponse(OfflineRemitResponse resp) {
			remitResponse = resp;
			synchronized (this) {
				this.notify();
			}
		}
		
		/**
		 * Wakes the sender without setting a response, so sendOfflineRemit sees null and returns
		 * the timeout response.
		 */
		public void onTimeout(){
			synchronized (this) {
				this.notify();
			}
		}
	}
	
	/**
	 * 后台处理交易响应超时的 gc 线程
	 */
	private void processGc(){
		// Drops every entry subscribed at or before now minus timeToLive. With timeToLive 60000
		// and now 1000000, the cutoff is 940000, so an entry subscribed at 930000 is dropped and
		// its waiter is woken.
		try {
			// 当前时间减去存活时长，早于该时刻订阅的交易认为已超时
			long gbTs = System.currentTimeMillis() - timeToLive;
			
			// ConcurrentHashMap key enumeration tolerates puts and removes made by other threads
			// during the sweep.
			Enumeration<String> keys = processors.keys();
			while (keys.hasMoreElements()) {
				String key = keys.nextElement();
				ProcessorCart pc = processors.get(key);
				// Checks for null because receiveResponse may remove the entry between reading the
				// keys and this get.
				if (pc != null && pc.subscribeTime <= gbTs) {
					logger.warn("Drop the timeout processor, remitToken=[" + key + "].");
					processors.remove(key);
					pc.processor.onTimeout();
				}
			}
		}catch (Exception e){
			logger.error("internal garbage processors collection meet error.", e);
		}
	}
	
	/**
	 * Pairs a processor with the time it subscribed, which the gc sweep compares against its
	 * cutoff.
	 */
	private class ProcessorCart {
		private Processor processor;
		private long subscribeTime;
		public Processor getProcessor() {
			return processor;
		}
		public void setProcessor(Processor processor) {
			this.processor = processor;
		}
		public long getSubscribeTime() {
			return subscribeTime;
		}
		public void setSubscribeTime(long subscribeTime) {
			this.subscribeTime = subscribeTime;
		}
	}

	@Mdpwired
	public void setOfflineRemitService(OfflineRemitService offlineRemitService) {
		this.offlineRemitService = offlineRemitService;
	}
}
