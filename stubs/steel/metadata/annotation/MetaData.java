// Stand-in for the outside steel metadata library: the rules a field's value must meet.
package steel.metadata.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MetaData {

	boolean nullable() default true;

	int size() default 0;

	int scale() default 0;

	String classCode() default "";
}
