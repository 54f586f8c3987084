/*
 * Serializable holder for a risk-control request on a transaction. It carries identifiers, a risk
 * level and status, an audit description, an update time kept as text, and a map of extra values.
 * Each field is set and read through plain accessors with no checks, so any of them may be null.
 */
package mas.channel.internal.client;

import java.io.Serializable;
import java.util.Map;

public class RmCpsTxnRequest implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String idTxnCtrl;
  private String riskLevel;
  private String riskStatus;
  private String auditDesc; 
  private String updateTime;
  private String idTxn;
  /**
   * Read and written through getExt and setExt. The setter keeps the caller's own map, so later
   * changes made through that reference show up here.
   */
  private Map<String, String> extMap;

  public String getIdTxnCtrl()
  {
    return this.idTxnCtrl;
  }

  public void setIdTxnCtrl(String idTxnCtrl)
  {
    this.idTxnCtrl = idTxnCtrl;
  }

  public String getRiskLevel()
  {
    return this.riskLevel;
  }

  public void setRiskLevel(String riskLevel)
  {
    this.riskLevel = riskLevel;
  }

  public String getAuditDesc()
  {
    return this.auditDesc;
  }

  public void setAuditDesc(String auditDesc)
  {
    this.auditDesc = auditDesc;
  }

  public String getUpdateTime()
  {
    return this.updateTime;
  }

  public void setUpdateTime(String updateTime)
  {
    this.updateTime = updateTime;
  }

  public Map<String, String> getExt()
  {
    return extMap;
  }

  public void setExt(Map<String, String> extMap)
  {
    this.extMap = extMap;
  }

  public String getIdTxn()
  {
    return this.idTxn;
  }

  public void setIdTxn(String idTxn)
  {
    this.idTxn = idTxn;
  }

  public String getRiskStatus()
  {
    return this.riskStatus;
  }

  public void setRiskStatus(String riskStatus)
  {
    this.riskStatus = riskStatus;
  }
}
