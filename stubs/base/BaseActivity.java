/*
 * Stand-in for the AppCompat activity under the name StatsActivity uses: e.h_2 with its action
 * bar as getBaseActionBar().
 */
package base;

public class BaseActivity extends e.h_2 {
    public BaseActionBar getBaseActionBar() {
        return r();
    }
}
