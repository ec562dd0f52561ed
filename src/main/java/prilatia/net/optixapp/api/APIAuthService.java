package prilatia.net.optixapp.api;

import android.app.Activity;
import android.content.Context;

/**
 * The signed-in user as stored in the app's settings. Signing in itself is done by the service.
 */
public class APIAuthService {

    /**
     * @param context (application) used to get access to Android's settings
     * @return the id of the signed-in user, or -1 when nobody is signed in
     */
    public static int getUserId(final Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE).getInt("auth_userId", -1);
    }
}
