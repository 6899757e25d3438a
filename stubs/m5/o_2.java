/*
 * Stand-in for the storage Task under its shrunk name: the work runs on the main thread after the
 * call that made the task returns, then its success listeners (u) get the result, or its failure
 * listeners (t) the exception.
 */
package m5;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class o_2<T> {
    final List<q3.d_2> failureListeners = new ArrayList<>();
    final List<q3.e_2<? super T>> successListeners = new ArrayList<>();

    o_2(Callable<T> work) {
        new Handler(Looper.getMainLooper()).post(() -> {
            T result;
            try {
                result = work.call();
            } catch (Exception e) {
                for (q3.d_2 listener : failureListeners) {
                    listener.c(e);
                }
                return;
            }
            for (q3.e_2<? super T> listener : successListeners) {
                listener.b(result);
            }
        });
    }

    public o_2<T> t(q3.d_2 listener) {
        failureListeners.add(listener);
        return this;
    }

    public o_2<T> u(q3.e_2<? super T> listener) {
        successListeners.add(listener);
        return this;
    }
}
