package app.payment;

/**
 * One of the handlers EventBus registers on its bus at start. Its subscriber methods are not in
 * this build, so registering it subscribes nothing.
 */
public class CvmManager2 {
}
