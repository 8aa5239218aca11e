/*
 * Shows the details from a VersionBeen with update and later buttons. The mandatory flag is read
 * once in the constructor. It hides the later button, blocks the back key and keeps the dialog
 * open after the update tap. The update button opens the download URL through an ACTION_VIEW
 * intent, handled by whichever app accepts it.
 */
package com.zalvetra.zyysqtk.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.bean.result.VersionBeen;

/**
 * 版本更新提示：显示版本号、大小和更新内容。“立即更新”交给浏览器下载安装包；
 * 强制更新（mandatoryupdating == 1）时没有“以后再说”，也不能取消。
 */
public class UpgradeDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    private final VersionBeen mVersion;
    private final boolean isMandatory;

    public UpgradeDialog(@NonNull Context context, VersionBeen version) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.mVersion = version;
        // Only the value 1 makes the update mandatory; any other value lets the dialog be
        // dismissed.
        this.isMandatory = version.getMandatoryupdating() == 1;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_upgrade, null);
        TextView tv_version = contentView.findViewById(R.id.tv_upgrade_version);
        TextView tv_size = contentView.findViewById(R.id.tv_upgrade_size);
        TextView tv_content = contentView.findViewById(R.id.tv_upgrade_content);
        TextView tv_cancle = contentView.findViewById(R.id.tv_upgrade_cancle);
        TextView tv_ok = contentView.findViewById(R.id.tv_upgrade_ok);

        // A null edition or size shows just the label instead of the word null that string
        // concatenation would produce.
        tv_version.setText("发现新版本 " + (mVersion.getEdition() == null ? "" : mVersion.getEdition()));
        tv_size.setText("大小：" + (mVersion.getFileSize() == null ? "" : mVersion.getFileSize()));
        tv_content.setText(mVersion.getContents());
        tv_cancle.setVisibility(isMandatory ? View.GONE : View.VISIBLE);
        tv_cancle.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

        setCancelable(!isMandatory);
        // Outside taps never close it, even for optional updates; only the later button or the
        // back key do.
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_upgrade_ok:
                // If no installed app can handle the URL, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mVersion.getDownloadUrl()));
                // NEW_TASK lets the activity be started even when the context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                // 强制更新时提示框留着，回到应用仍需更新
                if (!isMandatory) {
                    dismiss();
                }
                break;
            case R.id.tv_upgrade_cancle:
                dismiss();
                break;
        }
    }
}
