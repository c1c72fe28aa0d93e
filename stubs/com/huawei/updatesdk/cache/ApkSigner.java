/*
 * Stand-in for the Huawei update SDK's APK signature verifier (not served by Maven Central).
 * It checks the JAR (v1) signature of an APK with java.util.jar: every entry is read so that its
 * digest is verified, and each signer's public keys are collected. Only the members that the
 * project's code calls.
 */
package com.huawei.updatesdk.cache;

import android.util.ArraySet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.CodeSigner;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class ApkSigner {

    private ApkSigner() {
    }

    /** Signers found in an APK and the names of those that signed every entry. */
    public static class VerifyResult {
        /** Signer name (subject of its certificate) to the public keys of its chain. */
        public Map<String, ArraySet<PublicKey>> signers;
        /** Names of the signers that signed every signed-content entry of the APK. */
        public Set<String> validNames;
    }

    /**
     * Verifies the APK's JAR signature. A digest mismatch makes JarFile throw a SecurityException,
     * which is passed on; an unreadable file yields an empty result.
     */
    public static VerifyResult verify(File apk) {
        VerifyResult result = new VerifyResult();
        result.signers = new HashMap<>();
        result.validNames = new HashSet<>();
        Set<String> signedAll = null;
        byte[] buffer = new byte[8192];
        try (JarFile jar = new JarFile(apk, true)) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                try (InputStream in = jar.getInputStream(entry)) {
                    while (in.read(buffer) != -1) {
                        // reading to the end verifies the entry's digest
                    }
                }
                Set<String> names = new HashSet<>();
                CodeSigner[] codeSigners = entry.getCodeSigners();
                if (codeSigners != null) {
                    for (CodeSigner signer : codeSigners) {
                        String name = null;
                        ArraySet<PublicKey> keys = new ArraySet<>();
                        for (Certificate certificate : signer.getSignerCertPath().getCertificates()) {
                            if (name == null && certificate instanceof X509Certificate) {
                                name = ((X509Certificate) certificate).getSubjectX500Principal().getName();
                            }
                            keys.add(certificate.getPublicKey());
                        }
                        if (name != null) {
                            names.add(name);
                            if (!result.signers.containsKey(name)) {
                                result.signers.put(name, keys);
                            }
                        }
                    }
                }
                if (signedAll == null) {
                    signedAll = names;
                } else {
                    signedAll.retainAll(names);
                }
            }
        } catch (IOException e) {
            return result;
        }
        if (signedAll != null) {
            result.validNames.addAll(signedAll);
        }
        return result;
    }
}
