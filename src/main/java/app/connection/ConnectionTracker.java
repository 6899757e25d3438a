/*
 * Binds Android services through one shared instance and remembers which connections it bound, so
 * that it can unbind them later. `b()` creates the single instance on first use; `a` forwards to
 * `d` with the context's class name as the caller name. `d` refuses packages flagged as stopped.
 * For connections that are not `c0_2`, it records the connection in map `a` before binding and
 * drops the record if binding fails. `c` unbinds a recorded connection through its stored entry
 * and always removes the record; other connections are unbound directly. Unbind errors are ignored
 * on both paths.
 */
package app.connection;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import b3.c0_2;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.wrappers.Wrappers;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

public class ConnectionTracker {
    /* CREATED UNDER LOCK */
    @Nullable
    public static volatile ConnectionTracker c = null;
    /**
     * Lock object for `b()`. It is held only while the first instance is created and stored in
     * `c`.
     */
    public static final Object b = new Object();

    /* WE CREATE A BRAND NEW CONCURRENT HASHMAP */
    @RecentlyNonNull public ConcurrentHashMap<ServiceConnection, ServiceConnection> a = new ConcurrentHashMap();

    /**
     * Unbinds a connection while ignoring the argument, state and no-such-element errors that
     * `unbindService` can raise, so unbinding twice or unbinding a never-bound connection does not
     * throw.
     */
    @SuppressLint({"UntrackedBindService"})
    public void c(@RecentlyNonNull Context context, @RecentlyNonNull ServiceConnection serviceConnection) {
        /* ONLY UNWRAPPED CONNECTIONS ARE TRACKED */
        if (!(serviceConnection instanceof c0_2)) {

            /* PROCEED IF IT CONTAINS THE KEY */
            if (this.a.containsKey(serviceConnection)) {
                try {

                    /* GET EXISTING SERVICE CONNECTION */
                    ServiceConnection serviceConnection2 = this.a.get(serviceConnection);

                    try {

                        // The stored value is the same connection that `d` put in as its own key.
                        context.unbindService(serviceConnection2);
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                        /* DO NOTHING */
                    }
                } finally {
                    /* REMOVE CONNECTION */
                    this.a.remove(serviceConnection);
                }
                // Returning here keeps a tracked connection from being unbound a second time by
                // the plain path below.
                return;
            }
        }

        /* ATTEMPT TO UNBIND SERVICE AND CATCH EXCEPTIONS */
        try {
            // Reached for `c0_2` connections and for connections with no record in the map.
            context.unbindService(serviceConnection);

        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            /* DO NOTHING */

        }
    }

    /**
     * Returns `bindService`'s result, or false for a stopped package. The caller name only appears
     * in the duplicate-binding warning.
     */
    @SuppressLint({"UntrackedBindService"})
    public final boolean d(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int flags, boolean z) {
        ComponentName component = intent.getComponent();

        if (component != null) {
            String packageName = component.getPackageName();
            try {
                // If the flags carry FLAG_STOPPED, the package is treated as stopped and binding is
                // refused. NameNotFoundException skips this check and binding goes ahead.
                if ((Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags
                        & ApplicationInfo.FLAG_STOPPED) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // `c0_2` connections are bound without a record, so `c` later unbinds them on its plain
        // path.
        if (serviceConnection instanceof c0_2) {
            return context.bindService(intent, serviceConnection, flags);
        }
        ServiceConnection putIfAbsent = this.a.putIfAbsent(serviceConnection, serviceConnection);
        // `ConcurrentHashMap` matches keys by `equals`. Rebinding the very same instance finds
        // itself and logs nothing. Only an equal but distinct instance triggers the warning, and
        // the earlier instance stays stored.
        if (putIfAbsent != null && serviceConnection != putIfAbsent) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, callerName, intent.getAction()));
        }
        try {
            boolean bindService = context.bindService(intent, serviceConnection, flags);
            if (!bindService) {
                // The two-argument remove deletes the entry only while it still maps to this
                // connection.
                this.a.remove(serviceConnection, serviceConnection);
            }
            return bindService;
        } catch (Throwable e) {
            this.a.remove(serviceConnection, serviceConnection);
            // The record is dropped before the error propagates, so a binding that threw is never
            // left tracked.
            throw e;
        }
    }

    @RecentlyNonNull
    public static ConnectionTracker b() {
        // Double-checked locking: the volatile read skips the lock once `c` is set, and the second
        // check under the lock stops two threads from each creating an instance.
        if (c == null) {
            synchronized (b) {
                if (c == null) {
                    c = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = c;
        Preconditions.checkNotNull(connectionTracker);
        return connectionTracker;
    }

    public boolean a(@RecentlyNonNull Context context, @RecentlyNonNull Intent intent, @RecentlyNonNull ServiceConnection serviceConnection, int flags) {
        return d(context, context.getClass().getName(), intent, serviceConnection, flags, true);
    }

}
