package biz.cylevik.winline;

/**
 * Build constants of the app (the class the Android build would generate for the release build
 * type). VERSION_* match the version the code reports elsewhere ("1.1.1485").
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "biz.cylevik.winline";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1485;
  public static final String VERSION_NAME = "1.1.1485";
  /** Build type name compared with CYLEVIK_DEV_KEY_NAME; only the dev build offers Hyperion. */
  public static final String CYLEVIK_BUILD_TYPE = BUILD_TYPE;
  public static final String CYLEVIK_DEV_KEY_NAME = "dev";
  /** Base URL of the push server (madmin/... device registration, push settings). */
  public static final String pushRegBaseUrl = "https://push.example/";
}
