// Stand-in for the outside MRS recon service: a member's recon files of a settlement date.
package mrs.recon.service;

import mrs.recon.ReconInfo;

public interface ReconMrsTxnService {
	ReconInfo getFSharepath(String memberCode, String stlDate);
}
