/*
 * Transaction token that holds a service channel type and a trace number, each set through its own
 * setter, and gives a pipe-delimited text form.
 */
package mas.channel.internal.client;

import mas.channel.TxnToken;

public class TxnToken4Internal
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
    // The output always has three pipes around the two values, and a null value leaves its slot
    // empty. For example, type A with no trace number gives |A||.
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
