/*
 * Stand-in for RxPermissions (not served by any registry): asks as the library does. A permission
 * already granted is answered at once; the rest are requested from the activity by a headless
 * fragment, and each is answered from the request's result: granted, or denied with
 * shouldShowRequestPermissionRationale as the system then says.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits one Permission per name: the granted ones at once, the others when the request is answered. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Permission> granted = new ArrayList<>();
            List<String> ask = new ArrayList<>();
            for (String name : permissions) {
                if (isGranted(name)) granted.add(new Permission(name, true, false));
                else ask.add(name);
            }
            Observable<Permission> now = Observable.fromIterable(granted);
            return ask.isEmpty() ? now : now.concatWith(requests().request(ask.toArray(new String[0])));
        });
    }

    /** Emits one Permission for all: granted if each is, with a rationale if any has one. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            boolean granted = true, rationale = false;
            for (Permission p : list) {
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return new Permission(TextUtils.join(", ", permissions), granted, rationale);
        }).toObservable();
    }

    /** The activity's headless fragment, added when a first request needs it. */
    private Requests requests() {
        FragmentManager manager = activity.getSupportFragmentManager();
        Requests requests = (Requests) manager.findFragmentByTag(TAG);
        if (requests == null) {
            requests = new Requests();
            manager.beginTransaction().add(requests, TAG).commitNow();
        }
        return requests;
    }

    /** Makes the requests and answers each from its result. */
    public static class Requests extends Fragment {
        private final SparseArray<ReplaySubject<Permission>> pending = new SparseArray<>();
        private int nextCode = 1;

        Observable<Permission> request(String[] permissions) {
            ReplaySubject<Permission> answers = ReplaySubject.create();
            int code = nextCode++;
            pending.put(code, answers);
            requestPermissions(permissions, code);
            return answers;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ReplaySubject<Permission> answers = pending.get(requestCode);
            if (answers == null) return;
            pending.remove(requestCode);
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                answers.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            answers.onComplete();
        }
    }
}
