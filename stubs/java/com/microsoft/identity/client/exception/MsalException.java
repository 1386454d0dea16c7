// Stand-in for the Microsoft identity library (MSAL), a sign-in service that is not rebuilt here: the
// client is created from the app's config file, and every sign-in fails at once, so no account is ever signed in.
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {
    public MsalException(String message) {
        super(message);
    }
}
