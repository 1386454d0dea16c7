// Stand-in for the analytics service's push receiver (not served): it lets subclasses run and
// shows nothing, as no push service is connected here.
package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
