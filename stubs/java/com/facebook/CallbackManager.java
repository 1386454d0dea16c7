// Stand-in for the Facebook SDK login, a sign-in service that is not rebuilt here: no Facebook account is
// ever signed in on this device, so there is no current token and every login fails at once.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // No Facebook screen is ever opened, so no activity result is ever Facebook's.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
