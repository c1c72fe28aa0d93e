package app.payment2;

/**
 * Posted (sticky) when the customer has no card to show.
 */
public class EmptyCardListEvent {
}
