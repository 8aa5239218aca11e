/*
 * Callback with one method that receives an integer index.
 */
package com.zalvetra.zyysqtk.media.view;

public interface PlayerClickListener {

    void itemPlayer(int index);
}
