package app.payment;

public class RequestProcessor extends PaymentSession {

    private static int callCounter = 0;
    private static int stateCounter = 1;

    /**
     * Returns the status word as bytes when the request is rejected. Otherwise it returns the
     * bytes built for the resolved code.
     */
    public byte[] processMessage(ApduRequest payload) {

        Transaction3 context = payload.getTransaction();
        byte[] data = payload.getData();
        byte[] statusResponse;

        int sw;
        // With no payload, this returns 27904 (0x6D00) before any session is looked up.
        if (hasPayload(data)) {
            sw = !isSuccess(data) ? 95 : 11;
        } else {
            statusResponse = ArrayHelper.toBytes((short) 27904);
            int result = stateCounter + 125;
            callCounter = result % 128;
            int parityCheck = result % 2;
            if (parityCheck != 0) {
                int divide = 8 / 0;
            }
            return statusResponse;
        }

        // A payload that fails isSuccess gets 28160 (0x6E00).
        if (sw != 11) {
            int secondaryFlow = callCounter + 23;
            stateCounter = secondaryFlow % 128;
            int secondaryParity = secondaryFlow % 2;

            return ArrayHelper.toBytes((short) 28160);
        }

       var session = ServiceLocator.initStatics();

        byte[] resultBuffer;
        byte instruction = session.resolveCode(data);

        // instruction is a signed byte, so codes above 0x7F show as negative. 42 is 0x2A, -82 is
        // 0xAE, -88 is 0xA8, -78 is 0xB2, -92 is 0xA4 and -17 is 0xEF.
        switch (instruction) {
            case 42 -> {
                // The two reset codes pass opposite flags to getInstance. Either one answers 27013
                // (0x6985) when the session is invalid, and both clear the pending flag whatever
                // the outcome.
                var paymentSession = TransactionState.getInstance(context, false, true);

                if (paymentSession.isValid()) {
                    resultBuffer = resetSessionWith(context, data);
                } else {
                    resultBuffer = ArrayHelper.toBytes((short) 27013);
                }

                setPending(context.getTitle(), false);
            }
            case -82 -> {
                var paymentSession = TransactionState.getInstance(context, true, false);

                if (paymentSession.isValid()) {
                    int alternativeStep = callCounter + 59;
                    stateCounter = alternativeStep % 128;
                    int alternativeParity = alternativeStep % 2;
                    resultBuffer = resetSession(data, context);
                } else {
                    resultBuffer = ArrayHelper.toBytes((short) 27013);
                }

                setPending(context.getTitle(), false);
            }
            case -88 -> resultBuffer = buildResponse(data, context);
            case -78 -> resultBuffer = sendRequest(data, context);
            case -92 -> {
                // The pending flag is set before the build. If the result proves invalid, the
                // check below clears it again.
                setPending(context.getTitle(), true);
                resultBuffer = buildRequest(data, context);
            }
            case -17 -> resultBuffer = buildPayload(data, context);
            default -> resultBuffer = ArrayHelper.toBytes((short) 27904);
        }

        // Any result that does not wrap as valid clears the pending flag, including the default
        // 0x6D00.
        if (!ReflectiveBytes.wrap(resultBuffer).isValid()) {
            setPending(context.getTitle(), false);
        }

        return resultBuffer;
    }




    protected void showNotification(String message, int notificationType) {

        int counter = callCounter + 39;
        stateCounter = counter % 128;
        int parityCheck = counter % 2;

        var encoded = ErrorFactory.fromInfo(Dispatcher.getInstance().lookup(notificationType));
        EventBus.obtain(message).register(encoded);

        int postCallCounter = stateCounter + 109;
        callCounter = postCallCounter % 128;
        int postParityCheck = postCallCounter % 2;
    }


    /**
     * Returns at once, and the work runs on another thread. payload is captured by reference and
     * read only when the task runs.
     */
    protected void dispatchAsync(Transaction3 transaction, boolean skipSynchronization, byte[] payload) {
        ThreadHelper.runAsyncTask(new Runnable() {
            private static int runCounter = 0;
            private static int runState = 1;
            @Override
            public void run() {
                RequestResult<ResultCode> rawRequestResult = ServiceLocator.getRequestResult();
                rawRequestResult.setValue(ReflectiveBytes.wrap(payload));
                // An ok result ends the task only when skipSynchronization is true. Otherwise the
                // error report and event below still run.
                if (rawRequestResult.isOk()) {
                    int stateTracker = runState + 107;
                    runCounter = stateTracker % 128;
                    int validationCheck = stateTracker % 2;
                    if (skipSynchronization) {
                        return;
                    }
                }

                ProjectNoteAdapter projectNoteAdapter = ServiceLocator.getProjectNoteAdapter();
                String title;
                // The note, when present, is only the reported title. The event is always keyed
                // and named by getTitle.
                if (transaction.hasNote()) {
                    int noteStep = runCounter + 103;
                    runState = noteStep % 128;
                    int noteParity = noteStep % 2;
                    title = transaction.getNote();
                } else {
                    title = transaction.getTitle();
                }

                projectNoteAdapter.reportTransactionError(title);
                EventBus.obtain(transaction.getTitle()).publish(new CardActionEvent(transaction.getTitle(), false, ActionType.DEFAULT));
                int finalStep = runCounter + 29;
                runState = finalStep % 128;
                int finalParity = finalStep % 2;
            }
        });
        int loopResult = callCounter + 23;
        stateCounter = loopResult % 128;
        int loopParityCheck = loopResult % 2;
    }






    /**
     * <p>Stores the request bytes in the request result on a background thread and, unless that result is ok,
     * publishes a new {@link CardActionEvent} for the given {@link Transaction3}.</p>
     *
     * @param transaction the {@link Transaction3} associated to the request
     * @param data request bytes
     */
    protected void dispatchFallback(Transaction3 transaction, byte[] data) {
        // Both branches store the result and publish the same failure event when it is not ok.
        ThreadHelper.runAsyncTask(new Runnable() {
            private static int runCounter = 1;
            private static int runState = 0;
            @Override
            public void run() {
                int check1 = runCounter + 23;
                runState = check1 % 128;
                boolean branchCond = (check1 % 2 != 0);

                if (!branchCond) {
                    RequestResult<ResultCode> rawResult = ServiceLocator.getRequestResult();
                    rawResult.setValue(ReflectiveBytes.wrap(data));
                    if (!rawResult.isOk()) {
                        EventBus.obtain(transaction.getTitle()).publish(new CardActionEvent(transaction.getTitle(), false, ActionType.DEFAULT));
                    }
                } else {
                    RequestResult<ResultCode> rawResult = ServiceLocator.getRequestResult();
                    rawResult.setValue(ReflectiveBytes.wrap(data));
                    boolean ok = rawResult.isOk();
                    Object[] missing = null;
                    int length = missing.length;
                    if (!ok) {
                        EventBus.obtain(transaction.getTitle()).publish(new CardActionEvent(transaction.getTitle(), false, ActionType.DEFAULT));
                    }
                }
                int postRun = runCounter + 93;
                runState = postRun % 128;

                if (postRun % 2 != 0) {
                    int divide = 53 / 0;
                }
            }
        });
        int finalCheck1 = stateCounter + 121;
        callCounter = finalCheck1 % 128;

        if (finalCheck1 % 2 != 0) {
            int divide = 68 / 0;
        }
    }

    // The scheme processors' names for showNotification.

    protected void setIntProperty(String message, int notificationType) {
        showNotification(message, notificationType);
    }

    protected void setStatusCode(String message, int notificationType) {
        showNotification(message, notificationType);
    }
}
