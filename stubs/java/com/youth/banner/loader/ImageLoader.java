/*
 * Stand-in for the youth banner 1.4.x library's ImageLoader (the library isn't served here): the
 * app's subclass draws one banner image into the ImageView the Banner made for a page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /**
     * @param path one entry of the list given to Banner.setImages
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
