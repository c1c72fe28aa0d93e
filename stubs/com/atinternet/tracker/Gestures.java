/*
 * Stand-in for the AT Internet gesture helper: builds a touch hit from a name and up to three chapters.
 */
package com.atinternet.tracker;

public class Gestures {

    private final Tracker tracker;

    Gestures(Tracker tracker) {
        this.tracker = tracker;
    }

    public Gesture add(String name, String chapter1, String chapter2) {
        return new Gesture(tracker, name, chapter1, chapter2, null);
    }

    public Gesture add(String name, String chapter1, String chapter2, String chapter3) {
        return new Gesture(tracker, name, chapter1, chapter2, chapter3);
    }
}
