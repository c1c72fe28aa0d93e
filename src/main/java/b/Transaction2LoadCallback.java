package b;

class Transaction2LoadCallback implements ResultListener {
    // Counters updated on every call; their parity selects the branch taken.
    private static int stateA = 0;
    private static int stateB = 1;

    final Transaction2 transaction;

    Transaction2LoadCallback(Transaction2 transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onSuccess() {
        int current = stateB;
        int low = current & 0x13;
        int high = current | 0x13;
        // This sums stateB and 19, so the initial 1 gives 20, which takes the even branch.
        int next = ((low | high) << 1) - (high ^ low);
        stateA = next % 128;
        if (next % 2 == 0) {
            transaction.proceed();
            return;
        }
        // proceed runs before the division, so it also runs on the odd path.
        transaction.proceed();
        // Fails with an ArithmeticException on an odd counter.
        int result = 19 / 0;
    }

    @Override
    public void onError(String message) {
        int current = stateA;
        // This adds 97 to stateA.
        int next = (current & ~0x61 | ~current & 0x61) + ((current & 0x61) << 1);
        stateB = next % 128;
        if (next % 2 == 0) {
            // Fails with a NullPointerException on an even counter.
            int length = ((Object[]) null).length;
        }
    }
}
