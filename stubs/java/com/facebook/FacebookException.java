// Stand-in for the Facebook SDK login, a sign-in service that is not rebuilt here: no Facebook account is
// ever signed in on this device, so there is no current token and every login fails at once.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
