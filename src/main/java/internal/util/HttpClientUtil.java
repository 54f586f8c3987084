package internal.util;

import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;

/**
 * HttpClient工具类
 * 
 *
 */
public class HttpClientUtil {
    /**
     * 发起Http请求
     * @param httpRequest 请求
     * @param readTimeout 读超时(毫秒)
     * @return 应答码
     * @throws HttpException
     * @throws IOException
     */
    public static int sendHttpRequest(HttpMethod httpRequest, int readTimeout) throws HttpException, IOException {
        HttpClient httpClient = new HttpClient();
        httpClient.getParams().setSoTimeout(readTimeout);
        return httpClient.executeMethod(httpRequest);
    }
}
