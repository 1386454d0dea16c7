// Stand-in for the Facebook SDK login, a sign-in service that is not rebuilt here: no Facebook account is
// ever signed in on this device, so there is no current token and every login fails at once.
package com.facebook;

public final class FacebookRequestError {
    private final FacebookException exception;

    FacebookRequestError(FacebookException exception) {
        this.exception = exception;
    }

    public FacebookException getException() {
        return exception;
    }
}
