/*
 * Returns a Hessian remote proxy of WsMtpClientCallback for a merchant. It looks up the merchant's
 * callback URL in a configured map and falls back to a default URL when the map has no usable
 * entry. The setters are meant to run before the first lookup. The proxy factory is built on the
 * first call and reused after that.
 */
package mas.channel.internal.client;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import steel.base.AppRTException;

public class ClientCallbackFactroy {
	private static final Logger logger = Logger.getLogger(ClientCallbackFactroy.class);
	
	private Map<String,String> clientMap = new HashMap<String,String>();
	private String normalClientUrl;
	private HessianProxyFactory factory;
	private long hessianReadTimeout = 5000;
	
	public WsMtpClientCallback getWsMtpClientCallback(String merchantId){
		
		// A missing, empty or whitespace-only entry falls back to normalClientUrl and logs an
		// error.
		String callbackUrl = clientMap.get(merchantId);
		if(StringUtils.isBlank(callbackUrl)){
			callbackUrl = normalClientUrl;
			
			logger.error("not found callbackUrl, merchantId="+merchantId+
					",set callbackUrl(normal)="+normalClientUrl);
		}
	
		try {
			// The factory is built with the timeout in force at that moment, so a later
			// setHessianReadTimeout call does not reach it.
			if(factory == null){
				factory = new HessianProxyFactory(); 
				factory.setReadTimeout(hessianReadTimeout);
			}
			// Each call makes a new proxy; only the factory is shared.
			return (WsMtpClientCallback)factory.create(WsMtpClientCallback.class, callbackUrl);
		} catch (MalformedURLException e) {
			logger.error(e.getMessage(),e);
			// A malformed URL is logged and rethrown as an unchecked AppRTException with code
			// R.INTERNAL.0000.
			throw new AppRTException("R.INTERNAL.0000",e.getMessage());
		}
	}
	
	public void setClientMap(Map<String, String> clientMap) {
		this.clientMap = clientMap;
	}

	public void setNormalClientUrl(String normalClientUrl) {
		this.normalClientUrl = normalClientUrl;
	}

	public long getHessianReadTimeout() {
		return hessianReadTimeout;
	}

	public void setHessianReadTimeout(long hessianReadTimeout) {
		this.hessianReadTimeout = hessianReadTimeout;
	}
	
	
}
