/*
 * Drives card enrolment for a view. A lazily created shared instance registers itself on the event
 * bus when attached, and starts an enrolment when an incoming intent carries a true boolean flag.
 * The enrolment sends the stored session token and a fetched key pair to the enrolment service.
 * Replies come back through EnrolmentCallback, which calls showResult on errors; showResult
 * restarts the enrolment while its counter allows and otherwise shows the error text. A sticky
 * timeout event switches the view back to its content.
 */
package app.payment2;

import android.content.Intent;

import com.cysafen.lclpaiementmobile.data.db.AppDatabase;

import vm.RequestSender;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCardPresenter<V extends ItemView> extends BasePresenter implements IntentHandler {
    private static SelectCardPresenter instance;

    private static long cipherKey;

    private static char[] cipherChars;

    private static final String TAG;

    private final SessionStore sessionStore;

    final AppDatabase database;

    private final EnrolmentService enrolmentService;

    /**
     * Counts restarts made by showResult; nothing shown resets it, so the allowed restarts are
     * shared by every enrolment this instance starts.
     */
    private int retryCount;

    static {
        initCipher();
        TAG = LogHelper.tagFor(SelectCardPresenter.class);
    }

    private SelectCardPresenter() {
        this.sessionStore = SharedPrefsStore.getInstance();
        this.database = AppDatabase.getInstance();
        this.enrolmentService = new ApiServices().getEnrolmentService();
        this.retryCount = 0;
    }

    public static SelectCardPresenter getInstance() {
        if (Validator.isNull(new Object[]{instance})) {
            instance = new SelectCardPresenter<>();
        }
        return instance;
    }

    /**
     * Package-level entry so EnrolmentCallback can reach the private showResult.
     */
    static void showResultInternal(SelectCardPresenter presenter, ResourceException error) {
        presenter.showResult(error);
    }

    @Override
    public void attach(ViewContract view) {
        attach((V) (ItemView) view);
    }

    public void attach(V view) {
        super.attach(view);
        // Attach can run again for a new view, and EventBus rejects registering the same
        // subscriber twice.
        if (!EventBusHolder.eventBus.isRegistered(this)) {
            EventBusHolder.eventBus.register(this);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent.getBooleanExtra(decode('\u60a2', 0, 19).intern(), false)) {
            // Consume the flag so the enrolment is only started once per intent
            intent.putExtra(decode('\u60a2', 0, 19).intern(), false);
            try {
                EnrolmentTimer.getInstance().start();
                startEnrolment();
            } catch (AppException e) {
                e.printStackTrace();
            }
        }
    }

    private void startEnrolment() throws AppException {
        String str = this.sessionStore.getTextI();
        if (!Validator.isNull(new Object[]{str})) {
            String token = this.sessionStore.getTextI();
            Pair keys = SessionHolder.fetch();
            // Missing keys go through showResult, so they are retried like network errors.
            if (keys == null) {
                showResult(new ResourceErrorException());
                return;
            }
            HceIdentity hceIdentity = new HceIdentity(keys.getFirst(), keys.getSecond(), token);
            this.enrolmentService.enrol(RequestSender.sendRequest(hceIdentity), hceIdentity)
                    .enqueue(new EnrolmentCallback(this));
        }
    }

    private void showResult(ResourceException error) {
        // Retry the enrolment a few times before reporting the error
        if (this.retryCount <= 2) {
            this.retryCount++;
            try {
                startEnrolment();
            } catch (AppException e) {
                ((ItemView) getActivity()).showText(new ResourceErrorException().resolveMessage());
            }
            return;
        }
        ((ItemView) getActivity()).showText(error.resolveMessage());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void onEnrolmentTimeout(EnrolmentTimeoutEvent event) {
        // Removing the sticky event stops it being delivered again to a later subscriber.
        EventBusHolder.eventBus.removeStickyEvent(EnrolmentTimeoutEvent.class);
        ((ItemView) getActivity()).showContent();
    }

    private static String decode(char key, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each output char is the stored char at offset plus i, XORed with i times the long
            // key and with the given key char, then narrowed to 16 bits.
            chars[i] = (char) (int) (cipherChars[offset + i] ^ i * cipherKey ^ key);
        }
        return new String(chars);
    }

    static void initCipher() {
        cipherChars = new char[]{};
        cipherKey = 3632889602107190304L;
    }
}
