package com.cysafen.cbp.wallet.transactions.model;

import app.payment.JsonModel;

import com.cysafen.cbp.domain.transaction.ValidatedTechnicalTransactionStatus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Transaction status element, serializable to and from JSON.
 */
public class TransactionStatusRecord extends JsonModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Source characters of the encoded strings.
     */
    private static char[] encodedChars = {};

    private String reference;

    private String statusMessage;

    private Integer code;

    private Integer count;

    private ValidatedTechnicalTransactionStatus status;

    private String description;

    /**
     * Getter for reference.
     *
     * @return the reference.
     */
    public String getReference() {
        return reference;
    }

    /**
     * Setter for reference.
     *
     * @param str the reference to set.
     */
    public void setReference(String str) {
        this.reference = str;
    }

    /**
     * Getter for statusMessage.
     *
     * @return the statusMessage value.
     */
    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * Setter for statusMessage.
     *
     * @param statusMessage the statusMessage to set.
     */
    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Setter for code.
     *
     * @param code the code to set.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Setter for count.
     *
     * @param count the count to set.
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Setter for status.
     *
     * @param status the status to set.
     */
    public void setStatus(ValidatedTechnicalTransactionStatus status) {
        this.status = status;
    }

    /**
     * Setter for description.
     *
     * @param description the description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Method to compare all TransactionStatusRecord elements.
     *
     * @param o the o
     * @return true if it is representing the same element, false otherwise
     */
    @Override
    public boolean equals(Object o) {
        String methodName = decode(true, "", new int[]{}).intern();
        if (o == this) {
            return true;
        }
        if (!(o instanceof TransactionStatusRecord)) {
            return false;
        }
        TransactionStatusRecord other = (TransactionStatusRecord) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String thisStatusMessage = getStatusMessage();
        String otherStatusMessage = other.getStatusMessage();
        if (thisStatusMessage == null ? otherStatusMessage != null
                : !invokeBoolean(methodName, thisStatusMessage, otherStatusMessage)) {
            return false;
        }
        String thisReference = getReference();
        String otherReference = other.getReference();
        if (thisReference == null ? otherReference != null
                : !invokeBoolean(methodName, thisReference, otherReference)) {
            return false;
        }
        Integer thisCode = getCode();
        Integer otherCode = other.getCode();
        if (thisCode == null ? otherCode != null : !invokeBoolean(methodName, thisCode, otherCode)) {
            return false;
        }
        Integer thisCount = getCount();
        Integer otherCount = other.getCount();
        if (thisCount == null ? otherCount != null : !invokeBoolean(methodName, thisCount, otherCount)) {
            return false;
        }
        ValidatedTechnicalTransactionStatus thisStatus = getStatus();
        ValidatedTechnicalTransactionStatus otherStatus = other.getStatus();
        if (thisStatus == null ? otherStatus != null : !invokeBoolean(methodName, thisStatus, otherStatus)) {
            return false;
        }
        String thisDescription = getDescription();
        String otherDescription = other.getDescription();
        if (thisDescription == null ? otherDescription != null
                : !invokeBoolean(methodName, thisDescription, otherDescription)) {
            return false;
        }
        return true;
    }

    /**
     * Method to calculate hash code of the object.
     *
     * @return the 32 bits hash code.
     */
    @SuppressWarnings({ "checkstyle:magicnumber" })
    @Override
    public int hashCode() {
        String methodName = decode(false, "", new int[]{}).intern();
        int result = 1;
        String statusMessageValue = getStatusMessage();
        result = result * 59 + (statusMessageValue == null ? 43 : invokeInt(methodName, statusMessageValue));
        String referenceValue = getReference();
        result = result * 59 + (referenceValue == null ? 43 : invokeInt(methodName, referenceValue));
        Integer codeValue = getCode();
        result = result * 59 + (codeValue == null ? 43 : invokeInt(methodName, codeValue));
        Integer countValue = getCount();
        result = result * 59 + (countValue == null ? 43 : invokeInt(methodName, countValue));
        ValidatedTechnicalTransactionStatus statusValue = getStatus();
        result = result * 59 + (statusValue == null ? 43 : invokeInt(methodName, statusValue));
        String descriptionValue = getDescription();
        result = result * 59 + (descriptionValue == null ? 43 : invokeInt(methodName, descriptionValue));
        return result;
    }

    /**
     * Called to determine whether the 'other' reference is allowed to be an instance of
     * this class for the purpose of equality testing.
     *
     * @param o a reference to the object that is to be tested.
     * @return true, if 'o' could possibly be an acceptable object to compare this object
     * to.
     */
    protected boolean canEqual(Object o) {
        return o instanceof TransactionStatusRecord;
    }

    /**
     * Getter for code.
     *
     * @return the code value.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * Getter for count.
     *
     * @return the count value.
     */
    public Integer getCount() {
        return count;
    }

    /**
     * Getter for status.
     *
     * @return the status value.
     */
    public ValidatedTechnicalTransactionStatus getStatus() {
        return status;
    }

    /**
     * Getter for description.
     *
     * @return the description value.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Convert an object to Json.
     *
     * @return the JSONObject representing the object
     * @throws JSONException in case of processing error
     */
    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put(decode(true, "", new int[]{}).intern(), reference)
                .put(decode(false, "", new int[]{}).intern(), statusMessage)
                .put(decode(true, null, new int[]{}).intern(), code)
                .put(decode(false, "", new int[]{}).intern(), count)
                .put(decode(false, "", new int[]{}).intern(), status == null ? null : status.getValue())
                .put(decode(false, "", new int[]{}).intern(), description);
    }

    /**
     * Populate object from Json.
     *
     * @param json the object in Json
     * @return the populated object
     * @throws JSONException in case of processing error
     */
    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        reference = optStringWithDefault(decode(true, "", new int[]{}).intern(), false, "");
        statusMessage = optStringWithDefault(decode(false, "", new int[]{}).intern(), false, "");
        code = getInt(decode(true, null, new int[]{}).intern(), true);
        count = getInt(decode(false, "", new int[]{}).intern(), true);
        status = ValidatedTechnicalTransactionStatus.fromValue(getString(decode(false, "", new int[]{}).intern()));
        description = getString(decode(false, "", new int[]{}).intern());
        return this;
    }

    /**
     * Invokes a one-argument method returning a boolean, rethrowing the cause of a failed call.
     */
    private static boolean invokeBoolean(String methodName, Object target, Object argument) {
        try {
            return ((Boolean) Object.class.getMethod(methodName, Object.class)
                    .invoke(target, new Object[]{argument})).booleanValue();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    /**
     * Invokes a no-argument method returning an int, rethrowing the cause of a failed call.
     */
    private static int invokeInt(String methodName, Object target) {
        try {
            return (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(target, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    /**
     * Rebuilds a string from the encoded character table: optional bit mask, rotation,
     * reversal and shift.
     */
    private static String decode(boolean reverse, String mask, int[] params) {
        try {
            byte[] maskBytes = null;
            if (mask != null) {
                maskBytes = mask.getBytes("");
            }
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(encodedChars, offset, chars, 0, length);
            if (maskBytes != null) {
                char[] decoded = new char[length];
                char previous = '\0';
                for (int i = 0; i < length; i++) {
                    if (maskBytes[i] == 1) {
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = chars[length - i - 1];
                }
                chars = reversed;
            }
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    chars[i] -= params[2];
                }
            }
            return new String(chars);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
