// Stand-in for Places compat (com.google.android.libraries.places:places-compat), which no registry serves:
// the picker is Google Play services' autocomplete screen, opened by intent. Its result cannot be read
// without the library, so getPlace reports no place, as for a cancelled pick.
package com.google.android.libraries.places.compat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.Place;

public class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;
    public static final int MODE_OVERLAY = 2;

    public static Place getPlace(Context context, Intent intent) {
        return null;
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
