// Stand-in for the outside RCSGC reference-data service: keeps each saved reference data under a new id.
package rcsgc.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import rcsgc.dto.ReferenceData;

public class ReferenceDataStore implements ReferenceDataService {
	private final AtomicLong ids = new AtomicLong();
	private final Map<Long, ReferenceData> saved = new ConcurrentHashMap<Long, ReferenceData>();

	public Long saveData(ReferenceData data) {
		Long id = ids.incrementAndGet();
		saved.put(id, data);
		return id;
	}

	public ReferenceData getData(Long id) {
		return saved.get(id);
	}
}
