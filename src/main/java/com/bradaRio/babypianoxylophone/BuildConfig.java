package com.bradaRio.babypianoxylophone;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
