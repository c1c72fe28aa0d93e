/*
 * Stand-in for an AT Internet screen: sendView records the screen view on its tracker.
 */
package com.atinternet.tracker;

public class Screen {

    private final Tracker tracker;
    private final String name;
    private final String[] chapters;

    Screen(Tracker tracker, String name, String chapter1, String chapter2, String chapter3) {
        this.tracker = tracker;
        this.name = name;
        this.chapters = new String[]{chapter1, chapter2, chapter3};
    }

    public void sendView() {
        tracker.send("screen", name, chapters);
    }
}
