// Stand-in for the outside MDP library: marks a service published on message queues.
package steel.spring.mdp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MdpService {

	String[] queueNames() default {};

	String serviceInterface() default "";

	Class<?>[] serviceInterfaceClass() default {};
}
