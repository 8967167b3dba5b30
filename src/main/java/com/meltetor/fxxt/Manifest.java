/*
 * Holds the full name of one custom permission as a string constant.
 */
package com.meltetor.fxxt;

public final class Manifest {
  public final static class permission {
    public static final String JPUSH_MESSAGE = "com.meltetor.fxxt.permission.JPUSH_MESSAGE";
  }
}
