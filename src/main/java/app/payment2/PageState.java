package app.payment2;

/**
 * State of a loaded page, as PageLoader implementations receive it.
 */
public final class PageState {

    private PageState() {
    }

    /**
     * Kind of change that asks for a reload; the code names none of its values.
     */
    public enum Kind {
    }
}
