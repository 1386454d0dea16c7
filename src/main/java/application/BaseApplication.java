/*
 * Stores the live application in a static field during onCreate, and the static checks reach
 * resources and the package manager through it. So every check except isIndra and isCepsa needs
 * onCreate to have run first; those two read only Guudjob.getAppId.
 */
package application;

import android.app.Application;
import android.content.pm.PackageManager;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.Guudjob;

/**
 * Base of the application class: the flavour checks that code calls statically. Tenant identity
 * comes from the build's app id, feature switches from boolean resources that each flavour can
 * override.
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate; before this, application is null and flag() or
        // isLocationSupported would throw NullPointerException.
        application = this;
    }

    private static boolean flag(int resId) {
        return application.getResources().getBoolean(resId);
    }

    public static boolean isIndra() {
        // Exact string match; any other app id gives false.
        return Guudjob.getAppId().equals("com.guudjob.indra");
    }

    public static boolean isCepsa() {
        return Guudjob.getAppId().equals("com.guudjob.cepsa");
    }

    /**
     * Whether single sign-on sends the identity provider's access token rather than the account
     * name.
     */
    public static boolean usesTokenLogin() {
        return flag(R.bool.flavor_uses_token_login);
    }

    public static boolean isLocationSupported() {
        // Asks the device rather than a resource, so the answer can differ between devices running
        // one flavour.
        return application.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION);
    }

    public static boolean isLocationFeatureEnabled() {
        return flag(R.bool.flavor_location_enabled);
    }

    public static boolean isChannelVariant() {
        return flag(R.bool.flavor_channel_variant);
    }

    public static boolean isAlternativeFlavor() {
        return flag(R.bool.flavor_alternative);
    }

    public static boolean isHeaderImageHidden() {
        return flag(R.bool.flavor_header_image_hidden);
    }
}
