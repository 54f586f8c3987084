// Stand-in for the outside distributed application-event library: receives published events.
package steel.share.appevent;

public interface DistributedAppEventSubscriber {

	void notifyAppEvent(DistributedAppEvent event);
}
