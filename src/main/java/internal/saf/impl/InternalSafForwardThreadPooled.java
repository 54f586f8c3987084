/*
 * Receives forward requests, picks the processor registered for the request's safType, and runs
 * that processor's forward on a bounded thread pool, so callers return without waiting for the
 * forwarding. The pool is built in init from the size, keep-alive and queue settings, so those
 * setters only take effect if called before init runs. Requests with no matching processor, and
 * tasks the pool refuses, are logged and dropped. The rejection handler, when set, receives
 * ProcessRun instances and can read the request through getReq.
 */
package internal.saf.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.apache.log4j.Logger;

import steel.spring.mdp.annotation.MdpService;

import watcher.saf.ForwardProcessor;
import watcher.saf.ForwardRequest;

@MdpService(serviceInterfaceClass = ForwardProcessor.class)
public class InternalSafForwardThreadPooled implements ForwardProcessor {
    private static final Logger logger = Logger.getLogger(InternalSafForwardThreadPooled.class);
    /**
     * 核心线程并发数，即线程池的大小，当存在数量大于corePoolSize的任务等待时，将会将这些任务缓存在队列中等待
     */
    private int corePoolSize = 5;
    /**
     * 线程池允许的最大线程数，队列满后才会启用超出corePoolSize的线程
     * 线程数已达到该值且队列已满时，再有执行请求到达会交由RejectedExecutionHandler处理
     */
    private int maximumPoolSize = 100;
    /**
     * 线程存活时间，当线程数量大于corePoolSize的时候，超出corePoolSize的线程会在一段时间内进行回收 单位是秒
     */
    private int keepAliveTime = 20;
    /**
     * 线程数量大于corePoolSize的任务等待队列，超过这个队列大小则考虑使用维护线程池的总数，当大于maximumPoolSize时，通知RejectedExecutionHandler
     */
    private int workQueueNum = 20;
    /**
     * 执行转发任务的线程池
     */
    private ThreadPoolExecutor threadPoolExecutor;
    /**
     * 线程池拒绝任务的处理器，为空时使用线程池默认的拒绝策略
     */
    private RejectedExecutionHandler rejectedExcutionHandler;
    /**
     * 处理器集合，以safType作为Key
     */
    private Map<String, ForwardProcessor> fpList = new HashMap<String, ForwardProcessor>();

    /**
     * Runs after property injection. With the defaults, 5 tasks start core threads, the next 20
     * wait in the queue, then up to 95 more threads start; the 121st task in flight at once is
     * rejected. init always assigns a new pool, so an executor given through setThreadPoolExecutor
     * beforehand is replaced. ArrayBlockingQueue rejects a capacity below 1, so workQueueNum must
     * be at least 1.
     */
    @PostConstruct
    public void init() throws Exception {
        // Without a handler the JDK default AbortPolicy applies, which throws
        // RejectedExecutionException from execute; forward catches and logs it.
        if (rejectedExcutionHandler == null) {
            threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
                    new ArrayBlockingQueue(workQueueNum), new SimpleThreadFactory());
        } else {
            threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
                    new ArrayBlockingQueue(workQueueNum), new SimpleThreadFactory(), rejectedExcutionHandler);
        }
    }

    /**
     * Binds one request to its chosen processor so the pool can run it later; getReq exposes the
     * request to the rejection handler.
     */
    public class ProcessRun implements Runnable {
        private ForwardProcessor forwardProcessor;
        private ForwardRequest req;

        public ProcessRun(ForwardProcessor forwardProcessor, ForwardRequest req) {
            this.forwardProcessor = forwardProcessor;
            this.req = req;
        }

        public void run() {
            this.forwardProcessor.forward(req);
        }

        public ForwardRequest getReq() {
            return req;
        }
    }

    /**
     * Daemon threads do not keep the JVM alive, so forwards still running or queued when the JVM
     * exits are abandoned.
     */
    private class SimpleThreadFactory implements ThreadFactory {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }
    }

    public void forward(ForwardRequest req) {
        logger.info("Forward notify, SafType=" + req.getSafType()
                + ", Reference=" + req.getReference()
                + ", RetryCount=" + req.getRetryCount()
                + ", SourceId=" + req.getSourceId()
                + ", RegisterTime=" + req.getRegisterTime()
                + ", NextActiveTime=" + req.getNextActiveTime());
        // safType is the map key; an unknown or null type finds no processor and the request is
        // only logged.
        ForwardProcessor fp = this.fpList.get(req.getSafType());
        if (fp == null) {
            logger.error("ForwardProcessor is null, safType=" + req.getSafType() + ",idForwardList=" + req.getIdForwardList());
            return;
        }
        // Any exception from execute, including a rejection under the default policy, is printed
        // and logged here instead of reaching the caller.
        try {
            this.threadPoolExecutor.execute(new ProcessRun(fp, req));
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e);
        }
    }

    /**
     * 核心线程并发数，即线程池的大小，当存在数量大于corePoolSize的任务等待时，将会将这些任务缓存在队列中等待
     *
     * @param corePoolSize
     */
    public void setCorePoolSize(int corePoolSize) {
        this.corePoolSize = corePoolSize;
    }

    /**
     * 线程池允许的最大线程数，线程数已达到该值且队列已满时，再有执行请求到达会交由RejectedExecutionHandler处理
     *
     * @param maximumPoolSize
     */
    public void setMaximumPoolSize(int maximumPoolSize) {
        this.maximumPoolSize = maximumPoolSize;
    }

    /**
     * 线程存活时间，当线程数量大于corePoolSize的时候，超出corePoolSize的线程会在一段时间内进行回收 单位是秒
     *
     * @param keepAliveTime
     */
    public void setKeepAliveTime(int keepAliveTime) {
        this.keepAliveTime = keepAliveTime;
    }

    /**
     * 线程数量大于corePoolSize的任务等待队列，超过这个队列大小则考虑使用维护线程池的总数，当大于maximumPoolSize时，通知RejectedExecutionHandler
     *
     * @param workQueueNum
     */
    public void setWorkQueueNum(int workQueueNum) {
        this.workQueueNum = workQueueNum;
    }

    /**
     * 执行转发任务的线程池
     *
     * @param threadPoolExecutor
     */
    public void setThreadPoolExecutor(ThreadPoolExecutor threadPoolExecutor) {
        this.threadPoolExecutor = threadPoolExecutor;
    }

    /**
     * 线程池拒绝任务的处理器，为空时使用线程池默认的拒绝策略
     *
     * @param rejectedExcutionHandler
     */
    public void setRejectedExcutionHandler(RejectedExecutionHandler rejectedExcutionHandler) {
        this.rejectedExcutionHandler = rejectedExcutionHandler;
    }

    /**
     * 处理器集合，以safType作为Key
     *
     * @param fpList
     */
    public void setFpList(Map<String, ForwardProcessor> fpList) {
        this.fpList = fpList;
    }
}
