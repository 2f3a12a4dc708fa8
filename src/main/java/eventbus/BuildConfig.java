package eventbus;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jeremyliao.liveeventbus";
  public static final String BUILD_TYPE = "release";
}
