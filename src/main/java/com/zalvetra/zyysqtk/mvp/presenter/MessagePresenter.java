/*
 * Loads one page of messages for a user and forwards every reply unchanged. Errors are only
 * logged, so the page gets no callback when a request fails.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.MessageBean;
import com.zalvetra.zyysqtk.mvp.model.MessageModel;
import com.zalvetra.zyysqtk.mvp.view.MessageView;
import com.zalvetra.zyysqtk.utils.DebugUtil;

import rx.Subscriber;

/**
 * 消息中心 Presenter：每个回复都交给页面（页面把空列表显示为空白页）
 */
public class MessagePresenter extends BasePresenter<MessageView> {
    private static final String TAG = "MessagePresenter";
    private MessageModel model = new MessageModel();

    /**
     * 获取消息列表
     */
    public void getMessageList(int userId, int pageIndex) {
        // pageIndex is passed to the model unchanged. This presenter keeps no paging state.
        addSubscribe(model.getMessageList(userId, pageIndex).subscribe(new Subscriber<MessageBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.e(TAG, "获取消息列表失败" + e.getMessage());
            }

            @Override
            public void onNext(MessageBean bean) {
                view.showMessageList(bean);
            }
        }));
    }
}
