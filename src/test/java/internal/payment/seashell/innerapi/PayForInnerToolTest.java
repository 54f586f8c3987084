package internal.payment.seashell.innerapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class PayForInnerToolTest {

	@Test
	public void toolPaysTenOrdersAndQueriesTheLast() throws Exception {
		// The real stream is kept so the finally block can put it back even if main throws;
		// otherwise later tests would print into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			internal.payment.seashell.innerapi.Test.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		List<String> lines = Arrays.asList(printed.toString("UTF-8").split("\\R"));
		assertEquals(new ApiPayForInnerServiceLocator().getApiPayForInnerAddress(), lines.get(1));
		// per answer: mac, amount, bill order id, failure cause, separator
		for (int i = 0; i < 10; i++) {
			List<String> answer = lines.subList(2 + 5 * i, 7 + 5 * i);
			assertEquals("1000", answer.get(1));
			assertTrue(answer.get(2).matches("\\d+"));
			// Each of the ten answers must print the literal text null as its failure cause.
			assertEquals("null", answer.get(3));
		}
		assertEquals(Arrays.asList("111"), lines.subList(52, lines.size()));
	}
}
