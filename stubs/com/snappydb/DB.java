/*
 * Stand-in for SnappyDB's key-value store (the served library's storage is native code that cannot load
 * on this JVM): a small working replacement that keeps each key's value in its own file under one folder.
 * Only the members that the app calls.
 */
package com.snappydb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DB {

    private final File dir;
    private boolean open = true;

    DB(File dir) {
        this.dir = dir;
    }

    private File fileFor(String key) throws SnappydbException {
        if (!open) {
            throw new SnappydbException("Database is closed");
        }
        if (key == null || key.isEmpty()) {
            throw new SnappydbException("Key must not be empty");
        }
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            name.append(String.format("%02x", b));
        }
        return new File(dir, name.toString());
    }

    public void put(String key, byte[] value) throws SnappydbException {
        if (value == null) {
            throw new SnappydbException("Value must not be null");
        }
        File file = fileFor(key);
        try {
            File tmp = new File(dir, file.getName() + ".tmp");
            Files.write(tmp.toPath(), value);
            if (!tmp.renameTo(file)) {
                Files.write(file.toPath(), value);
                tmp.delete();
            }
        } catch (IOException e) {
            throw new SnappydbException("Failed to put key: " + key, e);
        }
    }

    public byte[] getBytes(String key) throws SnappydbException {
        File file = fileFor(key);
        if (!file.isFile()) {
            throw new SnappydbException("Failed to get key: " + key + ". NotFound");
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new SnappydbException("Failed to get key: " + key, e);
        }
    }

    /**
     * This stub serializes values with Java object streams, so every element must be Serializable.
     * SnappyDB itself serializes with Kryo, which needs no such interface. Values written here can
     * only be read back through the same Java serialization in read.
     */
    public void put(String key, Object[] value) throws SnappydbException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream objects = new ObjectOutputStream(out)) {
            objects.writeObject(value);
        } catch (IOException e) {
            throw new SnappydbException("Failed to serialize key: " + key, e);
        }
        put(key, out.toByteArray());
    }

    private Object read(String key) throws SnappydbException {
        try (ObjectInputStream objects = new ObjectInputStream(new ByteArrayInputStream(getBytes(key)))) {
            return objects.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new SnappydbException("Failed to deserialize key: " + key, e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getObject(String key, Class<T> type) throws SnappydbException {
        Object value = read(key);
        if (type.isPrimitive()) {
            return (T) value;
        }
        try {
            return type.cast(value);
        } catch (ClassCastException e) {
            throw new SnappydbException("Key " + key + " does not hold a " + type.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T[] getObjectArray(String key, Class<T> type) throws SnappydbException {
        Object[] values = getObject(key, Object[].class);
        T[] result = (T[]) Array.newInstance(type, values.length);
        System.arraycopy(values, 0, result, 0, values.length);
        return result;
    }

    public boolean exists(String key) throws SnappydbException {
        return fileFor(key).isFile();
    }

    public void del(String key) throws SnappydbException {
        File file = fileFor(key);
        if (file.isFile() && !file.delete()) {
            throw new SnappydbException("Failed to delete key: " + key);
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        open = false;
    }

    public void destroy() throws SnappydbException {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        if (!dir.delete() && dir.exists()) {
            throw new SnappydbException("Failed to destroy database " + dir);
        }
        open = false;
    }
}
