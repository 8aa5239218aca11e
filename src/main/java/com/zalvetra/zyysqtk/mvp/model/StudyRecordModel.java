/*
 * Loads study records for a device and type on the newer client.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.StudyRecordListBean;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;
import com.zalvetra.zyysqtk.utils.TGConfig;

import rx.Observable;

public class StudyRecordModel {
    public Observable<StudyRecordListBean> getStudyRecord(String deviceId, int typeId) {
        return HttpManager.
                getInstance().initRetrofitNew()
                .getStudyRecord(deviceId, TGConfig.getDirectoryID3(), TGConfig.getUserID(), typeId)
                .compose(RxSchedulers.<StudyRecordListBean>switchThread());
    }
}
