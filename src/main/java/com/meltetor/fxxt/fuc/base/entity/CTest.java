/*
 * Declares an empty public class with no fields or methods.
 */
package com.meltetor.fxxt.fuc.base.entity;

public class CTest {
}
