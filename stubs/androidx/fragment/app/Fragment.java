/*
 * Stand-in for the AndroidX Fragment, with the shrunk member names the sources call: Q the root
 * view, O the called flag, j()/m() the host context, A() its resources, t() a layout inflater,
 * E(id) a string, F() whether it is added; T() is its pause and V() its resume.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends n_2 {
    public View Q;
    public boolean O;
    FragmentActivity host;

    public Context j() {
        return host;
    }

    public Context m() {
        return host;
    }

    public Resources A() {
        return host.getResources();
    }

    public LayoutInflater t() {
        return host.getLayoutInflater();
    }

    public String E(int resId) {
        return host.getString(resId);
    }

    public boolean F() {
        return host != null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void T() {
    }

    public void V() {
    }
}
