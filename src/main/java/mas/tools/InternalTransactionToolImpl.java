/*
 * Submits transaction requests to the internal transaction service and blocks the caller until a
 * final response arrives or five seconds pass. processTxn fills defaults, subscribes this object
 * under a token carrying the request's trace number, sends the request and waits on its own
 * monitor. processResponse stores a final response and wakes that waiter. The generatePurchase
 * methods build a fixed purchase and route it through processTxn.
 */
package mas.tools;

import java.math.BigDecimal;
import java.util.Date;

import mas.channel.TxnRequest;
import mas.channel.TxnResponse;
import mas.channel.TxnResponseProcessor;
import mas.channel.internal.client.CurrencyCodes;
import mas.channel.internal.client.InternalTxnService;
import mas.channel.internal.client.ResponseCodes;
import mas.channel.internal.client.TxnToken4ServiceChannel;

import org.springframework.beans.factory.annotation.Autowired;

import steel.base.AppBizException;

public class InternalTransactionToolImpl implements InternalTransactionTool,
    TxnResponseProcessor {
    /**
     * Injected by the setter; it must be set before processTxn runs.
     */
    private InternalTxnService internalTxnService;
    /**
     * Holds state for one in-flight transaction; each processTxn call overwrites both this and
     * txnToken.
     */
    private TxnResponse txnResponse;
    private TxnToken4ServiceChannel txnToken;

    @Override
    public void processResponse(TxnResponse resp) {
        System.out.println("respCode=[" + resp.getResponseCode() + "].");

        // "C0" is not a final answer: subscribe again and keep waiting
        if (resp.getResponseCode().equals(ResponseCodes.PROCESSING)) {
            // Reuses the same token, so the follow-up response for the same trace number reaches
            // this listener again.
            internalTxnService.subscribeResponse(txnToken, this);
        }
        else {
            txnResponse = resp;

            synchronized (this) {
                // Wakes the thread waiting in processTxn.
                this.notify();
            }
        }
    }

    public void onTimeout() {
    }

    @Override
    public TxnResponse processTxn(TxnRequest req) throws AppBizException {
        // Unset fields get fixed defaults; values the caller already set are kept.
        if (req.getMerchantId() == null) {
            req.setMerchantId("104110045111178");
        }

        if (req.getTerminalId() == null) {
            req.setTerminalId("00000001");
        }

        if (req.getClientIp() == null) {
            req.setClientIp("127.0.0.1");
        }

        if (req.getCur() == null) {
            req.setCur(CurrencyCodes.CNY);
        }

        if (req.getServiceEntryMode() == null) {
            // With neither track2 nor track3 set, the mode becomes "012"; with either one set, it
            // becomes "022".
            if ((req.getTrack2() == null) && (req.getTrack3() == null)) {
                req.setServiceEntryMode("012");
            }
            else {
                req.setServiceEntryMode("022");
            }
        }

        if (req.getTerminalOperId() == null) {
            req.setTerminalOperId("0001");
        }

        if (req.getTermTxnTime() == null) {
            req.setTermTxnTime(new Date());
        }

        txnToken = new TxnToken4ServiceChannel();
        txnToken.setServiceChannelType("2");
        txnToken.setServiceChannelTraceNo(req.getServiceChannelTraceNo());
        // Cleared before subscribing so that a response left from an earlier call cannot be
        // returned.
        txnResponse = null;
        // Subscribing before sending means a response that arrives right away still reaches
        // processResponse.
        internalTxnService.subscribeResponse(txnToken, this);
        internalTxnService.processRequest(req);

        // wait up to five seconds for processResponse to deliver the answer
        synchronized (this) {
            try {
                // Waits until a final response is set or 5000 ms have passed. The null check below
                // decides the outcome either way.
                long left = 5000L;
                final long deadline = System.currentTimeMillis() + left;
                while (txnResponse == null && left > 0) {
                    this.wait(left);
                    // Recomputes from a fixed deadline so early wakeups do not extend the total;
                    // woken after 1200 ms, left becomes 3800.
                    left = deadline - System.currentTimeMillis();
                }
            }
            catch (Exception e) {
                throw new RuntimeException(e.getMessage(), e);
            }
        }

        // Still null means no final response came before the deadline.
        if (txnResponse == null) {
            throw new RuntimeException("The txn fail.");
        }

        return txnResponse;
    }

    @Override
    public TxnResponse generatePurchase(BigDecimal amt)
        throws AppBizException {
        TxnRequest txnRequest = new TxnRequest();

        txnRequest.setAmt(amt);
        txnRequest.setPAN("4111111111111111");
        txnRequest.setExpiredDate("0311");
        txnRequest.setClientIp("127.0.0.1");
        txnRequest.setCur(CurrencyCodes.CNY);
        txnRequest.setServiceEntryMode("012");
        txnRequest.setTxnType("00200");
        // The current millisecond time becomes the trace number, which processTxn copies into the
        // subscription token.
        txnRequest.setServiceChannelTraceNo(String.valueOf(
                System.currentTimeMillis()));

        return processTxn(txnRequest);
    }

    @Override
    public TxnResponse generatePurchase() throws AppBizException {
       return generatePurchase(new BigDecimal("1000.00"));
    }

    public InternalTxnService getInternalTxnService() {
        return internalTxnService;
    }

    @Autowired
    public void setInternalTxnService(InternalTxnService internalTxnService) {
        this.internalTxnService = internalTxnService;
    }
}
