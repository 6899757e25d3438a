/*
 * Robolectric tests of ConnectionTracker. One expects two equal connections to be recorded once,
 * unbound through the stored one, and a b3.c0_2 to be bound without being recorded. The other
 * expects a service in a stopped package to be refused. Both get the tracker through b(), which
 * the first test expects to return the same instance each time, so each test clears tracker.a
 * before it starts.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTrackerTest {
    final Application context = RuntimeEnvironment.getApplication();

    /** A connection that equals every other one of its kind. */
    static class Connection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * Any two Connection objects are equal and share hash 1, so first and second below count
         * as the same key.
         */
        @Override
        public boolean equals(Object other) {
            return other instanceof Connection;
        }

        @Override
        public int hashCode() {
            return 1;
        }
    }

    /**
     * Builds an explicit intent for package p's component p.Service; for example, "x.y" gives
     * x.y/x.y.Service.
     */
    Intent service(String packageName) {
        return new Intent().setComponent(new ComponentName(packageName, packageName + ".Service"));
    }

    @Test
    public void connectionsAreRecordedOnceAndUnboundThroughTheStoredOne() {
        ConnectionTracker tracker = ConnectionTracker.b();
        assertSame(tracker, ConnectionTracker.b());
        // Cleared because the instance outlives each test, so entries left by the other test would
        // skew the size checks.
        tracker.a.clear();
        Intent intent = service(context.getPackageName());
        Connection first = new Connection();
        Connection second = new Connection();
        assertTrue(tracker.a(context, intent, first, Context.BIND_AUTO_CREATE));
        // The second, equal connection is expected to be accepted too, yet to leave a single entry
        // whose value is still first, and a logged duplicate warning.
        assertTrue(tracker.a(context, intent, second, Context.BIND_AUTO_CREATE));
        assertEquals(1, tracker.a.size());
        assertSame(first, tracker.a.get(second));
        assertTrue(ShadowLog.getLogsForTag("ConnectionTracker").get(0).msg
                .startsWith("Duplicate binding with the same ServiceConnection"));

        // Unbinding with second is expected to drop the entry and pass the stored first to the
        // context, as the shadow's unbound list shows.
        tracker.c(context, second);
        assertTrue(tracker.a.isEmpty());
        assertSame(first, shadowOf(context).getUnboundServiceConnections().get(0));
        // A repeat call with nothing recorded is expected to return without throwing.
        tracker.c(context, second);

        b3.c0_2 wrapped = new b3.c0_2() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // A b3.c0_2 is expected to be bound as given, with nothing added to tracker.a.
        assertTrue(tracker.a(context, intent, wrapped, Context.BIND_AUTO_CREATE));
        assertTrue(tracker.a.isEmpty());
        assertTrue(shadowOf(context).getBoundServiceConnections().contains(wrapped));
    }

    @Test
    public void aStoppedPackageIsRefused() {
        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "org.example.stopped";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = stopped.packageName;
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        // The shadow package manager now reports this package with FLAG_STOPPED set in its
        // application flags.
        shadowOf(context.getPackageManager()).installPackage(stopped);
        ConnectionTracker tracker = ConnectionTracker.b();
        tracker.a.clear();
        Connection connection = new Connection();
        // Refusal means false, no recorded entry, and no bind call reaching the context.
        assertFalse(tracker.a(context, service(stopped.packageName), connection, Context.BIND_AUTO_CREATE));
        assertTrue(tracker.a.isEmpty());
        assertTrue(shadowOf(context).getBoundServiceConnections().isEmpty());
    }
}
