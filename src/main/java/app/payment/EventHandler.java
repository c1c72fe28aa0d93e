package app.payment;

@Service2
public class EventHandler
{

	@HandlesEvent(codes = {8, 4})
	public void onEvent(EncodedValue event)
	{
		ServiceLocator.loadMessagingInterface().update(event.getLabel());
	}

	@HandlesEvent(codes = {8, 4})
	public void onFlagChanged(Marker marker)
	{
		ServiceLocator.loadMessagingInterface().reset();
	}

	public EventHandler()
	{
		super();
	}

}
