// Stand-in for the third-party analytics SDK set up at application start (not served): nothing
// to connect to, so initialisation does nothing.
package sdk;

import android.content.Context;

public final class ThirdPartySdk {
    private ThirdPartySdk() {
    }

    public static void init(Context context) {
    }
}
