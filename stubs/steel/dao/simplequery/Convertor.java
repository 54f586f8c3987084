// Stand-in for the outside steel DAO library: turns a condition value before it is compared.
package steel.dao.simplequery;

public interface Convertor {

	Object convert(Object value);
}
