/*
 * Shows a dialog for a permission the user has denied for good. Each public method passes its own
 * message to one shared builder, whose confirm button opens this app's details page in system
 * settings so the user can grant the permission there.
 */
package com.elnovio.BSLiveStreaming.sdks.permissions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.BaseCommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.CommonDialog;

/**
 * Dialogs for permissions denied with "don't ask again": they explain what is missing and offer
 * the app's page in system settings.
 */
public class PermissionUtils {

    public static void needPhonePermission(Context context) {
        showSettingDialog(context, "需要读取手机状态权限，请到设置中开启");
    }

    public static void needSDPermission(Context context) {
        showSettingDialog(context, "需要存储权限，请到设置中开启");
    }

    public static void needCameraPermission(Context context) {
        showSettingDialog(context, "需要相机权限，请到设置中开启");
    }

    public static void needAudioPermission(Context context) {
        showSettingDialog(context, "需要麦克风权限，请到设置中开启");
    }

    private static void showSettingDialog(final Context context, String message) {
        // A null context shows nothing, since the dialog, its strings and the settings intent all
        // need it.
        if (context == null) {
            return;
        }
        new CommonDialog(context, context.getString(R.string.tip), message, R.string.cancel, R.string.return_set,
                new BaseCommonDialog.IBaseDialogAction() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package scheme URI names this app, so settings opens its own details
                        // page rather than the list of apps.
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        // Starting an activity from a context that is not an Activity, such as the
                        // application, needs FLAG_ACTIVITY_NEW_TASK or Android throws.
                        if (!(context instanceof android.app.Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public boolean isDismiss() {
                        return true;
                    }
                }).showDialog();
    }
}
