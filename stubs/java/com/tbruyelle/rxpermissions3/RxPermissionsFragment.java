// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3), which no reachable registry serves:
// only the members this app calls.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Headless fragment of {@link RxPermissions}: sends permission requests through its activity and
 * hands each result to the callback of its request.
 */
public class RxPermissionsFragment extends Fragment {

    interface ResultCallback {
        void onResult(boolean allGranted);
    }

    private final SparseArray<ResultCallback> callbacks = new SparseArray<>();
    private int nextRequestCode = 1;

    @SuppressWarnings("deprecation")
    void request(String[] permissions, ResultCallback callback) {
        // request codes of a fragment must fit in 16 bits
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 0xffff + 1;
        callbacks.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultCallback callback = callbacks.get(requestCode);
        if (callback == null) return;
        callbacks.remove(requestCode);
        // no results means the request was interrupted: nothing was granted
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) allGranted = false;
        }
        callback.onResult(allGranted);
    }
}
