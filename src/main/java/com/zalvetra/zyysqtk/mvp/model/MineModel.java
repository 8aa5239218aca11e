/*
 * Declares an empty model class with no members, so it sends no requests.
 */
package com.zalvetra.zyysqtk.mvp.model;

public class MineModel {
}
