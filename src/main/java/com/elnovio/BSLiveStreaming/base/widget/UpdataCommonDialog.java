/*
 * Checks whether the launch data announces a different version and, if so, shows an update dialog.
 * On confirm, the self-handling constructor either opens the URL in a viewer or, for an .apk URL,
 * asks for storage permissions, downloads the file with progress shown in the dialog, and installs
 * it. The constructor that takes an action hands button handling to the caller and leaves
 * `rxPermissions` null. `setPermissions` is reached only through the other constructor.
 */
package com.elnovio.BSLiveStreaming.base.widget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bisinuolan.app.frame.base.BaseMvpActivity;
import com.bisinuolan.app.frame.utils.AppUtils;
import com.bisinuolan.module.update.DownloadService;
import com.bisinuolan.module.update.InstallUtil;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.util.VersionCheckUtil;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.BaseCommonUpdateDialog;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.BaseCommonUpdateDialog.IBaseDialogAction;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.CommonUpdateDialog;
import com.elnovio.BSLiveStreaming.module.splash.entity.Launch;
import com.elnovio.BSLiveStreaming.sdks.permissions.PermissionUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class UpdataCommonDialog extends CommonUpdateDialog {
    RxPermissions rxPermissions;

    /**
     * 检查是否需要更新
     */
    public static boolean isUpdata(BaseMvpActivity context, Launch launch) {
        // A null launch or an empty version means no update; otherwise VersionCheckUtil.compare on
        // the remote and installed version names decides.
        if (launch == null) {
            return false;
        }
        if (TextUtils.isEmpty(launch.version)) {
            return false;
        }
        if (!TextUtils.isEmpty(launch.version)) {//获取version后比较
            String versioName = AppUtils.getVersionName(context);
            return VersionCheckUtil.compare(launch.version, versioName);
        } else {
            return false;
        }
    }

    public static boolean isUpdate(BaseMvpActivity context, Launch launch, BaseCommonUpdateDialog.IBaseDialogAction action) {
        if (isUpdata(context, launch)) {
            // force() true hides the cancel button, and the dialog is shown before returning true.
            UpdataCommonDialog updateDialog = new UpdataCommonDialog(context, launch.version, launch.update_message, launch.force(), launch.android_download_url, action);
            if (updateDialog != null) {
                updateDialog.showDialog();
            }
            return true;
        }
        return false;
    }

    public UpdataCommonDialog(BaseMvpActivity context, String version, String content, boolean hideCancel, String url, IBaseDialogAction action) {
        // -1 takes the place of the cancel text id when cancel must be hidden.
        super(context, version, content, hideCancel ? -1 : R.string.next, R.string.updata, action);
    }

    public UpdataCommonDialog(BaseMvpActivity context, String version, String content, boolean hideCancel, String url) {
        super(context, version, content, hideCancel ? -1 : R.string.next, R.string.updata, null);
        rxPermissions = new RxPermissions(context);
        setAction(new IBaseDialogAction() {
            @Override
            public void onCancel() {

            }

            @Override
            public boolean isDismiss() {
                return false;
            }

            @Override
            public void onConfirm() {
                if (!TextUtils.isEmpty(url)) {
                    // A URL ending in .apk is downloaded in-app; any other non-empty URL is opened
                    // with ACTION_VIEW. An empty URL does nothing.
                    if (url.endsWith(".apk")) {
                        setPermissions(context, url);
                    } else {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    private void downloadApk(Context context, String url) {
        // The callbacks switch baseDialog between download and normal mode and feed it progress;
        // each one checks for null first.
        DownloadService.start(context, url, new DownloadService.DownloadListener() {
            @Override
            public void onStart() {
                if (baseDialog != null) {
                    baseDialog.changeDownload(true);
                }
            }

            @Override
            public void onError(String msg, Throwable e) {
                if (baseDialog != null) {
                    baseDialog.changeDownload(false);
                }
            }

            @Override
            public void onComplete(String id, String path) {
                if (baseDialog != null) {
                    // Progress is set to 100 before leaving download mode, so the bar ends full.
                    baseDialog.updateDownloadProgress(100);
                    baseDialog.changeDownload(false);
                }
                if (!TextUtils.isEmpty(path)) {
                    // Only a saved file whose path ends in .apk is handed to the installer.
                    if (!path.endsWith(".apk")) {
                        return;
                    }
                    new InstallUtil(context, path).install();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (baseDialog != null) {
                    baseDialog.updateDownloadProgress(progress);
                }
            }

            @Override
            public void onPause(int progress) {
                if (baseDialog != null) {
                    baseDialog.changeDownload(false);
                }
            }

            @Override
            public void getDownloadId(int id, String url) {

            }
        });
    }

    private void setPermissions(Context context, String url) {
        String[] perminGroup;
        perminGroup = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // requestEachCombined emits one combined result for both permissions, and granted is true
        // only when both are granted.
        rxPermissions.requestEachCombined(perminGroup)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // If denied with a rationale, nothing happens and the user can confirm
                        // again; if denied permanently, needSDPermission is called with the
                        // dialog's context.
                        if (permission.granted) {// 用户已经同意该权限
                            downloadApk(context, url);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 权限被拒绝了

                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            PermissionUtils.needSDPermission(UpdataCommonDialog.this.context);
                        }
                    }
                });
    }

}
