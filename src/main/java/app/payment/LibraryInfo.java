/*
 * Holds the library's version name as a constant, together with one shared instance.
 */
package app.payment;

/** Version information. */
public final class LibraryInfo {

  private LibraryInfo() {}

  /** Version name. */
  public static final String VERSION = "4.9.0";

  public static final LibraryInfo INSTANCE = new LibraryInfo();
}
