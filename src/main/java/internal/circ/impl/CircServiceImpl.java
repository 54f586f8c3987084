/*
 * Fetches a payment result for a reference from a remote server over HTTP and turns the XML reply
 * into an InternalCircQueryInfo. queryNotify sends the reference as the only request parameter
 * through the injected HttpClientService, then convertXML2Object unmarshals the text into
 * QUERYRESULT and copies its fields across. The url, encoding and HTTP client arrive through
 * setters; encoding defaults to GBK and is passed to both the HTTP call and the XML parse. Any
 * exception along the way is logged and rethrown wrapped in an AppRTException.
 */
package internal.circ.impl;

import internal.circ.CircService;
import internal.circ.InternalCircQueryInfo;
import internal.circ.jaxb.QUERYRESULT;
import internal.util.http.HttpClientService;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import steel.base.AppRTException;
import steel.spring.mdp.annotation.MdpService;
import steel.util.XmlConvertor;

/**
 * @see internal.circ.CircService
 */
@MdpService(serviceInterfaceClass = CircService.class)
public class CircServiceImpl implements CircService {

    private static final Logger logger = LogManager.getLogger(CircServiceImpl.class);
    
    private static final String DEF_ENCODING = "GBK";
    
    private String url;
    /**
     * Stays GBK unless setEncoding replaces it.
     */
    private String encoding = DEF_ENCODING;
    
    private HttpClientService httpClientService;

    /**
     * @see internal.circ.CircService
     */
    @Override
    public InternalCircQueryInfo queryNotify(String reference) {
        if ( logger.isInfoEnabled() ) {
            logger.info("Query notification information, reference=" + reference);
        }
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("reference", reference);
            
            String respXML = httpClientService.getXML(url, params, encoding);
            return convertXML2Object(respXML, encoding);
        }
        catch(Exception ex) {
            // This catch also receives the AppRTException thrown by convertXML2Object, so a parse
            // failure reaches the caller wrapped twice, with this message outermost.
            logger.error(ex.getMessage(), ex);
            throw new AppRTException("R.INTERNAL.0000", "Query circ information from PMD server failed.", ex);
        }
    }
    
    private InternalCircQueryInfo convertXML2Object(String xml, String encoding) {
        QUERYRESULT result = null;
        try {
            result = XmlConvertor.xmlConvert(QUERYRESULT.class, xml, encoding);
        }
        catch(Exception ex) {
            throw new AppRTException("R.INTERNAL.0000", ex.getMessage(), ex);
        }
        
        // Only the nine scalar fields are copied; attachInfos is left as the empty map the object
        // starts with.
        InternalCircQueryInfo info = new InternalCircQueryInfo();
        info.setCircPaymentNo(result.getCIRCPAYMENTNO());
        info.setCircMerchantId(result.getCIRCMERCHANTID());
        info.setWarrantNo(result.getWARRANTNO());
        info.setPaymentOrderId(result.getPAYMENTORDERID());
        info.setAmount(result.getAMOUNT());
        info.setPaymentTime(result.getPAYMENTTIME());
        info.setWarrantBank(result.getWARRANTBANK());
        info.setTxnFlag(result.getTXNFLAG());
        info.setErrorCode(result.getERRORCODE());
        return info;
    }
    

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        // Passed unchanged to getXML on every query.
        this.url = url;
    }

    /**
     * @param encoding the encoding to set
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * @param httpClientService the httpClientService to set
     */
    @Autowired
    public void setHttpClientService(@Qualifier("internal.steel.HttpClientService")
            HttpClientService httpClientService) {
        this.httpClientService = httpClientService;
    }

}
