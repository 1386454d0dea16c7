/*
 * Tags each incoming push intent with a drawable name before the Mixpanel GCM receiver handles it,
 * so the extra is set before super runs.
 */
package com.welmelio.guudjob.android.service

import android.content.Context
import android.content.Intent
import com.mixpanel.android.mpmetrics.GCMReceiver

class MixpanelGCMReceiver : GCMReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Notification icon used for the incoming push
        intent.putExtra("mp_icnm", "ic_guudjob_fab")
        super.onReceive(context, intent)
    }
}
