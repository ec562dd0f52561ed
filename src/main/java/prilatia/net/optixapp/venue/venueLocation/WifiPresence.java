package prilatia.net.optixapp.venue.venueLocation;

import java.util.List;

/**
 * The Wi-Fi networks by which a location is recognised.
 */
public class WifiPresence {

    private final List<String> wifiList;

    public WifiPresence(List<String> wifiList) {
        this.wifiList = wifiList;
    }

    /**
     * @return the SSIDs of the location's Wi-Fi networks
     */
    public List<String> getWifiList() {
        return wifiList;
    }
}
