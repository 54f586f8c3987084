/*
 * Holds the same two fields and accessors as TxnToken4Internal, but as a separate TxnToken type,
 * and it prints in the same pipe-delimited form.
 */
package mas.channel.internal.client;

import mas.channel.TxnToken;

public class TxnToken4ServiceChannel
  implements TxnToken
{
  private String serviceChannelType;
  private String serviceChannelTraceNo;

  public String getServiceChannelType()
  {
    return this.serviceChannelType;
  }

  public String getServiceChannelTraceNo()
  {
    return this.serviceChannelTraceNo;
  }

  public void setServiceChannelType(String serviceChannelType)
  {
    this.serviceChannelType = serviceChannelType;
  }

  public void setServiceChannelTraceNo(String serviceChannelTraceNo)
  {
    this.serviceChannelTraceNo = serviceChannelTraceNo;
  }

  @Override  
  public String toString()
  {
    // Same layout, |type|traceNo|, with nulls left empty, so a token with both values null prints
    // as |||.
    StringBuffer sb = new StringBuffer();
    sb.append("|");
    if (serviceChannelType != null) {
      sb.append(serviceChannelType);
    }
    sb.append("|");
    if (serviceChannelTraceNo != null) {
      sb.append(serviceChannelTraceNo);
    }
    sb.append("|");
    return sb.toString();
  }
}
