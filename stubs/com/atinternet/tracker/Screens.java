/*
 * Stand-in for the AT Internet screen helper: builds a screen hit from a name and up to three chapters.
 */
package com.atinternet.tracker;

public class Screens {

    private final Tracker tracker;

    Screens(Tracker tracker) {
        this.tracker = tracker;
    }

    public Screen add(String name, String chapter1) {
        return new Screen(tracker, name, chapter1, null, null);
    }

    public Screen add(String name, String chapter1, String chapter2) {
        return new Screen(tracker, name, chapter1, chapter2, null);
    }

    public Screen add(String name, String chapter1, String chapter2, String chapter3) {
        return new Screen(tracker, name, chapter1, chapter2, chapter3);
    }
}
