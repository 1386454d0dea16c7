/*
 * Receiver that gets one non-null chat entity on success.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.ChatEntity

interface IChatInterface : IRestInterface {
    fun onSuccess(chat: ChatEntity)
}
