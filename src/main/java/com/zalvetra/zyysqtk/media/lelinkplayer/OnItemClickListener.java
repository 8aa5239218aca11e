/*
 * Callback for one tap in the cast device list, carrying the row index and that row's device.
 */
package com.zalvetra.zyysqtk.media.lelinkplayer;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * 投屏设备列表的行点击：行的位置和该行的设备
 */
public interface OnItemClickListener {
    void onClick(int position, LelinkServiceInfo info);
}
