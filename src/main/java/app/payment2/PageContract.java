package app.payment2;

/**
 * Presenter contract of the enrolment pages.
 */
public interface PageContract<V extends PageView> extends Presenter<V> {
}
