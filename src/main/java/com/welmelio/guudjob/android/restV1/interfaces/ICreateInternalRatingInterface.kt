/*
 * Receiver that gets the created internal rating entity, never null.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.InternalRatingEntity

interface ICreateInternalRatingInterface : IRestInterface {
    fun onSuccess(entity: InternalRatingEntity)
}
