/*
 * Declares a query for nested scrolling and a call to stop it.
 */
package vm;

public interface NestedScrollable {
    boolean isNestedScrollingEnabled();

    void stopNestedScroll();
}
