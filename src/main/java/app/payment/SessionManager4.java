package app.payment;

import java.util.HashMap;
import java.util.Map;

public final class SessionManager4 extends LimitCheck {
    private static SessionManager4 instance;
    private EntryRequest source;
    private int code;
    private ResponseBytes response;

    public ResultCode getDefaultState() {
        return ResultCode.DEFAULT;
    }

    @Override
    public Object run() {
        return getDefaultState();
    }

    public void setCode(int code) {
        this.code = code;
    }

    private SessionManager4() {
        this.response = ResponseBytes.getInstance();
    }

    // The single instance is reused and refreshed with the given code and source on every call.
    public static SessionManager4 getInstance(int code, EntryRequest source) {
        if (instance == null) {
            instance = new SessionManager4();
        }
        instance.setCode(code);
        instance.setSource(source);
        return instance;
    }

    @Override
    public boolean process() {
        // Uses the code and source from the latest getInstance call, so a later call changes what
        // this registers.
        return registerCode(this.code, this.source);
    }

    private void setSource(EntryRequest source) {
        this.source = source;
    }

    /**
     * Returns false only when processing throws ValidationException. The code and the holder threshold
     * are passed as one pair, keyed by RiskThresholdValidator.class.
     */
    protected boolean registerCode(int code, Transaction3 source) {
        Map<Class, Dimensions> hashMap = new HashMap<>();
        Dimensions dimension = new IntPair(code, source.getHolder().getCount());
        hashMap.put(RiskThresholdValidator.class, dimension);
        try {
            AuthService.getInstance().process(hashMap);
        } catch (ValidationException ex) {
            return false;
        }
        return true;
    }
}
