package app.payment;

@Service2
public class EventHandler
{

	@HandlesEvent(codes = {8, 4})
	public void onEvent(EncodedValue event)
	{
		ServiceLocator.loadMessagingInterface().request(event.getLabel(), new TaskCallback() {
		});
	}

	@HandlesEvent(codes = {8, 4})
	public void onFlagChanged(Marker marker)
	{
		ServiceLocator.loadMessagingInterface().connect();
	}

	public EventHandler()
	{
		super();
	}

}
