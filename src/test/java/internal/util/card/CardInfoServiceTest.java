/*
 * Checks card-number classification. Around the tested boundary, 9559900000009500 is a cash card
 * and not a stored-value card. 9559900000010000 is the other way round when given org PC. An empty
 * number and an unrelated number answer false and do not throw. Also checks the list of app types
 * per card.
 */
package internal.util.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class CardInfoServiceTest {
	@Autowired
	private CardInfoService cardInfoService;

	@Test
	public void tellsCashAndStoredValueCardsApart() {
		assertTrue(cardInfoService.isCashCard("9559911234567890"));
		assertTrue(cardInfoService.isCashCard("9559900000000001"));
		assertTrue(cardInfoService.isCashCard("9559900000009500"));
		assertFalse(cardInfoService.isCashCard("9559900000010000"));
		assertFalse(cardInfoService.isCashCard(""));
		assertTrue(cardInfoService.isStoredValueCard("9559900000010000", "PC"));
		assertFalse(cardInfoService.isStoredValueCard("9559900000009500", "PC"));
		assertFalse(cardInfoService.isStoredValueCard("4111111111111111", "VI"));
	}

	@Test
	public void listsTheAppsOfTheCardType() {
		// This number has two app types with GAME first. A number outside the range gets an empty
		// list, not null.
		assertEquals(2, cardInfoService.getSvcAppTypes("9559901234567890").size());
		assertEquals("GAME", cardInfoService.getSvcAppTypes("9559901234567890").get(0).getAppType());
		assertTrue(cardInfoService.getSvcAppTypes("4111111111111111").isEmpty());
	}
}
