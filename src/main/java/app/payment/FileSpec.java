package app.payment;

import java.util.Map;

/**
 * Bus event asking for a card to be added, rebuilt by EventHandler4 from an upload event: its id,
 * source, card info and extras.
 */
public class FileSpec extends Binding {

    public FileSpec(String id, Context2 source, CardInfo2 cardInfo, Map<AttributeKey, Object> extras) {
        super(source, id, cardInfo, extras);
    }
}
