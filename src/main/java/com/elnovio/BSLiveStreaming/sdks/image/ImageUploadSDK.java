/*
 * Uploads files with one multipart request per file and reports all resulting URLs at once. Each
 * path becomes an inner Observable: entries already matching Patterns.WEB_URL pass straight
 * through, images are compressed with Luban first, and other types are sent as they are. Work
 * starts on the io scheduler and results are collected on the main thread. There the listener gets
 * either onSuccess with the full list or a single onError.
 */
package com.elnovio.BSLiveStreaming.sdks.image;

import android.content.Context;
import android.util.Patterns;

import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.util.HttpCodeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

public class ImageUploadSDK {
    /**
     * The switch in uploadsRealTime compares MEDIA_TYPE with the literal "image/jpg", so changing
     * this value would send images down the uncompressed branch.
     */
    public static String MEDIA_TYPE_IMAGE = "image/jpg";
    public static String MEDIA_TYPE_VIDEO = "video/mp4";

    public interface OnListener {
        /**
         * urlList.get(i) is the uploaded URL for sourcePathList.get(i).
         */
        void onSuccess(List<String> sourcePathList, List<String> urlList);

        void onError();
    }

    /**
     * 上传 图片
     */
    public static void uploadsRealTime(final Context context, List<String> filePathList, final OnListener listener) {
        uploadsRealTime(context, MEDIA_TYPE_IMAGE, filePathList, listener);
    }

    /**
     * 上传视频
     */
    public static void uploadsVideo(final Context context, List<String> filePathList, final OnListener listener) {
        uploadsRealTime(context, MEDIA_TYPE_VIDEO, filePathList, listener);
    }


    /**
     * real time
     */
    public static void uploadsRealTime(final Context context, final String MEDIA_TYPE, List<String> filePathList, final OnListener listener) {
        // concatMapEager runs the uploads concurrently but emits results in filePathList order,
        // so urlList matches filePathList order.
        final List<String> urlList = new ArrayList<>();
        // With an empty filePathList no item is emitted, so neither onSuccess nor onError is
        // called.
        Observable.fromIterable(filePathList)
                .concatMapEager(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(final String filePath) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                                // An entry already matching Patterns.WEB_URL is treated as
                                // uploaded and emitted unchanged. A mixed list of earlier URLs and
                                // new local files therefore keeps its order.
                                if (Patterns.WEB_URL.matcher(filePath).matches()) {
                                    emitter.onNext(filePath);
                                    emitter.onComplete();
                                    return;
                                }
                                File file;
                                switch (MEDIA_TYPE) {
                                    case "image/jpg":
                                        // Luban runs inside subscribe. An IOException it throws is
                                        // routed by Observable.create to onError, which fails the
                                        // whole batch.
                                        file = Luban.with(context).get(filePath);
                                        break;
                                    default:
                                        file = new File(filePath);
                                        break;
                                }

                                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                RequestBody fileBody = RequestBody.create(MediaType.parse(MEDIA_TYPE), file);
                                // The part is always named "file" and keeps the name of the
                                // compressed or original file.
                                builder.addFormDataPart("file", file.getName(), fileBody);

                                RetrofitUtils.getCommonService().uploadPicsNew(builder.build().parts()).enqueue(new Callback<BaseHttpResult>() {
                                    @Override
                                    public void onResponse(Call<BaseHttpResult> call, Response<BaseHttpResult> response) {
                                        if (response == null || response.body() == null) {
                                            emitter.onError(new IOException(response.message()));
                                        } else {
                                            // Codes 401, 429 and 500 go to the shared handlers
                                            // and then end the whole batch through onError.
                                            switch (response.body().code) {
                                                case 401:
                                                    HttpCodeUtils.onUnlogin(true);
                                                    emitter.onError(new IOException(response.message()));
                                                    break;
                                                case 429:
                                                    HttpCodeUtils.onLimit();
                                                    emitter.onError(new IOException(response.message()));
                                                    break;
                                                case 500:
                                                    HttpCodeUtils.onUnkonw();
                                                    emitter.onError(new IOException(response.message()));
                                                    break;
                                                default:
                                                    // Any code other than 401, 429 and 500 counts as
                                                    // success, and the data field's toString() is taken
                                                    // as the URL. For example, code 200 with a string
                                                    // data value emits that string.
                                                    emitter.onNext(response.body().getData().toString());
                                                    emitter.onComplete();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<BaseHttpResult> call, Throwable t) {
                                        // Network failures end the batch the same way, and
                                        // concatMapEager then disposes the other uploads still
                                        // running.
                                        emitter.onError(new IOException(t.getMessage()));
                                    }
                                });
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        urlList.add(url);
                        // onSuccess fires once, when the count reaches the input size. For 3 paths
                        // it fires on the third URL, never with a partial list.
                        if (urlList.size() == filePathList.size() && listener != null) {
                            listener.onSuccess(filePathList, urlList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error terminates the stream, so onError fires at most once and any
                        // URLs gathered so far are discarded.
                        if (listener != null) {
                            listener.onError();
                        }
                    }
                });
    }

    private static List<String> urlList = new ArrayList<>();
    private static List<String> filePathList = new ArrayList<>();


}
