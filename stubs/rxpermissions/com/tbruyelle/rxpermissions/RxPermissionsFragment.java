// Part of the stand-in for RxPermissions (com.tbruyelle.rxpermissions): the stand-in's own headless
// fragment, added to the asking activity, through which the activity's permission dialog is shown
// and its onRequestPermissionsResult comes back. Not a member of the library's API.
package com.tbruyelle.rxpermissions;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

public class RxPermissionsFragment extends Fragment {
    static final String TAG = "RxPermissionsStandIn";

    /** Told the answer of one request. */
    interface Answer {
        void onAnswer(String[] permissions, int[] grantResults);
    }

    private final SparseArray<Answer> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void ask(String[] permissions, Answer answer) {
        int requestCode = nextRequestCode;
        // Fragment request codes must fit in 16 bits.
        nextRequestCode = nextRequestCode % 0xfff0 + 1;
        pending.put(requestCode, answer);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Answer answer = pending.get(requestCode);
        if (answer != null) {
            pending.remove(requestCode);
            answer.onAnswer(permissions, grantResults);
        }
    }
}
