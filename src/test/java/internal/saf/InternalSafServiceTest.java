/*
 * Registers a SAF entry for a reference through the internal service. It then finds that entry
 * through the SAF service under source id internal, unregisters it, and finds it again by status
 * U.
 */
package internal.saf;

import static org.junit.Assert.assertEquals;

import internal.base.InternalSafType;
import internal.saf.inf.InternalSafService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

import watcher.saf.QuerySafRegisterCond;
import watcher.saf.SafService;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class InternalSafServiceTest {
	@Autowired
	private InternalSafService internalSafService;
	@Autowired
	private SafService safService;

	@Test
	public void registersUnderTheSourceIdAndUnregisters() {
		internalSafService.registerSaf(InternalSafType.INT_BATCH_PAY, "saf-test-1");
		QuerySafRegisterCond cond = new QuerySafRegisterCond();
		cond.setReference("saf-test-1");
		cond.setSourceId("internal");
		// Paging arguments 0 and -1 are passed through as they stand. The count must be exactly
		// one, so the reference must not be used elsewhere.
		assertEquals(1, safService.querySafRegister(cond, 0, -1).getCount());
		internalSafService.unregisterSaf(InternalSafType.INT_BATCH_PAY, "saf-test-1");
		// Unregistering keeps the entry and sets its status: the same condition with status U
		// still counts one.
		cond.setStatus("U");
		assertEquals(1, safService.querySafRegister(cond, 0, -1).getCount());
	}
}
