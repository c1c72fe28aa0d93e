/*
 * Forwards events to services from ServiceLocator: an EncodedValue's value updates the messaging
 * interface, a Marker resets it, and a SyncEvent starts synchronization.
 */
package app.payment;

@Service2
public class EventHandler
{

	@LookupAnnotation(ids = {8, 4})
	public void onEvent(EncodedValue event)
	{
		ServiceLocator.loadMessagingInterface().update(event.getValue());
	}

	@LookupAnnotation(ids = {8, 4})
	public void onFlagChanged(Marker marker)
	{
		ServiceLocator.loadMessagingInterface().reset();
	}

	@LookupAnnotation(ids = {8, 4})
	public void onSync(SyncEvent event)
	{
		ServiceLocator.syncManager().synchronize();
	}

	public EventHandler()
	{
		super();
	}

}
