package cn.alrinor.assistant;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.alrinor.assistant";
  public static final String BUILD_TYPE = "release";
  // Field from product flavor: oppo
  public static final String FLAVOR = "oppo";
  public static final int VERSION_CODE = 57;
  public static final String VERSION_NAME = "1.25.00";
}
