// Stand-in for the outside MAS EDC security service.
package mas.security.edc;

public interface EdcSecurityService {
	/** The 8-byte ISO-0 PIN block of the PIN, encrypted under the terminal's key. */
	byte[] encryptPIN(TerminalDukptTxnInfo info, String pan, String clearPin);

	String encryptTxnInfo(String txnInfo);

	String decryptTxnInfo(String encryptedTxnInfo);
}
