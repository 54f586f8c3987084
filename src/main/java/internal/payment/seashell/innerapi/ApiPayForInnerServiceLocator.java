/*
 * An Axis client service that hands out ApiPayForInnerSoapBindingStub instances. By default each
 * stub points at the address loaded from the classpath properties file when the locator is built.
 */
package internal.payment.seashell.innerapi;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;

/**
 * Axis client service of the pay-for-inner web service. Its address is the setting payForInner.address
 * of internal.properties on the classpath.
 */
public class ApiPayForInnerServiceLocator extends org.apache.axis.client.Service implements ApiPayForInnerService {

	private static final long serialVersionUID = 1L;

	/**
	 * The address is loaded once per locator, during construction; a read error there makes the
	 * constructor fail with IllegalStateException.
	 */
	private String apiPayForInnerAddress = setting("payForInner.address");

	public String getApiPayForInnerAddress() {
		return apiPayForInnerAddress;
	}

	/**
	 * A missing setting leaves the address null, which new URL rejects, so the caller gets a
	 * ServiceException.
	 */
	public ApiPayForInner getApiPayForInner() throws ServiceException {
		try {
			return getApiPayForInner(new URL(apiPayForInnerAddress));
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
	}

	public ApiPayForInner getApiPayForInner(URL portAddress) throws ServiceException {
		try {
			// Each call builds a new stub; nothing is cached between calls.
			return new ApiPayForInnerSoapBindingStub(portAddress, this);
		} catch (AxisFault e) {
			throw new ServiceException(e);
		}
	}

	private static String setting(String name) {
		Properties settings = new Properties();
		try (InputStream in = ApiPayForInnerServiceLocator.class.getResourceAsStream("/internal.properties")) {
			settings.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return settings.getProperty(name);
	}
}
