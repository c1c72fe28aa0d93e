package app.payment;

public final class BuildConfig {
  public static final boolean IS_DEBUG = false;
  public static final String TRACING_PACKAGE = "com.cysafen.tracing";
  public static final String LIBRARY_DIR = "lib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 250;
  public static final String VERSION_NAME = "1.2.10";
  public static final int BUILD_NUMBER = 1;
  public static final String UNUSED = "Unused";
  public static final Boolean ENABLED = true;
}
