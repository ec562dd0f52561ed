/*
 * Robolectric tests of the social sign-in path. A tap on the start screen's Facebook button starts
 * LoginSsoV2Activity, whose web view loads the address passed in the "url" extra. The second test
 * calls the click listener directly with hand-made VenueRepository values to show how the venue
 * flags choose the address path and state.
 */
package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.social.FacebookAuthenticator;
import prilatia.net.optixapp.venue.VenueRepository;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void startTapFacebookLoadsSignInPage() {
        // Confirms the test runs under the application class named in the manifest rather than a
        // default one.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PrilatiaApplication);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button button = login.findViewById(R.id.facebook_button);
        assertEquals("Facebook", button.getText().toString());

        button.performClick();
        // Robolectric records the started intent instead of launching it, so it is handed to the
        // next activity by hand.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginSsoV2Activity.class.getName(), intent.getComponent().getClassName());

        // Building from the captured intent gives LoginSsoV2Activity the same "url" extra, so the
        // loaded address is the one the button produced.
        LoginSsoV2Activity sso = Robolectric.buildActivity(LoginSsoV2Activity.class, intent).setup().get();
        WebView webView = sso.findViewById(R.id.web_view);
        assertEquals("https://service.example/api/auth/web/social?state=14716:facebookV2",
            shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void addressFollowsVenue() {
        String base = "https://service.example/api/auth/web/";
        // With optixContainer true the path is "anonsocial" and the state is 14716, whatever
        // network is (see the fourth row). With network alone the path stays "social" with 14716.
        // Only when both flags are false does the venue id 42 appear in the state.
        assertEquals(base + "anonsocial?state=14716:facebookV2", urlFor(new VenueRepository(42, true, false)));
        assertEquals(base + "social?state=14716:facebookV2", urlFor(new VenueRepository(42, false, true)));
        assertEquals(base + "social?state=42:facebookV2", urlFor(new VenueRepository(42, false, false)));
        assertEquals(base + "anonsocial?state=14716:facebookV2", urlFor(new VenueRepository(42, true, true)));
    }

    private static String urlFor(VenueRepository venue) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each call uses a fresh activity, and onClick(null) shows the listener works without the
        // clicked view.
        new FacebookAuthenticator(login, login).loginClickListener(venue).onClick(null);
        return shadowOf(login).getNextStartedActivity().getStringExtra("url");
    }
}
