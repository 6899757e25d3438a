/*
 * Stand-in for the StorageTask: the work runs on the main thread after the call that made the task
 * returns, then its success listeners get the result, or its failure listeners the exception.
 */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class StorageTask<T> {
    final List<OnFailureListener> failureListeners = new ArrayList<>();
    final List<OnSuccessListener<? super T>> successListeners = new ArrayList<>();

    StorageTask(Callable<T> work) {
        new Handler(Looper.getMainLooper()).post(() -> {
            T result;
            try {
                result = work.call();
            } catch (Exception e) {
                for (OnFailureListener listener : failureListeners) {
                    listener.onFailure(e);
                }
                return;
            }
            for (OnSuccessListener<? super T> listener : successListeners) {
                listener.onSuccess(result);
            }
        });
    }

    public StorageTask<T> addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }

    public StorageTask<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        successListeners.add(listener);
        return this;
    }
}
