package app.payment;

import com.cysafen.cbp.generic.broadcast.EventCause;
import com.snappydb.SnappydbException;

import java.io.IOException;
import java.util.Arrays;

public class PureCommandHandler extends RequestProcessor {
    private static int stateA = 1;
    private static int stateB = 0;

    @Override
    @LookupAnnotation(ids = 8, status = CardScheme.PURE, sticky = true)
    public byte[] processMessage(ApduRequest apduRequest) {
        int i = stateA + 31;
        stateB = i % 128;
        boolean z = i % 2 != 0;
        byte[] handleRequest = super.processMessage(apduRequest);
        if (z) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return handleRequest;
    }

    @Override
    public byte[] buildRequest(byte[] bArr, Transaction3 transaction3) {
        int i = stateB + 101;
        stateA = i % 128;
        String title = transaction3.getTitle();
        RequestResult<ResultCode> checks = ServiceLocator.newRequestResult();
        checks.check(ValidatedStatus.fromData(bArr));
        byte[] encodeShort;
        if (checks.isSuccessful()) {
            try {
                byte[] data = ServiceLocator.initStatics().getData(bArr);
                if (Arrays.equals(data, Constants.getTitle())) {
                    encodeShort = ServiceFactory2.getTertiary().processDirect(bArr, transaction3);
                    setIntProperty(title, 6);
                    i = stateA + 61;
                    stateB = i % 128;
                } else {
                    checks.check(CertificateVerifier.getInstance(data, (EntryRequest) transaction3));
                    if (checks.isSuccessful()) {
                        encodeShort = ServiceFactory2.getTertiary().processSelect(bArr, transaction3);
                        checks.check(ReflectiveBytes.wrap(encodeShort));
                        if (checks.isSuccessful()) {
                            i = stateA + 29;
                            stateB = i % 128;
                            if ((i % 2 != 0 ? 0 : 1) != 0) {
                                setIntProperty(title, 7);
                            } else {
                                setIntProperty(title, 86);
                            }
                        } else {
                            encodeShort = ArrayHelper.encodeShort(checks.getFailure().getStatusWord());
                        }
                    } else {
                        encodeShort = ArrayHelper.encodeShort((short) 27266);
                        setIntProperty(title, 6);
                    }
                }
            } catch (SecurityException | IOException | SnappydbException e) {
                reportError(title);
                encodeShort = ArrayHelper.encodeShort((short) 27012);
            }
        } else {
            encodeShort = ArrayHelper.encodeShort(checks.getFailure().getStatusWord());
            setIntProperty(title, 6);
        }
        if (encodeShort == StringCipher.payload) {
            i = stateB + 41;
            stateA = i % 128;
            short code = i % 2 != 0 ? (short) 27014 : (short) 9034;
            encodeShort = ArrayHelper.encodeShort(code);
            endSession(title);
            ServiceLocator.getEventNotifier().notifyEvent(EventCause.INVALID_SCREEN_STATE, title);
        } else if (!ReflectiveBytes.wrap(encodeShort).isSuccess()) {
            endSession(title);
            ServiceLocator.getEventNotifier().notifyTransaction(title);
        }
        return encodeShort;
    }

    @Override
    public byte[] buildResponse(byte[] bArr, Transaction3 transaction3) {
        endSession(transaction3.getTitle());
        if (ServiceLocator.initStatics().getFlag(bArr) == 0) {
            int i = stateA + 73;
            stateB = i % 128;
            return ArrayHelper.encodeShort(i % 2 == 0 ? (short) 27904 : (short) 16427);
        }
        byte[] encodeShort = ArrayHelper.encodeShort((short) 27013);
        int i2 = stateA + 59;
        stateB = i2 % 128;
        return encodeShort;
    }

    @Override
    public byte[] buildPayload(byte[] bArr, Transaction3 transaction3) {
        int i = stateB + 57;
        stateA = i % 128;
        String title = transaction3.getTitle();
        RequestResult<ResultCode> checks = ServiceLocator.newRequestResult();
        checks.check(Session.getInstance(bArr));
        byte[] result;
        try {
            if (!checks.isSuccessful()) {
                return ArrayHelper.encodeShort(checks.getFailure().getStatusWord());
            }
            i = stateB + 45;
            stateA = i % 128;
            if (i % 2 != 0) {
                return ServiceFactory2.getTertiary().processPayload(bArr, transaction3);
            }
            result = ServiceFactory2.getTertiary().processPayload(bArr, transaction3);
        } catch (SecurityException | IOException | SnappydbException e) {
            reportError(title);
            return ArrayHelper.encodeShort((short) 27012);
        }
        int i2 = 84 / 0;
        return result;
    }

    @Override
    public byte[] resetSession(byte[] bArr, Transaction3 transaction3) {
        int i = stateB + 15;
        stateA = i % 128;
        CvmMode cvmMode;
        if (TerminalContext.isActive()) {
            i = stateB + 125;
            stateA = i % 128;
            cvmMode = CvmMode.ACTIVE;
        } else {
            cvmMode = CvmMode.DEFAULT;
        }
        byte[] result = processWithMode(bArr, transaction3, cvmMode);
        i = stateA + 69;
        stateB = i % 128;
        return result;
    }

    protected byte[] processWithMode(byte[] bArr, Transaction3 transaction3, CvmMode cvmMode) {
        int i = stateA + 113;
        stateB = i % 128;
        String title = transaction3.getTitle();
        byte[] encodeShort;
        try {
            EntryRequest entryRequest = (EntryRequest) transaction3;
            SecureBundle bundle = entryRequest.getContent().getModel().getPayload().getSecureBundle();
            RequestResult<ResultCode> checks = ServiceLocator.newRequestResult();
            checks.check(AccessChecker.check(bundle)).check(ResultUpdater.create(bArr, entryRequest));
            if (checks.isSuccessful()) {
                encodeShort = ServiceFactory2.getTertiary().processCvm(cvmMode, transaction3, ServiceLocator.initStatics().getHeader(bArr), ServiceLocator.initStatics().getData(bArr), TerminalContext.getCurrent(), ServiceLocator.getSettings().getParameter());
            } else {
                encodeShort = ArrayHelper.encodeShort(checks.getFailure().getStatusWord());
            }
        } catch (SecurityException | IOException e) {
            reportError(title);
            encodeShort = ArrayHelper.encodeShort((short) 27012);
            ServiceLocator.loadSession().reset();
            endSession(title);
            return encodeShort;
        }
        i = stateB + 59;
        stateA = i % 128;
        ServiceLocator.loadSession().reset();
        endSession(title);
        return encodeShort;
    }
}
