/*
 * Response codes put into RegisterNotifyResponse by the notification registration service.
 */
package internal.circ;

public abstract class WsCIRCConstants {
    
    public static final String RN_RESP_CODE_SUCCESS = "00";
    public static final String RN_RESP_CODE_MER_NOT_FOUND = "01";
    public static final String RN_RESP_CODE_SYS_ERR = "96";
    
}
