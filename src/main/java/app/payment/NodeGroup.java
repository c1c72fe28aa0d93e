package app.payment;

import java.util.List;

import model.Entry2;

/**
 * The group of session records that the record store keeps under one card key (CardRecordStore):
 * a RecordSink whose children are the records.
 */
public class NodeGroup extends RecordSink {

    public List<Entry2> getRecords() {
        return getChildren();
    }

    public void setRecords(List<Entry2> records) {
        setChildren(records);
    }

    /** Readies a group read from the store: a record that stands twice is kept once. */
    public void refresh() {
        removeDuplicates();
    }
}
