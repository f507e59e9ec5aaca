/*
 * Shows a camera row and a microphone row and marks each permission that is already granted with a
 * check icon, refreshed on every onResume. Tapping a row asks for that single permission through
 * RxPermissions. Whenever both permissions are found granted, either on resume or after a
 * successful request, a BaseBus event of type 259 is posted on RxBus. The shared rxPermissions
 * instance is created only in onResume, so the click handlers depend on onResume having run first.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.app.BaseApplication;
import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseLayzyFragment;
import com.elnovio.BSLiveStreaming.base.util.CommonUtils;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.elnovio.BSLiveStreaming.sdks.permissions.PermissionUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 权限
 */

public class PermissionsFragment extends BaseLayzyFragment {

    /**
     * Created once, on the first onResume, from the host activity and reused afterwards; both
     * click handlers dereference it without a null check.
     */
    RxPermissions rxPermissions;
    @BindView(R2.id.tv_camera_permissions)
    TextView tv_camera_permissions;
    @BindView(R2.id.tv_audio_permissions)
    TextView tv_audio_permissions;

    /**
     * Stores firstSeat in the arguments under "BSNL_firstseat"; nothing in this class reads it
     * back.
     */
    public static PermissionsFragment getInstance(String firstSeat) {
        PermissionsFragment fragment = new PermissionsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_firstseat", firstSeat);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_permissions;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (rxPermissions == null) rxPermissions = new RxPermissions(getActivity());
        // Only granted permissions get the check icon; a denied permission leaves its row's
        // drawable as it was, so a revoked permission is not visibly cleared.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            setCameraPermissions();
        }
        if (rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            setAudioPermissions();
        }
        // Runs on every resume, so the 259 event is posted again each time the fragment resumes
        // with both permissions granted.
        isGranted();
    }

    @OnClick(R2.id.tv_camera_permissions)
    public void onClickCameraPermissions() {

        // requestEach emits one Permission per requested name, and here exactly one is requested,
        // so accept runs once per tap.
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // A grant here does not add the check icon; the icon is only applied by
                        // onResume.
                        if (permission.granted) {
                            isGranted();
                        } else {
                            // Denied with no rationale means the system will not show the dialog
                            // again, so the PermissionUtils helper takes over; a denial that still
                            // allows a rationale does nothing, and the user can simply tap again.
                            if (!permission.shouldShowRequestPermissionRationale) {
                                PermissionUtils.needCameraPermission(getActivity());
                            }
                        }
                    }
                });

    }

    @OnClick(R2.id.tv_audio_permissions)
    public void onClickAudioPermissions() {

        rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            isGranted();
                        } else {
                            if (!permission.shouldShowRequestPermissionRationale) {
                                PermissionUtils.needAudioPermission(getActivity());
                            }
                        }
                    }
                });

    }

    /**
     * 相机和录音权限均已授予时发送通知
     */
    private void isGranted() {
        // Both permissions are checked no matter which one was just granted, so granting the
        // second one is what triggers the event.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA) &&
                rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            RxBus.getDefault().post(new BaseBus(259));
        }
    }

    private void setCameraPermissions() {
        Drawable drawable = BaseApplication.getContext().getResources().getDrawable(R.mipmap.ico_gou);
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the bounds are set from the
            // intrinsic width and the minimum height.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            tv_camera_permissions.setCompoundDrawables(drawable, null, null, null);
            // A 5 dp gap between icon and text, converted to pixels.
            tv_camera_permissions.setCompoundDrawablePadding(CommonUtils.dp2px(5));
        }
    }

    private void setAudioPermissions() {
        Drawable drawable = BaseApplication.getContext().getResources().getDrawable(R.mipmap.ico_gou);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            tv_audio_permissions.setCompoundDrawables(drawable, null, null, null);
            tv_audio_permissions.setCompoundDrawablePadding(CommonUtils.dp2px(5));
        }
    }

}
