package app.payment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KeyedTlvRecord {

    private byte[] headerBytes;

    private byte[] bodyBytes;

    private byte[] extraBytes;

    private byte[] mapBytes;

    private byte[] keyBytes;
    private String label;

    /** The keys that the payment commands of this card's session have used, in order. */
    private final List<String> entries = new ArrayList<>();

    public KeyedTlvRecord(byte[] headerBytesArg, byte[] bodyBytesArg,
                          byte[] mapBytesArg, byte[] keyBytesArg, String labelArg) {
        this.headerBytes = headerBytesArg;
        this.bodyBytes = bodyBytesArg;
        this.mapBytes = mapBytesArg;
        this.keyBytes = keyBytesArg.clone();
        this.label = labelArg;
    }

    /*
     * Returns the value of the first child of mapBytes with tag 0x82,
     * or a single zero byte when there is none.
     */
    public byte[] findValueWithCode() {
        TlvNode root = new TlvNode(mapBytes);
        Map<BerTag, TlvNode> kids = root.getChildren();
        Iterator<Map.Entry<BerTag, TlvNode>> it = kids.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<BerTag, TlvNode> e = it.next();
            int c = e.getKey().getTagValue();
            byte[] val = e.getValue().getValue();
            if (c == 0x82) {
                return val;
            }
        }
        return new byte[]{0};
    }

    public byte[] getHeaderBytes() {
        return headerBytes;
    }

    public void setHeaderBytes(byte[] value) {
        this.headerBytes = value;
    }

    public byte[] getBodyBytes() {
        return bodyBytes;
    }

    public void setBodyBytes(byte[] value) {
        this.bodyBytes = value;
    }

    public byte[] getExtraBytes() {
        return (extraBytes != null) ? extraBytes : new byte[0];
    }

    public void setExtraBytes(byte[] value) {
        this.extraBytes = value.clone();
    }

    public byte[] getMapBytes() {
        return mapBytes;
    }

    public void setMapBytes(byte[] v) {
        this.mapBytes = v;
    }

    public byte[] getKeyBytes() {
        return keyBytes;
    }

    public void setKeyBytes(byte[] v) {
        this.keyBytes = v;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String v) {
        this.label = v;
    }

    public List<String> getEntries() {
        return entries;
    }

    public void addEntry(String entry) {
        entries.add(entry);
    }
}
