/*
 * Tracks one session: an optional Event, a list of names that may repeat, an EventHandler2 built
 * from the event and session string, and an attachable TimeoutTask.
 */
package app.payment;

import com.cysafen.cbp.generic.broadcast.Event;
import app.payment.TimeoutManager.TimeoutTask;

import java.util.ArrayList;
import java.util.List;

public class EventSession {

    private TimeoutTask listener;
    private Event event;
    /**
     * Duplicates are kept, so size() counts each copy and removeName drops only the first match.
     */
    private List<String> names;
    private EventHandler2 store;


    public EventSession(Event event, String session) {
        this.event = event;
        this.names = new ArrayList<>();
        this.store = new EventHandler2(event, session);
    }

    /**
     * Leaves event null, so hasEvent() returns false and getEvent() returns null.
     */
    public EventSession(String session) {
        this.names = new ArrayList<>();
        this.store = new EventHandler2(event, session);
    }

    public TimeoutTask getListener() {
        return listener; }

    public void setListener(TimeoutTask listener) {
        this.listener = listener; }

    public int size() {
        return this.names.size(); }

    public boolean hasName(String name) {
        return this.names.contains(name); }

    public void addName(String name) { this.names.add(name); }

    public void removeName(String name) { this.names.remove(name); }

    public Event getEvent() { return this.event; }

    public boolean hasEvent() { return this.event != null; }

    public EventHandler2 getStore() { return this.store; }
}
