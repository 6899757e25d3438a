/*
 * Stand-in for the mobile-ads settings manager under its shrunk name, with the members
 * MainActivity.onCreate calls: a singleton with lock b, configuration f, manager c, flags d
 * (initializing) and e (initialized), listeners a; no ad service is reached.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class l0_2 {
    static l0_2 instance;

    public final List<OnInitializationCompleteListener> a = new ArrayList<>();
    public final Object b = new Object();
    public Manager c;
    public boolean d;
    public boolean e;
    public RequestConfiguration f = new RequestConfiguration(-1, -1, null, new ArrayList<>());
    public i3.fw0 g;

    /** The ad service's settings manager: here nothing is sent anywhere. */
    public static class Manager {
        public void u2(i3.vn listener) throws RemoteException {
        }

        public void r2(i3.ww adapters) throws RemoteException {
        }

        public void b() throws RemoteException {
        }

        public void R1(String appId, g3.b_2 wrapper) throws RemoteException {
        }
    }

    public static synchronized l0_2 a() {
        if (instance == null) {
            instance = new l0_2();
        }
        return instance;
    }

    public String b() {
        return "";
    }

    public void c() {
    }

    public void d(Context context) {
        if (c == null) {
            c = new Manager();
        }
    }
}
