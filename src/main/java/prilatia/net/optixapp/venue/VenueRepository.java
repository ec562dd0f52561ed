/*
 * Immutable holder of the venue id and the optixContainer and network flags, all set once in the
 * constructor; LoginActivity fills it from resources, and the sign-in address depends on it.
 */
package prilatia.net.optixapp.venue;

/**
 * Holds the venue that the app belongs to.
 */
public class VenueRepository {

    private final int venueId;
    private final boolean optixContainer;
    private final boolean network;

    public VenueRepository(int venueId, boolean optixContainer, boolean network) {
        this.venueId = venueId;
        this.optixContainer = optixContainer;
        this.network = network;
    }

    public int getVenueId() {
        return venueId;
    }

    public boolean isOptixContainer() {
        return optixContainer;
    }

    public boolean isNetwork() {
        return network;
    }
}
