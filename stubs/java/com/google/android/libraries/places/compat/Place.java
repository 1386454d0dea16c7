// Stand-in for Places compat (com.google.android.libraries.places:places-compat), which no registry serves:
// the members the app calls.
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    int TYPE_ESTABLISHMENT = 34;

    String getId();

    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
