package app.payment;

/** The owner of the shell request ConfigLoader$1, which collects lines of the request's output. */
public class ConfigLoader {
}
