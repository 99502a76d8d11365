package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenlavex.editor.mxplayer.minivideoplayer.videomaker";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.2";
  // Fields from the variant
  public static final int VERSION_CODE = 3;
}
