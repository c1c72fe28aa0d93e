/*
 * Contract for reloading a page, either plainly or for a given PageState.Kind.
 */
package app.payment2;

public interface PageLoader {
    void refresh();

    void refreshWith(PageState.Kind kind);
}
