package app.payment2;

/**
 * Screen contract of the settings screen.
 */
public interface CvmView2 extends ViewContract {
}
