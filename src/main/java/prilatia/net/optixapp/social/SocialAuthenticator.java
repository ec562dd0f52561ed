/*
 * Keeps the activity a social sign-in runs from and the callback it reports to, both fixed at
 * construction for subclasses.
 */
package prilatia.net.optixapp.social;

import android.app.Activity;

/**
 * The base of the social sign-in buttons.
 */
public abstract class SocialAuthenticator {

    protected final Activity activity;
    protected final SocialCallback callback;

    public SocialAuthenticator(Activity activity, SocialCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
