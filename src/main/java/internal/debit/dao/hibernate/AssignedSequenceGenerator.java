/*
 * Hibernate id generator that returns the entity's existing identifier when one is set and
 * otherwise takes the next value from SequenceStyleGenerator.
 */
package internal.debit.dao.hibernate;

import java.io.Serializable;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.enhanced.SequenceStyleGenerator;

/**
 * 序列主键生成器: 保存前已赋值的主键保持不变, 否则取序列的下一个值
 */
public class AssignedSequenceGenerator extends SequenceStyleGenerator {

	@Override
	public Serializable generate(SharedSessionContractImplementor session, Object entity) {
		// Reads the id through the entity's persister; a preset 1001 comes back as 1001, and null
		// draws from the sequence.
		Serializable id = session.getEntityPersister(null, entity).getIdentifier(entity, session);
		return id != null ? id : super.generate(session, entity);
	}
}
