package prilatia.net.optixapp.utilities;

import android.content.Context;

import java.util.Calendar;

public class AppUtil {

    /**
     * @param context (application) the app's context
     * @return a Calendar set to now
     */
    public static Calendar getCalendarInstance(final Context context) {
        return Calendar.getInstance();
    }
}
