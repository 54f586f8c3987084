// Stand-in for the outside MDP library: one message property and the path of its value.
package steel.spring.mdp.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface MessageProperty {

	String name();

	String jxpath();
}
