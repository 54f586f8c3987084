package internal.util.http;

import java.util.Map;

public interface HttpClientService {
    /**
     * post Xml请求
     * @param url
     * @param xml
     * @param charset
     * @return
     */
    String postXML(String url, String xml,String charset);

    /**
     * get 请求
     * @param url
     * @param queryString
     * @param charset
     * @return
     */
    String getXML(String url, Map<String,String> queryString,String charset);

    /**
     * 发送请求
     * @param request
     * @return
     */
    HttpResponse executeMethod(HttpRequest request);


    void executeMethod(HttpRequest httpRequest, HttpResponse httpResponse);

}
