package app.payment2;

/**
 * Posted (sticky) by EnrolmentTimer when the enrolment took longer than allowed.
 */
public class EnrolmentTimeoutEvent {
}
