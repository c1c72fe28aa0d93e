/*
 * Declares an empty public class with no fields or methods.
 */
package app.payment2;

public class CardParser {
}
