/*
 * Callbacks reporting the results of changing a password and of setting one, both as TGSMSCode.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.TGSMSCode;

public interface PasswordSettingView extends IView{
    void showPasswordChangeData(TGSMSCode result);
    void showPasswordSettingData(TGSMSCode result);
}
