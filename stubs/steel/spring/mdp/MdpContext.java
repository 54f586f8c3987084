// Stand-in for the outside MDP library: the identifier of the running system, set by the RuntimeContext bean.
package steel.spring.mdp;

public final class MdpContext {

	private static volatile String systemIdentifier = "internal";

	private MdpContext() {
	}

	public static String getMdpSystemIdentifier() {
		return systemIdentifier;
	}

	public static void setMdpSystemIdentifier(String identifier) {
		systemIdentifier = identifier;
	}
}
