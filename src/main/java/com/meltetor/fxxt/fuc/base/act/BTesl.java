/*
 * Declares an empty public class with no fields or methods.
 */
package com.meltetor.fxxt.fuc.base.act;

public class BTesl {
}
