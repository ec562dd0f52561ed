/*
 * Shows the start screen and wires its Facebook button: the venue id and two venue flags are read
 * from resources into a VenueRepository, and a click listener built from them opens the web
 * sign-in screen.
 */
package prilatia.net.optixapp.login;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.social.FacebookAuthenticator;
import prilatia.net.optixapp.social.SocialCallback;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * The start screen: signs the user in to the app's venue.
 */
public class LoginActivity extends Activity implements SocialCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Resources res = getResources();
        VenueRepository venueRepository = new VenueRepository(res.getInteger(R.integer.venue_id),
            res.getBoolean(R.bool.venue_optix_container), res.getBoolean(R.bool.venue_network));
        // The activity goes in twice: once as the screen that starts the next one, and once as the
        // SocialCallback that results are reported to.
        FacebookAuthenticator facebookAuthenticator = new FacebookAuthenticator(this, this);
        findViewById(R.id.facebook_button).setOnClickListener(facebookAuthenticator.loginClickListener(venueRepository));
    }
}
