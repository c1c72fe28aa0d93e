package app.payment;

public class WalletEventHandler extends RequestHandler {

    @Meta(ids = {3, 1, 4, 5, 9}, kind = CardScheme.PURE)
    public byte[] getDefaultBytes(ApduRequest request) {
        return ArrayHelper.encodeShort((short) 27013);
    }

    @Meta(ids = {7, 8}, kind = CardScheme.PURE)
    public void onCardEvent(TransactionRef event) {
        updateState(event.getCardId(), true);

        RequestFactory.create(LogTag.PAYMENT, LogLevel.INFO)
                .withCode(event.getDetails().getCode()).send();
    }

    @Meta(ids = {5, 6}, kind = CardScheme.PURE)
    public void onCardRemoved(TransactionRef event) {
        updateState(event.getCardId(), false);
        RequestFactory.create(LogTag.PAYMENT, LogLevel.INFO)
                .withCode(event.getDetails().getCode()).send();
    }

    @Meta(sticky = true, ids = {5, 6, 7, 8}, kind = CardScheme.PURE)
    public void handleRequest(TransactionKey event) {
        if (!TerminalContext.isCardSessionReady()) {
            return;
        }
        try {
            if (!ArrayHelper.anyNull(new Object[]{currentTransaction()}) && !currentTransaction().getTitle()
                    .equals(event.getKey())) {
                ModelCache.obtain(event.getKey()).postEvent(new PaymentRequest(
                        event.getPayload()));
            } else {
                TerminalContext.reset();
                event.getHandler().reset();
            }
        } catch (NotFoundException exception) {
            // ignored
        }
    }
}
