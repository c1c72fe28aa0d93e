/*
 * Stand-in for an AT Internet gesture: sendTouch records the touch on its tracker.
 */
package com.atinternet.tracker;

public class Gesture {

    private final Tracker tracker;
    private final String name;
    private final String[] chapters;

    Gesture(Tracker tracker, String name, String chapter1, String chapter2, String chapter3) {
        this.tracker = tracker;
        this.name = name;
        this.chapters = new String[]{chapter1, chapter2, chapter3};
    }

    public void sendTouch() {
        tracker.send("touch", name, chapters);
    }
}
