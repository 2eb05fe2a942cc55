/*
 * Holds the app-scoped JPUSH_MESSAGE permission name as a string constant.
 */
package com.zalsalin.always.wxliving;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.zalsalin.always.wxliving.permission.JPUSH_MESSAGE";
  }
}
