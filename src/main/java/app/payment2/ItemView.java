package app.payment2;

/**
 * Screen contract of the card selection screen.
 */
public interface ItemView extends ViewContract {
    void showText(String text);

    void showItems(Item[] items);
}
