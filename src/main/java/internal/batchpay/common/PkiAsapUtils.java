/*
 * Converts mass-payout API request, query and PKI objects to and from XML through JiBX binding
 * factories, and packs byte payloads with gzip and then Base64. Marshalling turns an object into
 * an indented XML string. Unmarshalling turns the string into bytes with the caller's charset and
 * lets JiBX parse them. Error handling differs by method: the plain request and query marshallers
 * and the PKI response parser print the stack trace and return null. The PKI request marshaller
 * and the other three parsers log and rethrow an AppBizException with SYS_ERROR.
 */
package internal.batchpay.common;

import com.bill99.schema.fo.api.MassoutApiPkiRequest;
import com.bill99.schema.fo.api.MassoutApiPkiResponse;
import com.bill99.schema.fo.api.MassoutApiQueryRequest;
import com.bill99.schema.fo.api.MassoutApiQueryResponse;
import com.bill99.schema.fo.api.MassoutApiRequest;
import com.bill99.schema.fo.api.MassoutApiResponse;
import com.bill99.seashell.common.util.Base64Util;

import internal.base.AppExcCodes;
import internal.common.GzipUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;

import steel.base.AppBizException;

public class PkiAsapUtils {
    private static final Logger logger = Logger.getLogger(PkiAsapUtils.class);
	/**
	 * 渐变请求XML字符串
	 * @param request
	 * @return
	 */
    public static String massoutApiRequestToXml(MassoutApiRequest request) {
		// The empty initial value is never returned: success overwrites it and failure returns
		// null, so callers must check for null rather than for an empty string.
		String result = "";
        try {
            // The factory is looked up on every call for the exact class. A class without a
            // compiled binding fails here and ends in the catch.
            IBindingFactory bfact = BindingDirectory.getFactory(MassoutApiRequest.class);
            IMarshallingContext mctx = bfact.createMarshallingContext();
            // Output is pretty-printed with two-space indentation, so the returned string contains
            // line breaks and leading spaces.
            mctx.setIndent(2);
            StringWriter sw = new StringWriter();
            mctx.setOutput(sw);
            mctx.marshalDocument(request);
            result = sw.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }
    
	/**
	 * 渐变查询请求XML字符串
	 * @param request
	 * @return
	 */
    public static String MassoutApiQueryRequestToXml(MassoutApiQueryRequest request) {
		// Uses the same steps and the same null-on-failure contract as massoutApiRequestToXml,
		// bound to the query request class.
		String result = "";
        try {
            IBindingFactory bfact = BindingDirectory.getFactory(MassoutApiQueryRequest.class);
            IMarshallingContext mctx = bfact.createMarshallingContext();
            mctx.setIndent(2);
            StringWriter sw = new StringWriter();
            mctx.setOutput(sw);
            mctx.marshalDocument(request);
            result = sw.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }
    
	/**
	 * 渐变请求PKI数据结构XML
	 * @param request
	 * @return
	 */
	public static String massoutApiPkiRequestToXml(MassoutApiPkiRequest request) throws AppBizException {
		// Unlike the two marshallers above, a failure is logged and rethrown instead of being
		// turned into null, so callers get either XML or an exception. Only the original
		// exception's message is carried over.
		try {
			IBindingFactory bfact = BindingDirectory.getFactory(MassoutApiPkiRequest.class);
			IMarshallingContext mctx = bfact.createMarshallingContext();
			mctx.setIndent(2);
			StringWriter sw = new StringWriter();
			mctx.setOutput(sw);
			mctx.marshalDocument(request);
			return sw.toString();
		} catch (Exception ex) {
		    logger.error(ex.getMessage(), ex);
            throw new AppBizException(AppExcCodes.SYS_ERROR, ex.getMessage());
		}
	}
    
	/**
	 * 渐变请求XML字符串转换为渐变请求实体
	 * @param requestXml
	 * @param charset
	 * @return
	 */
    public static MassoutApiPkiRequest xmlToMassoutApiPkiRequest(String requestXml, String charset)
            throws AppBizException {
        try {
            IBindingFactory bfact = BindingDirectory.getFactory(MassoutApiPkiRequest.class);
            // A null requestXml or an unknown charset name throws here, and both cases are
            // rethrown as AppBizException. The null encoding argument below leaves JiBX to work
            // out the encoding from the bytes themselves.
            InputStream input = new ByteArrayInputStream(requestXml.getBytes(charset));
            IUnmarshallingContext uctx = bfact.createUnmarshallingContext();
            // The cast throws ClassCastException if the root element binds to another class, and
            // that also ends as AppBizException.
            return (MassoutApiPkiRequest) uctx.unmarshalDocument(input, null);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new AppBizException(AppExcCodes.SYS_ERROR, ex.getMessage());
        }
    }
	
	/**
	 * 渐变响应XML字符串转化为响应对象实体
	 * @param responseXml
	 * @param charset
	 * @return
	 * @throws AppBizException
	 */
    public static MassoutApiResponse xmlToMassoutApiResponse(String responseXml, String charset) throws AppBizException {
        // Uses the same decode-and-unmarshal steps and exception contract as
        // xmlToMassoutApiPkiRequest, for the plain response class.
        try {
            IBindingFactory bfact = BindingDirectory.getFactory(MassoutApiResponse.class);
            InputStream input = new ByteArrayInputStream(responseXml.getBytes(charset));
            IUnmarshallingContext uctx = bfact.createUnmarshallingContext();
            return (MassoutApiResponse) uctx.unmarshalDocument(input, null);
         } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new AppBizException(AppExcCodes.SYS_ERROR, ex.getMessage());
        }
    }
    
	/**
	 * 渐变查询响应XML字符串转化为响应对象实体
	 * @param responseXml
	 * @param charset
	 * @return
	 * @throws AppBizException
	 */
    public static MassoutApiQueryResponse xmlToMassoutApiQueryResponse(String responseXml, String charset) throws AppBizException {
        try {
            // Uses the same steps and exception contract again, bound to the query response class.
            IBindingFactory bfact = BindingDirectory.getFactory(MassoutApiQueryResponse.class);
            InputStream input = new ByteArrayInputStream(responseXml.getBytes(charset));
            IUnmarshallingContext uctx = bfact.createUnmarshallingContext();
            return (MassoutApiQueryResponse) uctx.unmarshalDocument(input, null);
         } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new AppBizException(AppExcCodes.SYS_ERROR, ex.getMessage());
        }
    }
    
