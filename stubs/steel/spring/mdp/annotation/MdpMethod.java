// Stand-in for the outside MDP library: how a service method is delivered.
package steel.spring.mdp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MdpMethod {

	boolean asynchronous() default false;

	long timeout() default 0;

	int deliveryMode() default 2;
}
