package prilatia.net.optixapp.social;

/**
 * Through this a social sign-in reports back to the screen that started it.
 */
public interface SocialCallback {
}
