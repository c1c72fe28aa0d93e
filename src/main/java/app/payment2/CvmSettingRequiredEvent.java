package app.payment2;

/**
 * Posted when the card service asks for the CVM to be set; CvmPresenter then sends the pending PIN.
 */
public class CvmSettingRequiredEvent {
}
