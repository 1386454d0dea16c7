// Stand-in for Places compat (com.google.android.libraries.places:places-compat), which no registry serves:
// the picker is Google Play services' autocomplete screen, opened by intent. Its result is read here from
// the extras "place_id", "place_name", "place_address", "place_latitude", "place_longitude" of the answer (as a test playing the picker gives them); an
// answer without them is no place, as for a cancelled pick.
package com.google.android.libraries.places.compat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.Place;

public class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;
    public static final int MODE_OVERLAY = 2;

    public static Place getPlace(Context context, Intent intent) {
        final String id = intent == null ? null : intent.getStringExtra("place_id");
        if (id == null) return null;
        final String name = intent.getStringExtra("place_name");
        final String address = intent.getStringExtra("place_address");
        final LatLng latLng = new LatLng(intent.getDoubleExtra("place_latitude", 0), intent.getDoubleExtra("place_longitude", 0));
        return new Place() {
            public String getId() { return id; }
            public CharSequence getName() { return name; }
            public CharSequence getAddress() { return address; }
            public LatLng getLatLng() { return latLng; }
        };
    }

    public static class IntentBuilder {
        private final int mode;
        private AutocompleteFilter filter;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            this.filter = filter;
            return this;
        }

        public Intent build(Activity activity) {
            Intent intent = new Intent("com.google.android.gms.location.places.ui.AUTOCOMPLETE")
                    .setPackage("com.google.android.gms")
                    .putExtra("mode", mode);
            if (filter != null) intent.putExtra("type_filter", filter.getTypeFilter());
            return intent;
        }
    }
}
