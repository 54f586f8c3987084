/*
 * Serializable reply to a risk-control request. It carries the two identifiers back together with
 * a result code and a map of extra response values, and its accessors store and return fields
 * unchanged.
 */
package mas.channel.internal.client;

import java.io.Serializable;
import java.util.Map;

public class RmCpsTxnResponse implements Serializable
{
  /**
   * These are the two resCode values this class names. Nothing here checks that resCode holds one
   * of them.
   */
  public static final String RESPONSE_SUCCESS="00";
  public static final String RESPONSE_FAIL="01";
  private static final long serialVersionUID = 1L;
  private String idTxnCtrl;
  private String idTxn;
  //response code:返回值
  private String resCode;
  //response ext:返回响应ext
  private Map<String, String> resExtMap;

  public String getIdTxnCtrl()
  {
    return this.idTxnCtrl;
  }

  public void setIdTxnCtrl(String idTxnCtrl)
  {
    this.idTxnCtrl = idTxnCtrl;
  }

  public String getResCode()
  {
    return this.resCode;
  }

  public void setResCode(String resCode)
  {
    this.resCode = resCode;
  }

  public Map<String, String> getResExtMap()
  {
    return resExtMap;
  }

  public void setResExtMap(Map<String, String> resExtMap)
  {
    this.resExtMap = resExtMap;
  }

  public String getIdTxn()
  {
    return this.idTxn;
  }

  public void setIdTxn(String idTxn)
  {
    this.idTxn = idTxn;
  }
}
