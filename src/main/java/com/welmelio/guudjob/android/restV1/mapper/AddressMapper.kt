/*
 * Copies an address entity onto a new UserAddress. Id, raw address, city and country are copied
 * only when they are non-null.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.UserAddress
import com.welmelio.guudjob.android.restV1.entity.AddressEntity

object AddressMapper {

    /**
     * Absent texts stay unset on the model.
     */
    fun transformToModel(entity: AddressEntity): UserAddress = UserAddress().apply {
        entity.id?.let { setId(it) }
        entity.rawAddress?.let { setRawAddress(it) }
        entity.city?.let { setCity(it) }
        entity.country?.let { setCountry(it) }
        // The coordinates are copied without a null check, unlike the text fields above.
        setLatitude(entity.latitude)
        setLongitude(entity.longitude)
    }
}
