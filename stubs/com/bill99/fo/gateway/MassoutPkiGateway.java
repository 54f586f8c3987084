// Stand-in for the PKI batch-pay gateway (fund-out API) of the bank-payment provider: a SOAP endpoint on this
// machine that opens and checks each sealed request with the member's key, keeps the batches it was paid with
// and answers their queries, sealed for the member.
package com.bill99.fo.gateway;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.bind.JAXBContext;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPMessage;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IMarshallingContext;

import com.bill99.asap.service.ICryptoService;
import com.bill99.asap.service.impl.CryptoServiceFactory;
import com.bill99.schema.asap.commons.Mpf;
import com.bill99.schema.asap.data.SealedData;
import com.bill99.schema.asap.data.UnsealedData;
import com.bill99.schema.fo.api.ApiPkiResponseType;
import com.bill99.schema.fo.api.MassoutApiPkiRequest;
import com.bill99.schema.fo.api.MassoutApiPkiResponse;
import com.bill99.schema.fo.api.MassoutApiQueryRequest;
import com.bill99.schema.fo.api.MassoutApiQueryResponse;
import com.bill99.schema.fo.api.MassoutApiRequest;
import com.bill99.schema.fo.api.MassoutApiRequestType;
import com.bill99.schema.fo.api.MassoutApiResponse;
import com.bill99.schema.fo.api.MassoutApiResponseType;
import com.bill99.schema.fo.api.MassoutApiResponseType.Pay2bankResult;
import com.bill99.schema.fo.commons.Pay2bankType;
import com.bill99.schema.fo.commons.SealDataType;
import com.bill99.seashell.common.util.Base64Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import internal.common.GzipUtil;

public class MassoutPkiGateway implements HttpHandler {
	private static final Logger logger = Logger.getLogger(MassoutPkiGateway.class);
	private static final String CHARSET = "utf-8";
	private static final BigDecimal FEE_PER_ITEM = new BigDecimal("2.00");

	private final Map<String, Batch> batches = new ConcurrentHashMap<String, Batch>();
	private final AtomicLong seqIds = new AtomicLong(System.currentTimeMillis());
	private final ICryptoService crypto = CryptoServiceFactory.createCryptoService(true);
	private int port;
	private HttpServer server;
	private JAXBContext jaxb;

	/** A paid batch: its request, its member and the outcome of each payment (101 pending, 111 paid, 112 failed). */
	public class Batch {
		private final MassoutApiResponseType answer = new MassoutApiResponseType();
		private final String memberCode;
		private boolean queried;

		Batch(MassoutApiRequestType request, String memberCode) {
			this.memberCode = memberCode;
			answer.setBizNo(request.getBizNo());
			answer.setCurrType(request.getCurrType());
			answer.setOrderSeqId(String.valueOf(seqIds.incrementAndGet()));
			answer.setTotalAmount(request.getTotalAmount());
			answer.setTotalCount(request.getTotalCount());
			answer.setFee(FEE_PER_ITEM.multiply(new BigDecimal(request.getPay2bankLists().size())).toString());
			for (Pay2bankType pay : request.getPay2bankLists()) {
				Pay2bankResult result = new Pay2bankResult();
				result.setPay2bank(pay);
				result.setOrderSeqId(String.valueOf(seqIds.incrementAndGet()));
				result.setStatus("101");
				result.setErrorCode("0000");
				answer.getPay2bankResults().add(result);
			}
		}

		boolean totalsMatch() {
			BigDecimal sum = BigDecimal.ZERO;
			for (Pay2bankResult result : answer.getPay2bankResults()) {
				sum = sum.add(new BigDecimal(result.getPay2bank().getAmount()));
			}
			return sum.compareTo(new BigDecimal(answer.getTotalAmount())) == 0
					&& Long.parseLong(answer.getTotalCount()) == answer.getPay2bankResults().size();
		}

		/** From the second query on, each pending payment is paid, or failed when its account is blank or its amount not positive. */
		synchronized void settle() {
			for (Pay2bankResult result : answer.getPay2bankResults()) {
				if (queried && "101".equals(result.getStatus())) {
					boolean valid = StringUtils.isNotBlank(result.getPay2bank().getPayeeBankAcctNo())
							&& new BigDecimal(result.getPay2bank().getAmount()).signum() > 0;
					result.setStatus(valid ? "111" : "112");
					result.setErrorCode(valid ? "0000" : "1001");
					result.setErrorMsg(valid ? null : "invalid account or amount");
				}
			}
			queried = true;
		}
	}

