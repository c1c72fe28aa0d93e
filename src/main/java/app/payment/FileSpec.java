package app.payment;

import java.util.Map;

/**
 * The add-card bus event: its label, source, card info and extras (an upload event is rebuilt as
 * one so both follow the same add-card flow).
 */
public class FileSpec extends Binding {
    public FileSpec(String label, EventType source, CardSessionParams handler, Map<AttributeKey, Object> properties) {
        super(source, label, handler, properties);
    }
}
