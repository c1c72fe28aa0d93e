/*
 * Wraps one string set at construction and returned unchanged by getText.
 */
package app.payment2;

public class TextHolder {
   private String text;

   public TextHolder(String text) {
      this.text = text;
   }

   public String getText() {
      return this.text;
   }
}
