// Stand-in for the outside MAS TR3 store-and-forward service of follow responses.
package mas.channel;

public interface TR3SafService {
	void commitFollowResponse(CommitFollowResponseResult result);
}
