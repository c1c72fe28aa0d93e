package util;

public final class Logs {

    // Android log tags are limited to 23 characters.
    private static final int MAX_TAG_LENGTH = 23;

    private Logs() {
    }

    public static String tagFor(Class<?> type) {
        String name = type.getSimpleName();
        return name.length() > MAX_TAG_LENGTH ? name.substring(0, MAX_TAG_LENGTH) : name;
    }
}
