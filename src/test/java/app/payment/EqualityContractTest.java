package app.payment;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The equality of the SDK's value objects: an object of another type is never equal. */
public class EqualityContractTest {

    @Test
    public void aPairWhoseValueWasSetIsNotEqualToAString() {
        KeyValuePair2 pair = new KeyValuePair2("key", "value");
        pair.setValue("value");

        assertFalse(pair.equals("key"));
    }
}
