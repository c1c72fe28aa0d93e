package app.payment;

import java.util.ArrayList;
import java.util.List;

import model.Entry2;

/**
 * Edits a card's record group for {@link CardRecordStore}: the CVM applied to the group and the
 * state of its latest entry (the transaction under way).
 */
public final class RecordCodec {

    private final NodeGroup group;

    private RecordCodec(NodeGroup group) {
        if (group.getRecords() == null) {
            group.setRecords(new ArrayList<Entry2>());
        }
        this.group = group;
    }

    public static RecordCodec of(NodeGroup group) {
        return new RecordCodec(group);
    }

    /** A codec on a new, empty group. */
    public static RecordCodec create() {
        return new RecordCodec(new NodeGroup());
    }

    /** Tags the group with the type of the CVM verified for it. */
    public RecordCodec withCvm(CvmRecord cvm) {
        group.setTag(cvm.getCvmType() == null ? null : cvm.getCvmType().name());
        return this;
    }

    public Editor editor() {
        return new Editor();
    }

    public NodeGroup build() {
        return group;
    }

    /** Reaches the entries of the group. */
    public final class Editor {

        /** The latest entry; a new one is added when the group has none. */
        public EntryEditor current() {
            List<Entry2> records = group.getRecords();
            if (records.isEmpty()) {
                records.add(new Entry2());
            }
            return new EntryEditor(records.get(records.size() - 1));
        }
    }

    /** Sets the state of one entry once its CVM is applied. */
    public final class EntryEditor {

        private final Entry2 entry;

        EntryEditor(Entry2 entry) {
            this.entry = entry;
        }

        public EntryEditor apply(CvmRecord cvm) {
            withCvm(cvm);
            return this;
        }

        /** Stamps the entry with the time of the update. */
        public void update() {
            entry.setTimestamp(System.currentTimeMillis());
        }

        /** Stamps the entry and marks it as the group's last completed one (its ATC). */
        public void complete() {
            update();
            group.setHexCode(entry.getHexId());
        }
    }
}
