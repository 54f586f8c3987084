/*
 * An Axis client stub for the two operations of the pay-for-inner service. Each operation builds a
 * fresh Call through createCall. createCall targets the stored endpoint, names the operation in
 * the namespace, and registers serializers for every bean and for the query result array. It then
 * declares three IN parameters: the bean first, then two strings. The operation sets its return
 * type and invokes the call with its arguments in that same order.
 */
package internal.payment.seashell.innerapi;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP (rpc/encoded) binding of ApiPayForInner: the beans travel under the types of namespace urn:ApiPayForInner.
 */
public class ApiPayForInnerSoapBindingStub extends org.apache.axis.client.Stub implements ApiPayForInner {

	private static final String NS = "urn:ApiPayForInner";

	/**
	 * Every bean type that is sent or received must be listed here, or the call has no serializer
	 * for it.
	 */
	private static final Class<?>[] BEANS = { ApiPayForInnerRequestBean.class, ApiPayForInnerResponseBean.class,
			ApiQueryForInnerRequestBean.class, ApiQueryForInnerResponseBean.class };

	private static final QName QUERY_RESULTS = new QName(NS, "ArrayOfApiQueryForInnerResponseBean");

	/**
	 * The constructor only stores the endpoint and the service; no network work happens until an
	 * operation is invoked.
	 */
	public ApiPayForInnerSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
		super.cachedEndpoint = endpointURL;
		super.service = service;
	}

	public ApiPayForInnerResponseBean payForInner(ApiPayForInnerRequestBean apiPayForInnerRequestBean,
			String merchantMemberCode, String ip) throws RemoteException {
		Call call = createCall("payForInner", ApiPayForInnerRequestBean.class);
		call.setReturnType(type(ApiPayForInnerResponseBean.class), ApiPayForInnerResponseBean.class);
		// The argument order must match in0, in1 and in2 as declared in createCall.
		return (ApiPayForInnerResponseBean) call.invoke(new Object[] { apiPayForInnerRequestBean, merchantMemberCode, ip });
	}

	public ApiQueryForInnerResponseBean[] queryDealForInner(ApiQueryForInnerRequestBean apiQueryForInnerRequestBean,
			String topicMemberCode, String ip) throws RemoteException {
		Call call = createCall("queryDealForInner", ApiQueryForInnerRequestBean.class);
		call.setReturnType(QUERY_RESULTS, ApiQueryForInnerResponseBean[].class);
		return (ApiQueryForInnerResponseBean[]) call.invoke(new Object[] { apiQueryForInnerRequestBean, topicMemberCode, ip });
	}

	private Call createCall(String operation, Class<?> argument) throws RemoteException {
		Call call;
		try {
			call = _createCall();
		} catch (ServiceException e) {
			throw new AxisFault("Failure trying to get the Call object", e);
		}
		call.setTargetEndpointAddress(cachedEndpoint);
		call.setOperationName(new QName(NS, operation));
		for (Class<?> bean : BEANS) {
			call.registerTypeMapping(bean, type(bean), new BeanSerializerFactory(bean, type(bean)),
					new BeanDeserializerFactory(bean, type(bean)));
		}
		// Array elements are written with the response bean's XML type, and the result of
		// queryDealForInner is read back through this mapping.
		call.registerTypeMapping(ApiQueryForInnerResponseBean[].class, QUERY_RESULTS,
				new ArraySerializerFactory(type(ApiQueryForInnerResponseBean.class), null),
				new ArrayDeserializerFactory());
		call.addParameter("in0", type(argument), argument, ParameterMode.IN);
		call.addParameter("in1", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("in2", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		return call;
	}

	/**
	 * For example, ApiPayForInnerRequestBean.class becomes
	 * {urn:ApiPayForInner}ApiPayForInnerRequestBean, so renaming a bean class changes its wire
	 * type.
	 */
	private static QName type(Class<?> bean) {
		return new QName(NS, bean.getSimpleName());
	}
}
