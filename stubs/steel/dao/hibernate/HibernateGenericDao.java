// Stand-in for the outside steel DAO library: a generic DAO on a Hibernate SessionFactory.
package steel.dao.hibernate;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;

import org.hibernate.LockMode;
import org.hibernate.LockOptions;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.query.Query;
import org.springframework.beans.BeanUtils;
import org.springframework.core.GenericTypeResolver;
import org.springframework.transaction.support.TransactionSynchronizationManager;

import steel.dao.simplequery.Convertor;
import steel.dao.simplequery.OrderableCondition;
import steel.dao.simplequery.annotation.Expression;

/**
 * Queries come from the condition object: every non-null getter but orders is a filter, by "=" unless
 * {@link Expression} names another property, operator (=, >=, <=, like, in) or convertor; orders is
 * "prop-,prop2" ('-' descending). Calls join a surrounding Spring transaction, else each runs in a session
 * and transaction of its own.
 */
public abstract class HibernateGenericDao<T, ID extends Serializable, C> implements GenericDao<T, ID, C> {

	private static final Pattern PROPERTY = Pattern.compile("[A-Za-z_][\\w.]*");

	@SuppressWarnings("unchecked")
	private final Class<T> entityClass = (Class<T>) GenericTypeResolver.resolveTypeArguments(getClass(),
			HibernateGenericDao.class)[0];

	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	/** Runs the work in the Spring transaction's session, or in a new session and transaction. */
	protected <R> R execute(Function<Session, R> work) {
		if (TransactionSynchronizationManager.hasResource(sessionFactory)) {
			return work.apply(sessionFactory.getCurrentSession());
		}
		Session session = sessionFactory.openSession();
		Transaction tx = session.beginTransaction();
		try {
			R result = work.apply(session);
			tx.commit();
			return result;
		} catch (RuntimeException e) {
			if (tx.isActive()) {
				tx.rollback();
			}
			throw e;
		} finally {
			session.close();
		}
	}

	public T get(ID id) {
		return execute(s -> s.get(entityClass, id));
	}

	public T getForUpdate(ID id) {
		return execute(s -> s.get(entityClass, id, new LockOptions(LockMode.PESSIMISTIC_WRITE)));
	}

	public void add(T entity) {
		execute(s -> s.save(entity));
	}

	public void update(T entity) {
		execute(s -> {
			s.update(entity);
			return null;
		});
	}

	public T getFirst(C cond) {
		return first(cond, false);
	}

	public T getFirstForUpdate(C cond) {
		return first(cond, true);
	}

	public List<T> query(C cond, long first, long max) {
		return execute(s -> select(s, cond, first, max, false));
	}

	public QueryResult<T> queryForResult(C cond, long first, long max) {
		return execute(s -> {
			Map<String, Object> params = new LinkedHashMap<String, Object>();
			Query<Long> count = s.createQuery("select count(*) from " + entityClass.getName() + " e"
					+ where(cond, params), Long.class);
			bind(count, params);
			QueryResult<T> result = new QueryResult<T>();
			result.setCount(count.uniqueResult());
			result.setElements(select(s, cond, first, max, false));
			return result;
		});
	}

	public int bulkUpdate(C cond, Map<String, Object> values) {
		return execute(s -> {
			Map<String, Object> params = new LinkedHashMap<String, Object>();
			StringBuilder hql = new StringBuilder("update ").append(entityClass.getName()).append(" e set ");
			for (Map.Entry<String, Object> value : values.entrySet()) {
				String name = "v" + params.size();
				hql.append(params.isEmpty() ? "" : ", ").append("e.").append(checked(value.getKey())).append(" = :").append(name);
				params.put(name, value.getValue());
			}
			hql.append(where(cond, params));
			Query<?> q = s.createQuery(hql.toString());
			bind(q, params);
			return q.executeUpdate();
		});
	}

	private T first(C cond, boolean lock) {
		List<T> list = execute(s -> select(s, cond, 0, 1, lock));
		return list.isEmpty() ? null : list.get(0);
	}

	private List<T> select(Session session, C cond, long first, long max, boolean lock) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		Query<T> q = session.createQuery("from " + entityClass.getName() + " e" + where(cond, params) + orderBy(cond),
				entityClass);
		bind(q, params);
		q.setFirstResult((int) first);
		if (max >= 0) {
			q.setMaxResults((int) max);
		}
		if (lock) {
			q.setLockMode("e", LockMode.PESSIMISTIC_WRITE);
		}
		return q.list();
	}

	/** The where clause of the condition's filters; their values go into params. */
	private static String where(Object cond, Map<String, Object> params) {
		StringBuilder where = new StringBuilder();
		for (PropertyDescriptor pd : BeanUtils.getPropertyDescriptors(cond.getClass())) {
			Method getter = pd.getReadMethod();
			if (getter == null || "class".equals(pd.getName()) || "orders".equals(pd.getName())) {
				continue;
			}
			Expression ex = getter.getAnnotation(Expression.class);
			Object value = convert(ex, invoke(getter, cond));
			if (value == null) {
				continue;
			}
			String operator = ex == null ? "=" : ex.operator();
			String property = ex == null || ex.persistenceProperty().isEmpty() ? pd.getName() : ex.persistenceProperty();
			String name = "p" + params.size();
			where.append(where.length() == 0 ? " where e." : " and e.").append(checked(property)).append(' ');
			if ("in".equalsIgnoreCase(operator)) {
				where.append("in (:").append(name).append(')');
				value = value instanceof Collection ? value : Arrays.asList((Object[]) value);
			} else {
				where.append(operator).append(" :").append(name);
			}
			params.put(name, value);
		}
		return where.toString();
	}

	private static Object convert(Expression ex, Object value) {
		if (value == null || ex == null || ex.convertorClass() == Void.class && ex.convertor().isEmpty()) {
			return value;
		}
		try {
			Class<?> type = ex.convertorClass() != Void.class ? ex.convertorClass() : Class.forName(ex.convertor());
			return ((Convertor) type.newInstance()).convert(value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Bad convertor " + ex, e);
		}
	}

	private static Object invoke(Method getter, Object cond) {
		try {
			return getter.invoke(cond);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot read " + getter, e);
		}
	}

	private static String orderBy(Object cond) {
		String orders = cond instanceof OrderableCondition ? ((OrderableCondition) cond).getOrders() : null;
		if (orders == null || orders.trim().isEmpty()) {
			return "";
		}
		StringBuilder orderBy = new StringBuilder();
		for (String order : orders.split(",")) {
			order = order.trim();
			boolean desc = order.endsWith("-");
			String property = order.endsWith("-") || order.endsWith("+") ? order.substring(0, order.length() - 1) : order;
			orderBy.append(orderBy.length() == 0 ? " order by e." : ", e.").append(checked(property)).append(desc ? " desc" : " asc");
		}
		return orderBy.toString();
	}

	/** Property names are written into the HQL, so only plain names pass. */
	private static String checked(String property) {
		if (!PROPERTY.matcher(property).matches()) {
			throw new IllegalArgumentException("Bad property name: " + property);
		}
		return property;
	}

	private static void bind(Query<?> q, Map<String, Object> params) {
		for (Map.Entry<String, Object> p : params.entrySet()) {
			if (p.getValue() instanceof Collection) {
				q.setParameterList(p.getKey(), (Collection<?>) p.getValue());
			} else {
				q.setParameter(p.getKey(), p.getValue());
			}
		}
	}
}
