/*
 * Stand-in for the AT Internet tracker: screens and gestures are recorded as hits in memory
 * rather than sent to the analytics server.
 */
package com.atinternet.tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tracker {

    private final List<String> hits = new ArrayList<>();
    private final Screens screens = new Screens(this);
    private final Gestures gestures = new Gestures(this);

    public Screens Screens() {
        return screens;
    }

    public Gestures Gestures() {
        return gestures;
    }

    /** The hits sent so far, oldest first. */
    public synchronized List<String> getHits() {
        return Collections.unmodifiableList(new ArrayList<>(hits));
    }

    synchronized void send(String type, String name, String[] chapters) {
        StringBuilder hit = new StringBuilder(type).append(':');
        for (String chapter : chapters) {
            if (chapter != null) {
                hit.append(chapter).append("::");
            }
        }
        hits.add(hit.append(name).toString());
    }
}
