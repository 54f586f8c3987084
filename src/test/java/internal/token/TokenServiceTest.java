/*
 * Validates token passwords through the configured service and through bare TokenServiceImpl
 * instances. A wrong password is answered as invalid with code 101. A service without a request
 * URL throws B.TOKEN.0001, even in test mode. A service given a formatter and a URL on the gateway
 * port throws B.TOKEN.0002.
 */
package internal.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import internal.token.impl.TokenServiceImpl;
import internal.token.inf.TokenService;
import internal.token.inf.TokenSignDataFormatter;
import internal.token.inf.TokenValidateRequest;
import internal.token.inf.TokenValidateResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

import steel.base.AppBizException;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class TokenServiceTest {
	@Autowired
	private TokenService tokenService;
	@Autowired
	private TokenSignDataFormatter formatter;
	@Value("${token.key}")
	private String key;
	@Value("${gateway.port}")
	private int otherServerPort;

	/**
	 * The requestor and token DN are fixed. The nanoTime request id is unique per call and must be
	 * echoed back in the response.
	 */
	private TokenValidateRequest request(String password) {
		TokenValidateRequest request = new TokenValidateRequest();
		request.setRequestId("tk-" + System.nanoTime());
		request.setRequestor("operator1");
		request.setTokenDn("CN=token-0001");
		request.setTokenPassword(password);
		request.setKey(key);
		return request;
	}

	@Test
	public void rightPasswordIsValid() throws Exception {
		TokenValidateRequest request = request("246810");
		TokenValidateResponse response = tokenService.tokenValidator(request);
		assertTrue(response.isValidateFlag());
		assertEquals("000", response.getErrorCode());
		assertEquals(request.getRequestId(), response.getRequestId());
	}

	@Test
	public void wrongPasswordAndBlankUrlAreRefused() throws Exception {
		TokenValidateResponse response = tokenService.tokenValidator(request("111111"));
		assertFalse(response.isValidateFlag());
		assertEquals("101", response.getErrorCode());
		try {
			// A fresh implementation has no request URL, so it throws B.TOKEN.0001 instead of
			// answering invalid.
			new TokenServiceImpl().tokenValidator(request("246810"));
			fail();
		} catch (AppBizException e) {
			assertEquals("B.TOKEN.0001", e.getCode());
		}
	}

	@Test
	public void testModelHasNoBuiltInPasswordAndAFailedStatusStaysABusinessError() throws Exception {
		TokenServiceImpl service = new TokenServiceImpl();
		// Test mode still fails with B.TOKEN.0001 for the password 123456, so that value is not
		// accepted without a URL.
		service.setTestModel(true);
		try {
			service.tokenValidator(request("123456"));
			fail();
		} catch (AppBizException e) {
			assertEquals("B.TOKEN.0001", e.getCode());
		}
		service.setTokenSignDataFormatter(formatter);
		// The status coming back from this address must surface as business error B.TOKEN.0002,
		// not as an invalid answer.
		service.setTokenRequestUrl("http://127.0.0.1:" + otherServerPort + "/token/validate");
		try {
			service.tokenValidator(request("246810"));
			fail();
		} catch (AppBizException e) {
			assertEquals("B.TOKEN.0002", e.getCode());
		}
	}
}
