/*
 * Stand-in for the youth banner 1.4.x library's OnBannerListener (the library isn't served here):
 * told which page of a Banner was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * @param position 0-based index into the list given to Banner.setImages
     */
    void OnBannerClick(int position);
}
