package app.payment;

@Service2
public class HandlerRegistry {

    @LookupAnnotation(ids = 8)
    public void registerHandlers(DataModel dataModel) {
        // Each call subscribes three new handlers, the last carrying the model's tag.
        EventBus.getInstance().subscribe(new Marker());
        EventBus.getInstance().subscribe(new SessionHandler());
        EventBus.getInstance().subscribe(new RequestParams(RequestType.DEFAULT, dataModel.getTag()));
    }
}
