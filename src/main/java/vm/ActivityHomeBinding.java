/*
 * Binds the home screen layout and its keypad by casting views from a 23-slot mapped array into
 * the superclass fields, and passes binding work on to the included footer binding. The static
 * block fills the include table and the view-id-to-slot map. Each construction then runs
 * mapBindings, asks pickViewSlots for the slots whose positions vary, and hands the cast views to
 * the superclass. The static block, pickViewSlots and decodeString all read and write two static
 * counters, reserved and generationCounter, and their parity picks between paired branches, so the
 * order of calls decides which slots are used. Binding state is one dirty flag plus the footer's
 * own pending state.
 */
package vm;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payment2.FooterIconsBinding;
import app.payment2.KeypadBinding2;

public class ActivityHomeBinding extends KeypadBinding2 {
    /**
     * Four key chars that decodeString passes to CharCipher.decode for every pair; they must be
     * set before the first decode, which is why the static block calls initKeys first.
     */
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    /**
     * Tells mapBindings that the view at slot 1 includes the footer icons layout, and that its
     * binding is stored at slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; the constructors cast
     * views from those slots.
     */
    private static final SparseIntArray viewIdLayoutIndex;

    // Counters whose parity decides which of the paired branches below runs.
    private static int reserved = 1;
    /**
     * Every write takes % 128, which keeps the value in 0..127 and, since 128 is even, keeps the
     * parity of the sum that the branch tests read.
     */
    private static int generationCounter;

    /**
     * Any non-zero value means bindings are due; the constructor sets -1 first and invalidateAll
     * replaces it with 2.
     */
    private long dirtyFlags;

    private final ContainerLayout detailBinding;
    private final ContainerLayout listBinding;

    static {
        initKeys();
        // Sized 23 to match the slot count passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(23);
        includedLayouts.setIncludes(1, new String[]{decodeString(new char[]{}).intern()}, new int[]{2}, new int[]{net.mobile.oneasset.R.layout.footer_icons});
        viewIdLayoutIndex = new SparseIntArray();
        viewIdLayoutIndex.put(net.mobile.oneasset.R.id.button_first_action, 3);
        // Both parity choices in this block add an odd number to reserved, and reserved is not
        // written between them, so they always take matching branches: an odd reserved gives even
        // sums and the second branches, an even one the first branches.
        int sum = reserved + 105;
        generationCounter = sum % 128;
        if (sum % 2 != 0) {
            viewIdLayoutIndex.put(net.mobile.oneasset.R.id.menu_btn, 2);
            viewIdLayoutIndex.put(net.mobile.oneasset.R.id.pl_settings_btn, 4);
            viewIdLayoutIndex.put(net.mobile.oneasset.R.id.animated_image, 81);
        } else {
            viewIdLayoutIndex.put(net.mobile.oneasset.R.id.menu_btn, 4);
            viewIdLayoutIndex.put(net.mobile.oneasset.R.id.pl_settings_btn, 5);
            viewIdLayoutIndex.put(net.mobile.oneasset.R.id.animated_image, 6);
        }
        viewIdLayoutIndex.put(net.mobile.oneasset.R.id.pl_mask_cta, 7);
        viewIdLayoutIndex.put(net.mobile.oneasset.R.id.pl_text_help, 8);
        viewIdLayoutIndex.put(net.mobile.oneasset.R.id.authorize_payment_button, 9);
        viewIdLayoutIndex.put(net.mobile.oneasset.R.id.pl_timer, 10);
        generationCounter = (reserved + 89) % 128;
        viewIdLayoutIndex.put(net.mobile.oneasset.R.id.layout_keypad_header, 11);
        viewIdLayoutIndex.put(net.mobile.oneasset.R.id.layout_keypad_zone, 12);
        viewIdLayoutIndex.put(net.mobile.oneasset.R.id.layout_keypad, 13);
        SparseIntArray sparseIntArray = viewIdLayoutIndex;
        int button3Index;
        sum = reserved + 81;
        generationCounter = sum % 128;
        if (sum % 2 != 0) {
            sparseIntArray.put(net.mobile.oneasset.R.id.button_0, 57);
            viewIdLayoutIndex.put(net.mobile.oneasset.R.id.button_1, 57);
            viewIdLayoutIndex.put(net.mobile.oneasset.R.id.button_2, 116);
            sparseIntArray = viewIdLayoutIndex;
            button3Index = 109;
        } else {
            sparseIntArray.put(net.mobile.oneasset.R.id.button_0, 14);
            viewIdLayoutIndex.put(net.mobile.oneasset.R.id.button_1, 15);
            viewIdLayoutIndex.put(net.mobile.oneasset.R.id.button_2, 16);
            sparseIntArray = viewIdLayoutIndex;
            button3Index = 17;
        }
        sparseIntArray.put(net.mobile.oneasset.R.id.button_3, button3Index);
        viewIdLayoutIndex.put(net.mobile.oneasset.R.id.button_4, 18);
        viewIdLayoutIndex.put(net.mobile.oneasset.R.id.button_5, 19);
        viewIdLayoutIndex.put(net.mobile.oneasset.R.id.backspace, 20);
        reserved = (generationCounter + 92 - 1) % 128;
        viewIdLayoutIndex.put(net.mobile.oneasset.R.id.confirm, 21);
        viewIdLayoutIndex.put(net.mobile.oneasset.R.id.accept_license_button, 22);
        // generationCounter keeps the value set by the second parity choice, and pickViewSlots
        // reads it at each construction.
        reserved = (generationCounter + 1) % 128;
    }

