package prilatia.net.optixapp;

import android.app.Application;

/**
 * The application, named in the manifest. Its context holds the app's stored settings.
 */
public class PrilatiaApplication extends Application {
}
