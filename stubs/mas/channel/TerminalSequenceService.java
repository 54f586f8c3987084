// Stand-in for the outside MAS terminal sequence service.
package mas.channel;

public interface TerminalSequenceService {
	String genTerminalTraceNo(String terminalId);
}
