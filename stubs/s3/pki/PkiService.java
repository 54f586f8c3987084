// Stand-in for the outside S3 PKI signing service.
package s3.pki;

public interface PkiService {
	byte[] signDataBySha1(String keyName, byte[] data);
}
