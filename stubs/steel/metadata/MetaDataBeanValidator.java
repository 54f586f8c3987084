// Stand-in for the outside steel metadata library: checks a bean's @MetaData fields.
package steel.metadata;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.ReflectionUtils;

import steel.metadata.annotation.MetaData;
import steel.share.dictview.DictViewService;

/** The first field that fails is named in an IllegalArgumentException. */
public class MetaDataBeanValidator {

	private DictViewService dictViewService;

	public void validateBean(Object bean) {
		for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				MetaData meta = field.getAnnotation(MetaData.class);
				if (meta != null) {
					ReflectionUtils.makeAccessible(field);
					check(field.getName(), meta, ReflectionUtils.getField(field, bean));
				}
			}
		}
	}

	private void check(String field, MetaData meta, Object value) {
		if (value == null || value instanceof String && ((String) value).trim().isEmpty()) {
			if (!meta.nullable()) {
				throw new IllegalArgumentException("Field[" + field + "] must not be empty");
			}
			return;
		}
		if (meta.size() > 0 && value instanceof String && ((String) value).length() > meta.size()) {
			throw new IllegalArgumentException("Field[" + field + "] is longer than " + meta.size());
		}
		if (meta.size() > 0 && value instanceof BigDecimal) {
			BigDecimal d = (BigDecimal) value;
			if (d.precision() - d.scale() > meta.size() - meta.scale() || d.scale() > meta.scale()) {
				throw new IllegalArgumentException("Field[" + field + "] exceeds " + meta.size() + "," + meta.scale() + " digits");
			}
		}
		if (!meta.classCode().isEmpty() && dictViewService.getNameByCode(meta.classCode(), value.toString()) == null) {
			throw new IllegalArgumentException("Field[" + field + "] value " + value + " is not in " + meta.classCode());
		}
	}

	@Autowired
	public void setDictViewService(DictViewService dictViewService) {
		this.dictViewService = dictViewService;
	}
}
