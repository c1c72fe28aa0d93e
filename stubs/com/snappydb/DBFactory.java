/*
 * Stand-in for SnappyDB's factory (the served library's storage is native code that cannot load on this
 * JVM): opens the file-backed replacement DB in a folder of the app's files directory.
 */
package com.snappydb;

import android.content.Context;

import java.io.File;

public class DBFactory {

    public static DB open(Context ctx, String dbName) throws SnappydbException {
        return open(ctx.getFilesDir().getAbsolutePath(), dbName);
    }

    public static DB open(String folder, String dbName) throws SnappydbException {
        File dir = new File(folder, dbName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new SnappydbException("Failed to open database " + dir);
        }
        return new DB(dir);
    }
}
