package app.payment;

import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysafen.cbp.wallet.common.model.CvmType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The CVM rules that a card's profile keeps (BaseCard's session profile). */
@RunWith(RobolectricTestRunner.class)
public class CardProfileTest {

    @After
    public void forgetDefaultBus() throws Exception {
        DefaultBus.forget();
    }

    @Test
    public void profileBuiltFromItsFieldsKeepsAnAddedRule() {
        CardProfile profile = new CardProfile(CvmType.MOBILE_PIN, "card", "token", "label", "expiry", "holder");
        CvmRule rule = new CvmRule();

        profile.add(rule);

        assertSame(rule, profile.get((short) 1));
    }

    @Test
    public void profileRestoredFromAParcelKeepsAnAddedRule() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelableArray(new Parcelable[0], 0);
        parcel.setDataPosition(0);
        CardProfile profile = new CardProfile(parcel);
        CvmRule rule = new CvmRule();

        profile.add(rule);

        assertSame(rule, profile.get((short) 1));
    }
}
