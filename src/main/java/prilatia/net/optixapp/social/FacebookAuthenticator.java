/*
 * Builds a click listener that opens LoginSsoV2Activity with a social sign-in address chosen from
 * the venue's type. The inherited activity field is used both to build the Intent and to start it,
 * and the address travels as the "url" extra.
 */
package prilatia.net.optixapp.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import prilatia.net.optixapp.login.LoginSsoV2Activity;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Authenticates the user with their Facebook credentials.
 */
public class FacebookAuthenticator extends SocialAuthenticator {

    public FacebookAuthenticator(Activity activity, SocialCallback callback) {
        super(activity, callback);
    }

    public View.OnClickListener loginClickListener(final VenueRepository venue) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url;
                // The container check runs first, so a venue that is both container and network
                // gets the anonymous endpoint. Network venues use the regular endpoint with a
                // fixed state prefix. Any other venue puts its own id before the suffix: id 42
                // gives state 42:facebookV2.
                if (venue.isOptixContainer()) {
                    url = "https://service.example/api/auth/web/anonsocial?state=14716:facebookV2";
                } else if (venue.isNetwork()) {
                    url = "https://service.example/api/auth/web/social?state=14716:facebookV2";
                } else {
                    url = "https://service.example/api/auth/web/social?state=" + venue.getVenueId() + ":facebookV2";
                }

                Intent intent = new Intent(activity, LoginSsoV2Activity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }
        };
    }
}
