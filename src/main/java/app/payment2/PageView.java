package app.payment2;

/**
 * Screen contract of the enrolment pages.
 */
public interface PageView extends ViewContract {
}
