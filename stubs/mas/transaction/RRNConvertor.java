// Stand-in for the outside MAS transaction library: a transaction's RRN is its id, 12 digits zero-padded.
package mas.transaction;

public final class RRNConvertor {
	private RRNConvertor() {
	}

	public static String convertToRRN(Long idTxn) {
		return String.format("%012d", idTxn);
	}
}
