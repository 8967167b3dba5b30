/*
 * Empty class with no fields, constructors or methods.
 */
package com.meltetor.fxxt.fuc.user.entity;

public class Test {
}
