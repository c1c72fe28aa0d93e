package app.payment;

import com.snappydb.SnappydbException;

/**
 * The store behind {@link Providers#getRecordStore()}: each card's record group (the approved
 * transactions that {@link CardRecordStore} keeps under the card key), the CVM applied to them
 * and the card records that {@link Reader2} saves.
 */
public interface RecordStore {

    /** True when a record group is stored under the key. */
    boolean contains(String key);

    /** The group stored under the key; CardFactory when none is stored or it cannot be read. */
    NodeGroup loadGroup(String key) throws SnappydbException;

    void saveGroup(String key, NodeGroup group) throws SnappydbException;

    /** The CVM verified for the card's payment under way; CvmRequest when none was verified. */
    CvmRecord loadCvm(String key);

    /** The account of the card's stored record; the card's own when none is stored. */
    CardRecord2.Account resolveAccount(CardRecord2 card);

    /** Stores the card record under its AID; ProcessingException when it cannot be written. */
    void saveRecord(CardRecord2 card) throws ProcessingException;
}
