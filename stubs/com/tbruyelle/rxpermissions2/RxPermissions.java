// Stand-in for RxPermissions, com.tbruyelle.rxpermissions2.RxPermissions (JitPack only, no registry serves it).
// requestEach answers one Permission per name, in the order given: a permission already held (the platform's
// ContextCompat.checkSelfPermission) is answered at once; the others are asked of the user through the platform's
// permission request, made by a small headless fragment on the activity, and answered with the user's choice.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {
    private static final String FRAGMENT_TAG = "RxPermissionsStandIn";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> answers = new ArrayList<Observable<Permission>>();
            List<String> toRequest = new ArrayList<String>();
            Map<String, ReplaySubject<Permission>> pending = new HashMap<String, ReplaySubject<Permission>>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
                        || Build.VERSION.SDK_INT < 23) {
                    answers.add(Observable.just(new Permission(permission,
                            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)));
                } else {
                    ReplaySubject<Permission> subject = ReplaySubject.create();
                    pending.put(permission, subject);
                    toRequest.add(permission);
                    answers.add(subject);
                }
            }
            if (!toRequest.isEmpty()) {
                requestFragment().request(toRequest.toArray(new String[0]), pending);
            }
            return Observable.concat(answers);
        });
    }

    @SuppressWarnings("deprecation")
    private RequestFragment requestFragment() {
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that makes the platform's permission request and hands on the answers. */
    @SuppressWarnings("deprecation")
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private final Map<String, ReplaySubject<Permission>> pending = new HashMap<String, ReplaySubject<Permission>>();

        void request(String[] permissions, Map<String, ReplaySubject<Permission>> subjects) {
            pending.putAll(subjects);
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                ReplaySubject<Permission> subject = pending.remove(permissions[i]);
                if (subject != null) {
                    subject.onNext(new Permission(permissions[i],
                            i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED));
                    subject.onComplete();
                }
            }
        }
    }
}
