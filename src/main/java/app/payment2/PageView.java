package app.payment2;

/**
 * Screen contract of the initialisation (enrolment) screen.
 */
public interface PageView extends ViewContract {
    void onInitProgress(int stepCount);

    void onInitSuccess();

    void setTitle(String description);
}
