/*
 * Stand-in for SnappyDB's exception (com.snappydb:snappydb-lib is served, but its storage is native code for
 * Android devices that cannot load on this JVM). Part of the small file-backed replacement in stubs/.
 */
package com.snappydb;

public class SnappydbException extends Exception {

    public SnappydbException(String message) {
        super(message);
    }

    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
