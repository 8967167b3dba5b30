package com.meltetor.fxxt.fuc.splash;

/**
 * 占位类
 */
public class SplashPlaceholder {
}