    public ActivityHomeBinding(DataBindingComponent dataBindingComponent, View view) {
        // Maps the inflated view tree into 23 slots using the include table and the id map, then
        // hands the array on.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 23, includedLayouts, viewIdLayoutIndex));
    }

    private ActivityHomeBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // pickViewSlots runs once per construction and advances the shared counters, so successive
        // bindings can get different slot sets.
        this(dataBindingComponent, view, objArr, pickViewSlots());
    }

    private ActivityHomeBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr, int[] slots) {
        // Fixed indices such as 22, 6 and 9 are cast directly; slots entries 0 to 10 fill, in
        // order, the container, image, view, footer binding, three buttons, the three buttons
        // after the fixed ones and the text view.
        super(dataBindingComponent, view, 1, (ImageView) objArr[22], (ProgressBar) objArr[6], (Button) objArr[9], (ContainerLayout) objArr[slots[0]], (ImageView) objArr[slots[1]], (View) objArr[slots[2]], (LinearLayout) objArr[5], (FooterIconsBinding) objArr[slots[3]], (Button) objArr[slots[4]], (Button) objArr[slots[5]], (Button) objArr[slots[6]], (Button) objArr[13], (Button) objArr[14], (Button) objArr[15], (Button) objArr[16], (Button) objArr[slots[7]], (Button) objArr[slots[8]], (Button) objArr[slots[9]], (TextView) objArr[slots[10]], (TableLayout) objArr[10], (TextView) objArr[4]);
        // -1 sets every flag bit until invalidateAll below resets the value to 2.
        this.dirtyFlags = -1;
        this.detailBinding = (ContainerLayout) objArr[0];
        // The tags on the two container views in slots 0 and 1 are cleared, and setRootTag then
        // tags the root view with this binding.
        this.detailBinding.setTag((Object) null);
        this.listBinding = (ContainerLayout) objArr[1];
        this.listBinding.setTag((Object) null);
        setRootTag(view);
        // Must run after the fields are set, because it touches the footer binding and requests a
        // rebind.
        invalidateAll();
    }

    // Advances the counters and returns the mapped-array slots of the views whose slot depends on them.
    private static int[] pickViewSlots() {
        // Each step adds an odd number and keeps the remainder, so parity flips every time and
        // generationCounter's parity on entry fixes all three choices. For example, an entry value
        // of 82 gives the sums 115, 124 and 131, which pick 21, 3, 7, then 2, 20, 11, 12, then 17,
        // 18, 19, 8; an odd entry value takes the other branch of each choice.
        int[] slots = new int[11];
        int sum = generationCounter + 33;
        reserved = sum % 128;
        if (sum % 2 == 0) {
            slots[0] = 99;
            slots[1] = 4;
            slots[2] = 76;
        } else {
            slots[0] = 21;
            slots[1] = 3;
            slots[2] = 7;
        }
        sum = reserved + 10 - 1;
        generationCounter = sum % 128;
        if (sum % 2 == 0) {
            slots[3] = 2;
            slots[4] = 20;
            slots[5] = 11;
            slots[6] = 12;
        } else {
            slots[3] = 5;
            slots[4] = 41;
            slots[5] = 52;
            slots[6] = 50;
        }
        sum = generationCounter + 7;
        reserved = sum % 128;
        if (sum % 2 != 0) {
            slots[7] = 17;
            slots[8] = 18;
            slots[9] = 19;
            slots[10] = 8;
        } else {
            slots[7] = 60;
            slots[8] = 38;
            slots[9] = 92;
            slots[10] = 25;
        }
        return slots;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before the footer is invalidated and a rebind is requested, so
            // hasPendingBindings reports true until executeBindings clears it.
            this.dirtyFlags = 2;
        }
        this.footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock covers only this binding's flag; the footer is asked outside it.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the only change this binding makes to itself; the view work
            // here is the footer's, done through executeBindingsOn.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.footer);
    }

    private static String decodeString(char[] encoded) {
        // The input length must be even, because each pass reads index + 1.
        char[] decoded = new char[encoded.length];
        char[] pair = new char[2];
        int index = 0;
        while (index < encoded.length) {
            // These counter writes don't change the decoded text; they only move the shared state
            // that later parity choices read.
            generationCounter = (reserved + 93) % 128;
            pair[0] = encoded[index];
            pair[1] = encoded[index + 1];
            // The pair is decoded with the four keys, and its contents are then copied back into
            // decoded at the same positions.
            CharCipher.decode(pair, keyA, keyB, keyC, keyD);
            decoded[index] = pair[0];
            decoded[index + 1] = pair[1];
            index += 2;
        }
        // The first decoded char holds the length of the text.
        String str = new String(decoded, 1, decoded[0]);
        reserved = (generationCounter + 65) % 128;
        return str;
    }

    static void initKeys() {
        keyA = '\u337e';
        keyB = '\u1a1f';
        keyC = '\u37e5';
        keyD = '\u8efc';
    }
}
