/*
 * Single callback that delivers the message centre list result for display.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.MessageBean;

/**
 * Describe:消息中心界面view层
 */

public interface MessageView extends IView {
    void showMessageList(MessageBean result);
}
