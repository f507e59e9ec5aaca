/*
 * Hosts the beauty-control panel and routes every camera texture of the shared live pusher through
 * a FURenderer before it is pushed. initView builds the renderer, gives it to the
 * BeautyControlView as its control listener, and installs a texture callback on the pusher held by
 * TXLivePusherUtils; onDestroy removes that callback again. Renderer surface setup runs on the
 * first frame after the callback is installed or after a texture teardown, and its teardown runs
 * on the pusher's destroy callback, so the renderer's surface follows the pusher's texture
 * lifetime.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.util.Log;

import butterknife.BindView;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.BaseLayzyFragment;
import com.elnovio.BSLiveStreaming.module.live.bus.FragmentLoadCompleteBus;
import com.elnovio.BSLiveStreaming.module.live.contract.IFUBeautyContract;
import com.elnovio.BSLiveStreaming.module.live.presenter.FUBeautyPresenter;
import com.elnovio.BSLiveStreaming.module.live.utils.TXLivePusherUtils;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.ui.BeautyControlView;
import com.tencent.rtmp.TXLivePusher;

public class FUBeautyFragment extends BaseLayzyFragment<FUBeautyPresenter> implements IFUBeautyContract.View, FURenderer.OnTrackingStatusChangedListener {
    public static final String TAG = "FUBeautyFragment";

    @BindView(R.id.faceunity_control)
    BeautyControlView mBeautyControlView;

    private FURenderer mFURenderer;

    @Override
    protected FUBeautyPresenter createPresenter() {
        return new FUBeautyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_fubeauty;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Posting waits until the view has been laid out. The load-complete event, carrying 4, is
        // sent only if the fragment is not hidden by then.
        getView().post(new Runnable() {
            @Override
            public void run() {
                if (!isHidden()) {
                    RxBus.getDefault().post(new FragmentLoadCompleteBus(4));
                }
            }
        });
        // Built before the pusher callback is installed, because the frame callback uses
        // mFURenderer from its first frame.
        mFURenderer = new FURenderer.Builder(getContext())
                .setInputTextureType(0)
                .setOnTrackingStatusChangedListener(this)
                .build();
        // Changes made in the panel go straight to the renderer.
        mBeautyControlView.setOnFaceUnityControlListener(mFURenderer);

        TXLivePusherUtils.getInstance(getContext()).livePusher.setVideoProcessListener(new TXLivePusher.VideoCustomProcessListener() {
            // True means the renderer's surface must be set up before the next frame is drawn.
            private boolean mIsFirstFrame = true;
            @Override
            public int onTextureCustomProcess(int textureId, int width, int height) {
                if (mIsFirstFrame) {
                    Log.d(TAG, "onTextureCustomProcess: texture:" + textureId + ", width:" + width + ", height:" + height);
                    mFURenderer.onSurfaceCreated();
                    mIsFirstFrame = false;
                }
                // The returned texture id goes back to the pusher as the processed frame in place
                // of textureId.
                return mFURenderer.onDrawFrameSingleInput(textureId, width, height);
            }

            @Override
            public void onTextureDestoryed() {
                Log.d(TAG, "onTextureDestroyed tid:" + Thread.currentThread().getId());
                mFURenderer.onSurfaceDestroyed();
                // Resetting the flag makes the first frame on a new texture redo the surface
                // setup.
                mIsFirstFrame = true;
            }

            @Override
            public void onDetectFacePoints(float[] fs) {

            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onDestroy() {
        // Clearing the listener before super.onDestroy stops the pusher from calling this
        // fragment's renderer once the fragment is gone.
        TXLivePusherUtils.getInstance(getContext()).livePusher.setVideoProcessListener(null);
        super.onDestroy();
    }

    @Override
    public void onTrackingStatusChanged(int i) {

    }

}
