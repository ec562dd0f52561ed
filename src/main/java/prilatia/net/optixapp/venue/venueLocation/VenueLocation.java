package prilatia.net.optixapp.venue.venueLocation;

/**
 * A location of a venue.
 */
public class VenueLocation {

    public int locationId;

    /**
     * The Wi-Fi networks of the location, or null when it has none.
     */
    public WifiPresence wifiPresence;
}
