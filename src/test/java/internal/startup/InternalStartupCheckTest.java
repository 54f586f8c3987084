/*
 * Checks that the startup check bean is created. A hand-built check then runs an SmsCheckpoint
 * followed by a counting checkpoint, and the count shows the second one still ran exactly once.
 */
package internal.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import internal.startup.impl.SmsCheckpoint;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class InternalStartupCheckTest {
	@Autowired
	private InternalStartupCheck startupCheck;

	@Test
	public void programStartsAndFalseCheckpointDoesNotStopTheOthers() {
		assertNotNull(startupCheck);
		// A one-element array lets the lambda increment the count. The lambda always returns true.
		final int[] runs = { 0 };
		InternalStartupCheck check = new InternalStartupCheck();
		check.setCheckpointList(Arrays.<Checkpoint> asList(new SmsCheckpoint(), () -> ++runs[0] > 0));
		check.startup();
		assertEquals(1, runs[0]);
	}
}
