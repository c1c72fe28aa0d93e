/*
 * Supports tracing. createApiCall starts an API-call event with the config attached as a
 * parameter. reportError turns an exception into an ErrorInfo, writes its type and details into
 * the event, and then flushes it. checkTracingResult saves and then sends spans. decodeString
 * decrypts two-char blocks to produce the prefix of a fallback message.
 */
package app.payment;

import androidx.work.ListenableWorker;

import com.cysafen.tracing.worker.SaveTracingDataWorker;
import com.cysafen.tracing.worker.SendTracingDataWorker;

import tracing.ErrorInfo;

import vm.CharCipher;

/**
 * Tracing helpers used to start spans and report errors or tracing results.
 */
public class TracingUtils {

    private static final char k1 = 56895, k2 = 46895, k3 = 52560, k4 = 25632;

    // Decodes pairs of chars; the first decoded char holds the length of the result.
    private static final String decodeString(char[] chars) {
        char[] des = new char[chars.length];
        char[] des2 = new char[2];
        for (int i = 0; i < chars.length; i += 2) {
            des2[0] = chars[i];
            des2[1] = chars[i+1];
            CharCipher.decrypt(des2, k3, k4,k2,k1);
            des[i] = des2[0];
            des[i+1] = des2[1];
        }
        return new String(des,1,des[0]);
    }

    public static TracingEventBuilder createApiCall(ApiConfig apiConfig) {
        return StorageBackend.getInstance().getTracker()
                .startEvent(RequestKeys.API_CALL_NAME ,RequestKeys.API_CALL_TYPE )
                .putParameter(RequestKeys.API_CONFIG, apiConfig)
                .build();
    }

    public static void reportError(TracingEventBuilder tracerEvent, Exception exception) {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setMessage(exception.getMessage());
        // Only IllegalStateException gets its own error type; every other exception maps to
        // UNKNOWN.
        if (exception instanceof IllegalStateException) {
            errorInfo.setType(ErrorInfo.ErrorType.ILLEGAL_STATE_EXCEPTION);
        } else {
            errorInfo.setType(ErrorInfo.ErrorType.UNKNOWN);
        }
        tracerEvent.putEnumName(errorInfo.getType());
        // If reading the details throws, the session id falls back to a decoded prefix plus that
        // exception's message, so flush still runs.
        try {
            tracerEvent.setSessionId(errorInfo.getDetails().toString());
        } catch (Exception e) {
            tracerEvent.setSessionId(decodeString(new char[]{}).intern() + e.getMessage());
        }
        tracerEvent.flush();
    }

    public static boolean checkTracingResult() {
        SaveTracingDataWorker.saveSpans();
        // Spans are saved before sending. The method returns true only when the send result equals
        // Result.success().
        return SendTracingDataWorker.sendSpans().equals(ListenableWorker.Result.success());
    }

}