	/**
	 * 渐变PKI请求响应XML字符串转化为响应对象实体
	 * @param responseXml
	 * @param charset
	 * @return
	 */
	public static MassoutApiPkiResponse xmlToMassoutApiPkiResponse(String responseXml, String charset) {
		// Unlike the other parsers, any failure here, including a null string or a bad charset,
		// prints the stack trace and falls through to return null.
		try {
			IBindingFactory bfact = BindingDirectory.getFactory(MassoutApiPkiResponse.class);
			InputStream input = new ByteArrayInputStream(responseXml.getBytes(charset));
			IUnmarshallingContext uctx = bfact.createUnmarshallingContext();
			return (MassoutApiPkiResponse) uctx.unmarshalDocument(input, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
    /**
     * gzip压缩后进行Base64编码,null返回空数组
     * 
     * @param data
     * @return byte[]
     */
    public static byte[] base64Gzip(byte[] data) {
        // A null input returns an empty array before GzipUtil is reached. An empty but non-null
        // array still goes through gzip and Base64.
        if (null == data) {
            return new byte[0];
        }
        // Compression comes before encoding. base64Ungzip reverses the steps in the opposite
        // order: decode, then unzip.
        byte[] gzipped = GzipUtil.gzip(data);
        return Base64Util.encode(gzipped);
    }

     /**
     * Base64解码后进行gzip解压
     * 
     * @param data
     * @return byte[]
     */

    public static byte[] base64Ungzip(byte[] data) {
        // This method adds no check of its own, so what happens with null, or with the empty array
        // from base64Gzip(null), depends on Base64Util.decode and GzipUtil.unBGzip.
        byte[] decoded = Base64Util.decode(data);
        return GzipUtil.unBGzip(decoded);
    }
    
	/**
	 * Two nulls count as equal, and one null never equals a non-null array. Non-null arrays match
	 * only when they have the same length and the same byte at every index. For example, {1,2} and
	 * {1,2,0} differ on length before any byte is compared.
	 */
	public static boolean ifByteEqual(byte[] byteOri, byte[] byteOri2) {
		if (byteOri == null && byteOri2 == null) {
			return true;
		}
		if ((byteOri != null && byteOri2 != null)) {
			int len1 = byteOri.length;
			int len2 = byteOri2.length;
			if (len1 == len2) {
				for (int i = 0; i < len1; i++) {
					if (byteOri[i] != byteOri2[i]) {
						return false;
					}
				}
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * byte转string
	 * 
	 * @param b
	 * @return
	 */
	public static String byteArrayToString(byte[] b) {
		// Each byte becomes its unsigned decimal value with no separator, so the result cannot be
		// split back unambiguously: {1,23} and {12,3} both give "123".
		StringBuffer resultSb = new StringBuffer();
		if (b == null) {
			// A null array gives the same empty string as an empty array.
			return "";
		}

		for (int i = 0; i < b.length; i++) {
			resultSb.append(byteToNumString(b[i]));
		}
		return resultSb.toString();
	}
	
	/**
	 * byte转换成int,并且转换为字符串
	 * 
	 * @param b
	 * @return
	 */
	public static String byteToNumString(byte b) {
		int value = b;
		// Java bytes are signed, so adding 256 maps -128..-1 onto 128..255. For example, byte -1
		// gives "255" and -128 gives "128".
		if (value < 0) {
			value += 256;
		}
		return String.valueOf(value);
	}
}
