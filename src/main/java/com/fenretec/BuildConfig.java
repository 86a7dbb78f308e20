package com.fenretec;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.fenretec";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean LOG = false;
  public static final String DEBUG_API_BASE_URL = "https://backend.example/v1/";
  public static final String RELEASE_API_BASE_URL = "https://backend.example/v1/";
}
