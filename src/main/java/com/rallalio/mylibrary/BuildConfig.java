package com.rallalio.mylibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.rallalio.mylibrary";

  public static final String BUILD_TYPE = "release";

  public static final boolean IS_DEBUG = false;

  public static final String API_HOST = "http://api.example";

  public static final int APP_ID = 278;
}
