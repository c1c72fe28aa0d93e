package app.payment;

import java.io.Serializable;
import java.util.List;

import model.Entry2;

/**
 * The group of session records that the record store keeps under one card key (CardRecordStore).
 */
public class NodeGroup implements Serializable {

    private List<Entry2> records;

    public List<Entry2> getRecords() {
        return records;
    }

    public void setRecords(List<Entry2> records) {
        this.records = records;
    }
}