	public void start() throws Exception {
		jaxb = JAXBContext.newInstance(MassoutApiPkiRequest.class, MassoutApiPkiResponse.class);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		try {
			MimeHeaders headers = new MimeHeaders();
			headers.addHeader("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
			MessageFactory factory = MessageFactory.newInstance();
			SOAPMessage request = factory.createMessage(headers, exchange.getRequestBody());
			Object in = jaxb.createUnmarshaller().unmarshal(request.getSOAPBody().extractContentAsDocument());
			SOAPMessage response = factory.createMessage();
			jaxb.createMarshaller().marshal(answer((MassoutApiPkiRequest) in), response.getSOAPBody());
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=" + CHARSET);
			exchange.sendResponseHeaders(200, 0);
			response.writeTo(exchange.getResponseBody());
		} catch (Exception e) {
			logger.error("PKI gateway failed", e);
			exchange.sendResponseHeaders(500, -1);
		}
		exchange.close();
	}

	private MassoutApiPkiResponse answer(MassoutApiPkiRequest request) throws Exception {
		String memberCode = request.getRequestBody().getMemberCode();
		ApiPkiResponseType body = new ApiPkiResponseType();
		body.setMemberCode(memberCode);
		body.setData(new SealDataType());
		MassoutApiPkiResponse response = new MassoutApiPkiResponse();
		response.setResponseBody(body);
		Mpf mpf = new Mpf();
		mpf.setMemberCode(memberCode);
		SealDataType data = request.getRequestBody().getData();
		SealedData sealed = new SealedData();
		sealed.setOriginalData(unzip(data.getOriginalData()));
		sealed.setEncryptedData(unzip(data.getEncryptedData()));
		sealed.setDigitalEnvelope(unzip(data.getDigitalEnvelope()));
		sealed.setSignedData(unzip(data.getSignedData()));
		UnsealedData unsealed = crypto.unseal(mpf, sealed);
		if (!unsealed.getVerifySignResult()) {
			return refuse(response, "S001", "verify sign error");
		}
		byte[] xml = unsealed.getDecryptedData() != null ? unsealed.getDecryptedData() : sealed.getOriginalData();
		Object answer;
		if ("fo.apipki.pay".equals(request.getRequestHeader().getVersion().getService())) {
			MassoutApiRequest pay = (MassoutApiRequest) parse(MassoutApiRequest.class, xml);
			if (batches.containsKey(pay.getRequestBody().getBizNo())) {
				return refuse(response, "B001", "duplicate batch " + pay.getRequestBody().getBizNo());
			}
			Batch batch = new Batch(pay.getRequestBody(), memberCode);
			body.setStatus(batch.totalsMatch() ? "0" : "1");
			if (batch.totalsMatch()) {
				batches.put(pay.getRequestBody().getBizNo(), batch);
			} else {
				body.setErrorMsg("totals do not match the details");
			}
			MassoutApiResponse payAnswer = new MassoutApiResponse();
			payAnswer.setResponseBody(batch.answer);
			answer = payAnswer;
		} else {
			MassoutApiQueryRequest query = (MassoutApiQueryRequest) parse(MassoutApiQueryRequest.class, xml);
			Batch batch = batches.get(query.getRequestBody().getBizNo());
			if (batch == null || !batch.memberCode.equals(memberCode)) {
				return refuse(response, "B002", "batch not found " + query.getRequestBody().getBizNo());
			}
			batch.settle();
			MassoutApiQueryResponse queryAnswer = new MassoutApiQueryResponse();
			queryAnswer.setResponseBody(batch.answer);
			answer = queryAnswer;
			body.setStatus("0");
		}
		body.setErrorCode("0000");
		StringWriter out = new StringWriter();
		IMarshallingContext context = BindingDirectory.getFactory(answer.getClass()).createMarshallingContext();
		context.setOutput(out);
		context.marshalDocument(answer);
		SealedData reply = crypto.seal(mpf, out.toString().getBytes(CHARSET));
		body.getData().setOriginalData(zip(reply.getOriginalData()));
		body.getData().setEncryptedData(zip(reply.getEncryptedData()));
		body.getData().setDigitalEnvelope(zip(reply.getDigitalEnvelope()));
		body.getData().setSignedData(zip(reply.getSignedData()));
		return response;
	}

	/** A refusal carries empty sealed parts. */
	private MassoutApiPkiResponse refuse(MassoutApiPkiResponse response, String errorCode, String errorMsg) {
		ApiPkiResponseType body = response.getResponseBody();
		body.setStatus("1");
		body.setErrorCode(errorCode);
		body.setErrorMsg(errorMsg);
		body.getData().setOriginalData("");
		body.getData().setEncryptedData("");
		body.getData().setDigitalEnvelope("");
		body.getData().setSignedData("");
		logger.warn("PKI gateway refused: " + errorCode + " " + errorMsg);
		return response;
	}

	private static Object parse(Class<?> type, byte[] xml) throws Exception {
		return BindingDirectory.getFactory(type).createUnmarshallingContext().unmarshalDocument(new ByteArrayInputStream(xml), CHARSET);
	}

	private static byte[] unzip(String part) throws IOException {
		return GzipUtil.unBGzip(Base64Util.decode(part.getBytes(CHARSET)));
	}

	private static String zip(byte[] part) throws IOException {
		return part == null ? "" : new String(Base64Util.encode(GzipUtil.gzip(part)), CHARSET);
	}

	public Batch getBatch(String bizNo) {
		return batches.get(bizNo);
	}

	public void setPort(int port) {
		this.port = port;
	}
}
