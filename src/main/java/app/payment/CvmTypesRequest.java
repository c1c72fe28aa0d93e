package app.payment;

/**
 * Query posted on the bus for the CVM types of a card; it carries the card's key as its name and
 * gets the list of CvmType as its payload.
 */
public class CvmTypesRequest extends RequestContext {

    public CvmTypesRequest(String key) {
        setName(key);
    }
}
