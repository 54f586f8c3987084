/*
 * Builds and checks MD5-based MACs for the inner pay and query calls, converts amounts between
 * cents and two-decimal values, and wraps the remote pay and query operations. Each MAC is the
 * uppercase MD5 hex of a fixed name=value string joined by &, with null fields written as empty
 * text and the key appended last. Request helpers return that MAC, while response checks compare
 * it with the received mac. The remote methods get a port from a fresh service locator and turn
 * lookup or transport failures into AppBizException.
 */
package internal.payment.seashell;

import internal.payment.seashell.innerapi.ApiPayForInner;
import internal.payment.seashell.innerapi.ApiPayForInnerRequestBean;
import internal.payment.seashell.innerapi.ApiPayForInnerResponseBean;
import internal.payment.seashell.innerapi.ApiPayForInnerService;
import internal.payment.seashell.innerapi.ApiPayForInnerServiceLocator;
import internal.payment.seashell.innerapi.ApiQueryForInnerRequestBean;
import internal.payment.seashell.innerapi.ApiQueryForInnerResponseBean;

import java.math.BigDecimal;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import mas.base.MD5Util;

import steel.base.AppBizException;

public class Pay4InnerUtil {

    /**
     * @param resp
     * @param KEY
     * @return true 有效
     */
    public static boolean isValid(ApiPayForInnerResponseBean resp, String KEY) {
        // A missing response counts as invalid rather than raising an exception.
        if (resp == null) {
            return false;
        }
        // The labels, their order and the trailing key must match the remote side exactly, or the
        // digests differ. For example, with only MerOrderId=A1 set, the string is
        // MerOrderId=A1&PayeeName=&PayeeContact=&PayerName=&PayerContact=&Amount=&key= followed by
        // the key.
        StringBuffer str = new StringBuffer().append("MerOrderId=").append(convertNull(resp.getMerchantOrderId())).append("&PayeeName=")
                .append(convertNull(resp.getPayeeName())).append("&PayeeContact=").append(convertNull(resp.getPayeeContact())).append("&PayerName=")
                .append(convertNull(resp.getPayerName())).append("&PayerContact=").append(convertNull(resp.getPayerContact()))
                .append("&Amount=").append(convertNull(resp.getAmount())).append("&key=").append(KEY);
        // The comparison is case-sensitive, so a lowercase mac fails, and a null mac always yields
        // false.
        return MD5Util.getMD5Hex(str.toString()).toUpperCase().equals(resp.getMac());
    }

    /**
     * Uses the same string layout as the pay response check, so one key signs requests and
     * verifies responses. A null request yields null rather than a MAC.
     */
    public static String getPayReqMac(ApiPayForInnerRequestBean req, String KEY) {
        if (req == null) {
            return null;
        }
        StringBuffer str = new StringBuffer().append("MerOrderId=").append(convertNull(req.getMerchantOrderId())).append("&PayeeName=")
                .append(convertNull(req.getPayeeName())).append("&PayeeContact=").append(convertNull(req.getPayeeContact())).append("&PayerName=")
                .append(convertNull(req.getPayerName())).append("&PayerContact=").append(convertNull(req.getPayerContact()))
                .append("&Amount=").append(convertNull(req.getAmount())).append("&key=").append(KEY);
        return MD5Util.getMD5Hex(str.toString()).toUpperCase();
    }

    public static boolean isValid(ApiQueryForInnerResponseBean resp, String KEY) {
        if (resp == null) {
            return false;
        }
        // Query MACs cover only the two dates, the merchant order id and the order id, and the
        // labels must stay exactly as written here.
        StringBuffer str = new StringBuffer().append("beignTime=").append(convertNull(resp.getDealBeginDate())).append("&endTime=")
                .append(convertNull(resp.getDealEndDate())).append("&merchantOrderId=").append(convertNull(resp.getMerchantOrderId()))
                .append("&orderId=").append(convertNull(resp.getOrderId())).append("&key=").append(KEY);
        return MD5Util.getMD5Hex(str.toString()).toUpperCase().equals(resp.getMac());
    }

    public static String getQueryReqMac(ApiQueryForInnerRequestBean req, String KEY) {
        if (req == null) {
            return null;
        }
        StringBuffer str = new StringBuffer().append("beignTime=").append(convertNull(req.getDealBeginDate())).append("&endTime=")
                .append(convertNull(req.getDealEndDate())).append("&merchantOrderId=").append(convertNull(req.getMerchantOrderId()))
                .append("&orderId=").append(convertNull(req.getOrderId())).append("&key=").append(KEY);
        return MD5Util.getMD5Hex(str.toString()).toUpperCase();
    }

    /**
     * Null becomes the empty string so that a missing field still contributes its label. As a
     * result, a null field and an empty one produce the same MAC.
     */
    public static String convertNull(Object o) {
        if (o == null)
            return "";
        return o.toString();
    }
    public static BigDecimal amtConvertor2BigDecimal(long amt) {
        // Treats the long as an unscaled value with scale 2, so 1050 becomes 10.50 and -5 becomes
        // -0.05.
        return BigDecimal.valueOf(amt, 2);
    }
    public static long amtConvertor2Long(BigDecimal amt) {
        // Multiplies by 100 and drops any remaining fraction toward zero, so 10.505 gives 1050. A
        // result beyond the long range keeps only its low 64 bits, and a null argument throws
        // NullPointerException.
        return amt.multiply(new BigDecimal(100)).longValue();
    }

    public static ApiPayForInnerResponseBean pay(ApiPayForInnerRequestBean req, String memberCode, String ip) throws AppBizException {
        ApiPayForInnerService service = new ApiPayForInnerServiceLocator();

        System.out.println(service.getApiPayForInnerAddress());
        ApiPayForInner apiPayForInner;
        ApiPayForInnerResponseBean response = null;
        try {
            // Failing to obtain the port and failing the remote call both map to code
            // B.MCS.PAY.0004, passing on only the exception message.
            apiPayForInner = service.getApiPayForInner();
        } catch (ServiceException e) {
            throw new AppBizException("B.MCS.PAY.0004", e.getMessage());
        }
        try {
            response = apiPayForInner.payForInner(req, memberCode, ip);
        } catch (RemoteException e) {
            throw new AppBizException("B.MCS.PAY.0004", e.getMessage());
        }
        // The response is returned without a MAC check, which is left to isValid; a null from the
        // remote side passes through unchanged.
        return response;
    }

    public static String getpayStatus(String orderId) {
        ApiQueryForInnerRequestBean req = new ApiQueryForInnerRequestBean();
        req.setMerchantOrderId("");
        return null;
    }

    public static ApiQueryForInnerResponseBean[] query(ApiQueryForInnerRequestBean req, String memberCode, String ip) throws AppBizException {
        ApiPayForInnerService service = new ApiPayForInnerServiceLocator();
        System.out.println(service.getApiPayForInnerAddress());
        ApiPayForInner apiPayForInner;
        ApiQueryForInnerResponseBean[] response = null;
        try {
            apiPayForInner = service.getApiPayForInner();
        } catch (ServiceException e) {
            throw new AppBizException("B.MCS.PAY.0004", e.getMessage());
        }
        try {
            response = apiPayForInner.queryDealForInner(req, memberCode, ip);
        } catch (RemoteException e) {
            throw new AppBizException("B.MCS.PAY.0004", e.getMessage());
        }
        // Returns the array as the remote side delivered it, possibly null, without checking any
        // element's MAC.
        return response;
    }
}
