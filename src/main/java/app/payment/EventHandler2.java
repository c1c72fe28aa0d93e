/*
 * Applies a broadcast event: only ACTIVATE_CVM_TERMINATED acts, flipping the counter service's
 * boolean stored under the argument key; a null event or any other event does nothing.
 */
package app.payment;

import com.cysafen.cbp.generic.broadcast.Event;

public class EventHandler2 {

    private Event event;

    private String argument;

    public EventHandler2(Event event, String argument) {
        this.event = event;
        this.argument = argument;
    }

    public void dispatch() {
        if (event == null) {
            return;
        }
        switch (event) {
        case ACTIVATE_CVM_TERMINATED:
            CounterService store = ServiceLocator.getCounterService();
            store.putBoolean(argument, !store.getBoolean(argument));
        default:
            // ignore
            break;
        }
    }

}
