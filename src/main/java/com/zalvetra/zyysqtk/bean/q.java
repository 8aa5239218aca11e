/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalvetra.zyysqtk.bean;

public class q {
}
