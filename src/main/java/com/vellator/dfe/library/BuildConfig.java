package com.vellator.dfe.library;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  /** @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME */
  @Deprecated
  public static final String APPLICATION_ID = "com.vellator.dfe.library";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nba";
  public static final String LIBRARY_PACKAGE_NAME = "com.vellator.dfe.library";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "";
  public static final boolean DEBUG = false;
}
