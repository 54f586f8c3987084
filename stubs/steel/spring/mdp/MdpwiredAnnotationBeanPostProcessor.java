// Stand-in for the outside MDP container that publishes services on queues, in process.
package steel.spring.mdp;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.PropertyValues;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.config.InstantiationAwareBeanPostProcessor;
import org.springframework.util.ReflectionUtils;

import steel.spring.mdp.annotation.MdpMethod;
import steel.spring.mdp.annotation.MdpService;
import steel.spring.mdp.annotation.Mdpwired;

/**
 * Every {@link Mdpwired} setter gets a proxy of its interface that calls the bean of this context publishing
 * it; {@link MdpMethod}(asynchronous = true) methods run on a background thread (fire and forget, failures
 * logged), the others directly. A setter of a class type gets that bean itself.
 */
public class MdpwiredAnnotationBeanPostProcessor implements InstantiationAwareBeanPostProcessor, BeanFactoryAware {

	private static final Logger logger = Logger.getLogger(MdpwiredAnnotationBeanPostProcessor.class);

	private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "mdp-async");
		t.setDaemon(true);
		return t;
	});

	private ListableBeanFactory beanFactory;

	@Override
	public void setBeanFactory(BeanFactory beanFactory) {
		this.beanFactory = (ListableBeanFactory) beanFactory;
	}

	@Override
	public PropertyValues postProcessProperties(PropertyValues pvs, Object bean, String beanName) {
		for (Method setter : bean.getClass().getMethods()) {
			if (setter.isAnnotationPresent(Mdpwired.class) && setter.getParameterCount() == 1) {
				Class<?> type = setter.getParameterTypes()[0];
				Object service = type.isInterface()
						? Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new Remote(type))
						: resolve(type);
				ReflectionUtils.invokeMethod(setter, bean, service);
			}
		}
		return pvs;
	}

	/** The bean publishing the type with @MdpService, else the only bean of the type. */
	private Object resolve(Class<?> type) {
		String[] names = beanFactory.getBeanNamesForType(type);
		for (String name : names) {
			Object bean = beanFactory.getBean(name);
			MdpService service = AopUtils.getTargetClass(bean).getAnnotation(MdpService.class);
			if (service != null && (Arrays.asList(service.serviceInterfaceClass()).contains(type)
					|| type.getName().equals(service.serviceInterface()))) {
				return bean;
			}
		}
		if (names.length == 1) {
			return beanFactory.getBean(names[0]);
		}
		throw new NoSuchBeanDefinitionException(type, "no MDP service publishes it among " + Arrays.toString(names));
	}

	private class Remote implements InvocationHandler {

		private final Class<?> type;

		private volatile Object target;

		Remote(Class<?> type) {
			this.type = type;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			if (method.getDeclaringClass() == Object.class) {
				return method.invoke(this, args);
			}
			if (target == null) {
				target = resolve(type);
			}
			MdpMethod mdp = method.getAnnotation(MdpMethod.class);
			if (mdp != null && mdp.asynchronous()) {
				executor.execute(() -> {
					try {
						method.invoke(target, args);
					} catch (Exception e) {
						logger.error("Asynchronous MDP call failed: " + method,
								e instanceof InvocationTargetException ? e.getCause() : e);
					}
				});
				return null;
			}
			try {
				return method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		}

		@Override
		public String toString() {
			return "MDP proxy of " + type.getName();
		}
	}
}
