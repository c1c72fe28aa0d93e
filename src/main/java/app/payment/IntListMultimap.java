/*
 * Groups integer levels into lists keyed by integer code, building each list the first time its
 * code appears.
 */
package app.payment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps a {@link Map Map<Integer, List<Integer>>} and exposes <b>getEntries</b>, <b>setEntries</b>
 * and <b>addEntry</b>.
 */
public class IntListMultimap implements Serializable {
    private static final long serialVersionUID = 1L;
    private Map<Integer, List<Integer>> entries = new HashMap<>();

    public void setEntries(Map<Integer, List<Integer>> entries) {
        // Keeps the caller's map itself, not a copy, so later addEntry calls change it; a null map
        // makes addEntry throw.
        this.entries = entries;
    }

    public Map<Integer, List<Integer>> getEntries() {
        return entries;
    }

    /**
     * Add entry to entries map
     */
    public void addEntry(CredentialRecord credentialRecord) {
        // The first record for a code creates its list; a repeated level is appended again, not
        // merged.
        if (!entries.containsKey(credentialRecord.getCode())) {
            entries.put(credentialRecord.getCode(), new ArrayList<Integer>());
        }
        entries.get(credentialRecord.getCode()).add(credentialRecord.getLevel());
    }
}
