package app.payment;

import java.util.List;

class PublishTask implements Runnable {
    private static int stateValue = 1;
    final DatabaseStore owner;
    private static int stateCount = 0;
    final Labeled item;
    final List list;

    PublishTask(DatabaseStore databaseStore, Labeled labeled, List list2) {
        this.owner = databaseStore;
        this.item = labeled;
        this.list = list2;
    }

    @Override
    public void run() {
        int i = stateCount;
        int i1 = (i & 5) + (i | 5);
        stateValue = i1 % 128;
        if (i1 % 2 != 0) {
            ServiceLocator.getDatabase().putRecord(this.item.getLabel(), ResultType.MULTIPLE, ByteCodec.collectTexts(this.list));
        } else {
            ServiceLocator.getDatabase().putRecord(this.item.getLabel(), ResultType.MULTIPLE, ByteCodec.collectTexts(this.list));
            ((PublishTask) null).baseHashCode();
        }
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
