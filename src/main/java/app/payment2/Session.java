/*
 * Listener over an ActiveSession type that also supports reset and an Item-based setListener.
 */
package app.payment2;

public interface Session<V extends ActiveSession> extends Listener<V> {
    void reset();

    void setListener(Item item);
}
