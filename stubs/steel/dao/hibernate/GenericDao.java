// Stand-in for the outside steel DAO library: the generic DAO contract, queried by condition objects.
package steel.dao.hibernate;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface GenericDao<T, ID extends Serializable, C> {

	T get(ID id);

	T getForUpdate(ID id);

	void add(T entity);

	void update(T entity);

	T getFirst(C cond);

	T getFirstForUpdate(C cond);

	List<T> query(C cond, long first, long max);

	QueryResult<T> queryForResult(C cond, long first, long max);

	int bulkUpdate(C cond, Map<String, Object> values);
}
