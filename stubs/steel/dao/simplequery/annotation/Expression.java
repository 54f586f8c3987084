// Stand-in for the outside steel DAO library: how a condition getter filters (property, operator, convertor).
package steel.dao.simplequery.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Expression {

	String persistenceProperty() default "";

	String operator() default "=";

	Class<?> convertorClass() default Void.class;

	String convertor() default "";
}
