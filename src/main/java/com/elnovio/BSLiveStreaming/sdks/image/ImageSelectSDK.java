/*
 * Opens the Matisse image picker after runtime permission checks and passes the chosen file paths
 * back through a static listener. Callers set the listener with setMageSelect, call start, and
 * forward their activity's onActivityResult here. Calling clear drops the listener and resets the
 * count. Because the listener and count are static, one selection flow is shared by the whole
 * process.
 */
package com.elnovio.BSLiveStreaming.sdks.image;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.bisinuolan.module.update.InstallUtil;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.util.ImageUtils;
import com.elnovio.BSLiveStreaming.sdks.glide.Glide4Engine;
import com.elnovio.BSLiveStreaming.sdks.permissions.PermissionUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ImageSelectSDK extends ImageUtils {

    public static IIMageSelect mageSelect;
    public static int selectCount = 0;
    /**
     * This request code is checked in onActivityResult, so the host activity must not reuse 0x11
     * for other results.
     */
    public static int REQUEST_CODE_CHOOSE = 0x11;

    public interface IIMageSelect {
        void onSelect(List<String> mSelected);
    }

    public static void setMageSelect(IIMageSelect mageSelect) {
        ImageSelectSDK.mageSelect = mageSelect;
    }

    public static void start(BaseMVPActivity activity, int count) {
        final RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // The count is recorded before launching and is also passed to the picker as
                    // its maximum selection.
                    selectCount = count;
                    Matisse.from(activity)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .theme(R.style.Matisse_Dracula)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, InstallUtil.getAuthority(activity)))
                            .maxSelectable(count)
                            .imageEngine(new Glide4Engine())
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .forResult(REQUEST_CODE_CHOOSE);

                    // Camera permission is asked for only after the picker has launched, for
                    // in-picker capture. If it is refused with no rationale to show,
                    // needCameraPermission runs.
                    rxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                                PermissionUtils.needCameraPermission(activity);
                            }
                        }
                    });
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    PermissionUtils.needSDPermission(activity);
                }
            }
        });
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or any other request code is ignored. Results arrive as file paths, and
        // if no listener is set they are dropped.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            final List<String> mSelected = Matisse.obtainPathResult(data);
            if (mageSelect != null) {
                mageSelect.onSelect(mSelected);
            }
        }
    }

    public static void clear() {
        selectCount = 0;
        mageSelect = null;
    }
}
