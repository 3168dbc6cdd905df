/*
 * Stand-in for RxPermissions' com.tbruyelle.rxpermissions3.RxPermissions: the library is not
 * served by any registry here. Keeps the two constructors and requestEach: on subscription,
 * permissions already granted are emitted granted at once; the rest are asked for through a
 * retained headless fragment (Fragment.requestPermissions, answered in onRequestPermissionsResult),
 * then every result is emitted, in the order asked, and the stream completes.
 */
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.AsyncSubject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RxPermissions {
    static final String TAG = RxPermissions.class.getName();

    private final Context context;
    private final FragmentManager fragmentManager;

    public RxPermissions(@NonNull Fragment fragment) {
        this.context = fragment.requireContext();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * Asking for no permissions gives a stream that just completes in this stub, unlike
     * RxPermissions, which throws IllegalArgumentException when given no permissions.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> results = new ArrayList<>();
            List<String> toRequest = new ArrayList<>();
            RxPermissionsFragment fragment = null;
            for (String name : permissions) {
                // Any permission not yet granted is always asked for here, unlike RxPermissions,
                // which first emits it as denied, without asking, when the device policy has
                // revoked it.
                if (ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED) {
                    results.add(Observable.just(new Permission(name, true)));
                    continue;
                }
                if (fragment == null) {
                    fragment = fragment();
                }
                AsyncSubject<Permission> subject = fragment.pending.get(name);
                if (subject == null) {
                    subject = AsyncSubject.create();
                    fragment.pending.put(name, subject);
                    toRequest.add(name);
                }
                results.add(subject);
            }
            if (!toRequest.isEmpty()) {
                fragment.request(toRequest.toArray(new String[0]));
            }
            return Observable.concat(results);
        });
    }

    private RxPermissionsFragment fragment() {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that asks for permissions and emits each answer to its waiting subject. */
    public static class RxPermissionsFragment extends Fragment {
        final Map<String, AsyncSubject<Permission>> pending = new HashMap<>();
        private final Map<Integer, String[]> requests = new HashMap<>();
        private int nextRequestCode = 1;

        @SuppressWarnings("deprecation")
        public RxPermissionsFragment() {
            setRetainInstance(true);
        }

        @SuppressWarnings("deprecation")
        void request(String[] permissions) {
            int requestCode = nextRequestCode++;
            requests.put(requestCode, permissions);
            requestPermissions(permissions, requestCode);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            String[] asked = requests.remove(requestCode);
            if (asked == null) {
                return;
            }
            // A cancelled request answers with empty arrays: whatever got no answer counts as denied.
            Map<String, Boolean> answers = new HashMap<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                answers.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            for (String name : asked) {
                AsyncSubject<Permission> subject = pending.remove(name);
                if (subject != null) {
                    subject.onNext(new Permission(name, Boolean.TRUE.equals(answers.get(name))));
                    subject.onComplete();
                }
            }
        }
    }
}
