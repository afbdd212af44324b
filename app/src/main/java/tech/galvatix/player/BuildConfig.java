package tech.galvatix.player;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "tech.galvatix.player";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mobile";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.8.2";
  public static final String PROD_API_ROOT = "https://player.example";
  public static final String TEST_API_ROOT = "https://preprod.player.example";
  public static final String TEST_API_COOKIE = "TEST_API_COOKIE_PLACEHOLDER";
  public static final long STREAMS_REQUEST_DELAY_SEC = 300L;
  public static final int PLAYBACK_STATUS_RANDOM_LIMIT_SEC = 59;
  public static final String UMA_SENTRY_DSN = "https://SENTRY_PUBLIC_KEY@sentry.player.example/21";
  public static final int MIN_TEST_API_VERSION = 19;
}
