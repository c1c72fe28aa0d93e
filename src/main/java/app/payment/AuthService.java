package app.payment;

import java.util.Map;

/**
 * Runs the risk-parameter rules: each rule class of the map is created, given its value holder as
 * context and validated.
 */
public final class AuthService {
    private static AuthService instance;

    private AuthService() {
    }

    public static synchronized AuthService getInstance() {
        if (instance == null) {
            instance = new AuthService();
        }
        return instance;
    }

    /** Throws the ValidationException of the first rule that its context breaks. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void process(Map<Class, Dimensions> rules) throws ValidationException {
        for (Map.Entry<Class, Dimensions> entry : rules.entrySet()) {
            Validator rule;
            try {
                rule = (Validator) entry.getKey().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            rule.setContext(entry.getValue());
            rule.validate();
        }
    }
}
