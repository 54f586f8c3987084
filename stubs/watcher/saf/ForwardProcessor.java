// Stand-in for the SAF watcher's callback interface: the watcher calls forward for each due entry.
package watcher.saf;

import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames = "internal.mdp.RequestQueue")
public interface ForwardProcessor {
	void forward(ForwardRequest request);
}
