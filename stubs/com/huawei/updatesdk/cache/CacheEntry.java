/*
 * Stand-in for the Huawei update SDK's signature cache entry (not served by Maven Central): the
 * signer keys found for one installed package, with the APK's modification time they were read at.
 * Only the members that the project's code calls.
 */
package com.huawei.updatesdk.cache;

import java.util.List;

public class CacheEntry {
    private String key;
    private long lastModified;
    private SignatureInfo signatureInfo;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public SignatureInfo getSignatureInfo() {
        return signatureInfo;
    }

    public void setSignatureInfo(SignatureInfo signatureInfo) {
        this.signatureInfo = signatureInfo;
    }

    /** Encoded signer keys of a package. */
    public static class SignatureInfo {
        private List<String> signatures;

        public List<String> getSignatures() {
            return signatures;
        }

        public void setSignatures(List<String> signatures) {
            this.signatures = signatures;
        }
    }
}
