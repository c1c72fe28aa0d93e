package app.payment;

import static org.junit.Assert.assertSame;

import com.cysafen.cbp.wallet.common.model.CvmType;

import org.junit.Test;

/** The CVM rules that a card's profile keeps (BaseCard's session profile). */
public class CardProfileTest {

    @Test
    public void profileBuiltFromItsFieldsKeepsAnAddedRule() {
        CardProfile profile = new CardProfile(CvmType.MOBILE_PIN, "card", "token", "label", "expiry", "holder");
        CvmRule rule = new CvmRule();

        profile.add(rule);

        assertSame(rule, profile.get((short) 1));
    }
}
