/*
 * Maps between three-letter transaction type codes and five-digit system codes over seven fixed
 * pairs. For those pairs, each method is the inverse of the other.
 */
package mas.channel.internal.client;

public class TxnTypeConvertor
{
  public static String getSysTxnTypeCode(String internalTxnTypeCode)
  {
    // The argument is the receiver of equals, so a null code throws NullPointerException. A code
    // not listed, such as ABC, falls through to null.
    if (internalTxnTypeCode.equals("PUR")) {
      return "00200";
    }
    if (internalTxnTypeCode.equals("INP")) {
      return "00800";
    }
    if (internalTxnTypeCode.equals("PRE")) {
      return "00300";
    }
    if (internalTxnTypeCode.equals("CFM")) {
      return "00400";
    }
    if (internalTxnTypeCode.equals("VTX")) {
      return "00210";
    }
    if (internalTxnTypeCode.equals("RFD")) {
      return "00500";
    }
    if (internalTxnTypeCode.equals("RTX")) {
      return "00201";
    }
    return null;
  }

  public static String getInternalTxnTypeCode(String sysTxnTypeCode) {
    // The same lookups in reverse; for example, 00201 gives RTX. Null input throws, and an unknown
    // code returns null.
    if (sysTxnTypeCode.equals("00200")) {
      return "PUR";
    }
    if (sysTxnTypeCode.equals("00800")) {
      return "INP";
    }
    if (sysTxnTypeCode.equals("00300")) {
      return "PRE";
    }
    if (sysTxnTypeCode.equals("00400")) {
      return "CFM";
    }
    if (sysTxnTypeCode.equals("00210")) {
      return "VTX";
    }
    if (sysTxnTypeCode.equals("00500")) {
      return "RFD";
    }
    if (sysTxnTypeCode.equals("00201")) {
      return "RTX";
    }
    return null;
  }
}
