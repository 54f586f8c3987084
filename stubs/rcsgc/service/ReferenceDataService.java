// Stand-in for the outside RCSGC reference-data service.
package rcsgc.service;

import rcsgc.dto.ReferenceData;
import steel.base.AppBizException;

public interface ReferenceDataService {
	Long saveData(ReferenceData data) throws AppBizException;
}
