/*
 * Robolectric tests that fix how PersistenceUtil keeps its values in the settings file that
 * APIAuthService also reads. Each test drives the util through its methods, then checks the
 * results through its getters or by reading raw keys of the same file, so key names and stored
 * types are part of what is tested. Several values are kept per signed-in user, and the tests
 * switch users by writing "auth_userId" directly. The defaults asserted at the start of tests hold
 * only when each test begins with empty settings.
 */
package prilatia.net.optixapp.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;
import prilatia.net.optixapp.venue.venueLocation.WifiPresence;

@RunWith(RobolectricTestRunner.class)
public class PersistenceUtilTest {

    private PrilatiaApplication app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        // Uses the same file name and mode as APIAuthService.getUserId, so a user id written here
        // is the one the util sees.
        prefs = app.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
    }

    private static VenueLocation location(int id, String... ssids) {
        VenueLocation location = new VenueLocation();
        location.locationId = id;
        // An empty SSID list gives a null wifiPresence, the form VenueLocation documents for a
        // location without Wi-Fi.
        location.wifiPresence = ssids.length == 0 ? null : new WifiPresence(Arrays.asList(ssids));
        return location;
    }

    private static long nowSeconds() {
        // Check times are kept in whole seconds since the epoch, so the back-dated values written
        // by the tests must use the same unit.
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }

    /**
     * Constructing PersistenceUtil is enough to move the old "PRILATIA_PREFS" entries into the
     * current file; the int, the string set and the boolean keep their types, and the old file
     * ends up empty.
     */
    @Test
    public void constructionMigratesOldSettings() {
        SharedPreferences old = app.getSharedPreferences("PRILATIA_PREFS", Activity.MODE_PRIVATE);
        old.edit().putInt("auth_userId", 12).putStringSet("wifi_ssid_list", Collections.singleton("a"))
            .putBoolean("ONBOARDING_FINISHED", true).apply();

        new PersistenceUtil(app);

        assertTrue(old.getAll().isEmpty());
        assertTrue(PersistenceUtil.isOnboardingFinished(app));
        assertEquals(Collections.singleton("a"), PersistenceUtil.getWifiSSIDList(app));
        assertEquals(12, prefs.getInt("auth_userId", -1));
    }

    /**
     * flushOnlyUnreadCount zeroes only the chat and plans counts. flush then drops user data (id,
     * token, contact permission, onboarding welcome) but keeps onboarding finished, the terms
     * version, the selected location and the feed dates.
     */
    @Test
    public void flushRemovesUserDataAndKeepsTheRest() {
        PersistenceUtil util = new PersistenceUtil(app);
        prefs.edit().putInt("auth_userId", 12).putString("auth_accessToken", "t").apply();
        util.setUnreadChatMessageCount(3);
        PersistenceUtil.setUnreadPlansCount(app, 4);
        PersistenceUtil.setContactPermissionAgreed(app, true);
        PersistenceUtil.finishOnboardingWelcome(app);
        PersistenceUtil.finishOnboarding(app);
        PersistenceUtil.setAcceptedTermsAndConditionsVersion(app, "2");
        PersistenceUtil.selectVenueLocationId(app, 7);
        PersistenceUtil.setLastSeenFeedDateForLocation(app, 100L, 5, 7);

        util.flushOnlyUnreadCount();
        assertEquals(0, util.getUnreadMessageCount());
        assertEquals(0, PersistenceUtil.getUnreadPlansCount(app));
        assertTrue(PersistenceUtil.getContactPermissionAgreed(app));

        util.flush();
        assertFalse(prefs.contains("auth_userId"));
        assertFalse(prefs.contains("auth_accessToken"));
        assertFalse(PersistenceUtil.getContactPermissionAgreed(app));
        assertFalse(PersistenceUtil.isOnboardingWelcomeFinished(app));
        assertTrue(PersistenceUtil.isOnboardingFinished(app));
        assertEquals("2", PersistenceUtil.getAcceptedTermsAndConditionsVersion(app));
        assertEquals(7, PersistenceUtil.getSelectedVenueLocationId(app));
        // The feed key ends with the two ids and the user id in call order: (5, 7) with user 12
        // gives "_5_7_12". The key survives flush even though the user id itself is removed.
        assertEquals(100L, prefs.getLong("last_seen_feed_date_and_venue_5_7_12", 0L));
    }

    @Test
    public void unreadCountsShareTheStaticFile() {
        PersistenceUtil util = new PersistenceUtil(app);
        assertEquals(0, util.getUnreadMessageCount());
        util.setUnreadChatMessageCount(3);
        PersistenceUtil.setUnreadPlansCount(app, 4);
        // A fresh instance reads 3, so the chat count lives in the file, not in the instance that
        // set it.
        assertEquals(3, new PersistenceUtil(app).getUnreadMessageCount());
        assertEquals(4, PersistenceUtil.getUnreadPlansCount(app));
    }

    /**
     * Each flag has its own key. Finishing the welcome step leaves onboarding unfinished, and
     * active onboarding counts as done until it is set false.
     */
    @Test
    public void onboardingFlagsDefaults() {
        assertFalse(PersistenceUtil.isOnboardingWelcomeFinished(app));
        assertFalse(PersistenceUtil.isOnboardingFinished(app));
        assertFalse(PersistenceUtil.isOnBoardingDone(app));
        assertTrue(PersistenceUtil.isActiveOnBoardingDone(app));
        PersistenceUtil.finishOnboardingWelcome(app);
        PersistenceUtil.setOnBoardingDone(app, true);
        PersistenceUtil.setActiveOnBoardingDone(app, false);
        assertTrue(PersistenceUtil.isOnboardingWelcomeFinished(app));
        assertFalse(PersistenceUtil.isOnboardingFinished(app));
        assertTrue(PersistenceUtil.isOnBoardingDone(app));
        assertFalse(PersistenceUtil.isActiveOnBoardingDone(app));
    }

    @Test
    public void timedRechecksFollowTheirWindows() {
        // With no check time stored, the onboarding check is due.
        assertTrue(PersistenceUtil.shouldCheckOnBoardingRequirement(app));
        PersistenceUtil.setOnBoardingCancelTime(app);
        assertFalse(PersistenceUtil.shouldCheckOnBoardingRequirement(app));
        prefs.edit().putLong("last_on_boarding_check_time", nowSeconds() - TimeUnit.HOURS.toSeconds(5)).apply();
        // Five hours after a cancel the check is still not due, but after seven hours it is, so
        // its window lies between the two.
        assertFalse(PersistenceUtil.shouldCheckOnBoardingRequirement(app));
        prefs.edit().putLong("last_on_boarding_check_time", nowSeconds() - TimeUnit.HOURS.toSeconds(7)).apply();
        assertTrue(PersistenceUtil.shouldCheckOnBoardingRequirement(app));
        PersistenceUtil.setOnBoardingCancelTime(app);
        // Resetting clears the stored time, so the check is due at once even right after a cancel.
        PersistenceUtil.resetOnBoardingCheckTime(app);
        assertTrue(PersistenceUtil.shouldCheckOnBoardingRequirement(app));

        assertTrue(PersistenceUtil.shouldCheckWrongLocationRequirement(app));
        PersistenceUtil.setWrongLocationSwitcherCheckTime(app);
        assertFalse(PersistenceUtil.shouldCheckWrongLocationRequirement(app));
        prefs.edit().putLong("wrong_location_switcher_check_time", nowSeconds() - TimeUnit.HOURS.toSeconds(11)).apply();
        // The wrong-location check uses a longer window, lying between eleven and thirteen hours.
        assertFalse(PersistenceUtil.shouldCheckWrongLocationRequirement(app));
        prefs.edit().putLong("wrong_location_switcher_check_time", nowSeconds() - TimeUnit.HOURS.toSeconds(13)).apply();
        assertTrue(PersistenceUtil.shouldCheckWrongLocationRequirement(app));
    }

    @Test
    public void termsVersionNullClears() {
        assertNull(PersistenceUtil.getAcceptedTermsAndConditionsVersion(app));
        PersistenceUtil.setAcceptedTermsAndConditionsVersion(app, "3");
        assertEquals("3", PersistenceUtil.getAcceptedTermsAndConditionsVersion(app));
        // Passing null removes the stored version rather than storing anything, so the getter
        // falls back to null.
        PersistenceUtil.setAcceptedTermsAndConditionsVersion(app, null);
        assertNull(PersistenceUtil.getAcceptedTermsAndConditionsVersion(app));
    }

    @Test
    public void selectedLocationKeptOnlyWhileItBelongsToTheVenue() {
        // -1 means no location has been chosen.
        assertEquals(-1, PersistenceUtil.getSelectedVenueLocationId(app));
        // With nothing chosen, the first location of the list, id 1, is stored.
        PersistenceUtil.setDefaultVenueLocationIdIfNotSelectedByUser(app, Arrays.asList(location(1), location(2)));
        assertEquals(1, PersistenceUtil.getSelectedVenueLocationId(app));
        PersistenceUtil.selectVenueLocationId(app, 2);
        // A chosen id that is still in the list is kept.
        PersistenceUtil.setDefaultVenueLocationIdIfNotSelectedByUser(app, Arrays.asList(location(1), location(2)));
        assertEquals(2, PersistenceUtil.getSelectedVenueLocationId(app));
        // Id 2 is not among 3 and 4, so the first of them, 3, replaces it.
        PersistenceUtil.setDefaultVenueLocationIdIfNotSelectedByUser(app, Arrays.asList(location(3), location(4)));
        assertEquals(3, PersistenceUtil.getSelectedVenueLocationId(app));
        try {
            // An empty list has no first entry, so the call throws IllegalStateException and the
            // earlier choice of 3 stays.
            PersistenceUtil.setDefaultVenueLocationIdIfNotSelectedByUser(app, new ArrayList<VenueLocation>());
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(3, PersistenceUtil.getSelectedVenueLocationId(app));
        }
    }

    @Test
    public void wifiListIsTheUnionOfLocations() {
        // Location 2 has a null wifiPresence and is skipped, and "b" from locations 1 and 3 is
        // stored once, giving three SSIDs.
        PersistenceUtil.setWifiSSIDList(app, new ArrayList<>(Arrays.asList(location(1, "a", "b"), location(2), location(3, "b", "c"))));
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), PersistenceUtil.getWifiSSIDList(app));
        // A null list leaves the stored set as it was.
        PersistenceUtil.setWifiSSIDList(app, null);
        assertEquals(3, PersistenceUtil.getWifiSSIDList(app).size());
    }

    @Test
    public void venueSwitchMemberStatusAndAccessRequest() {
        assertFalse(PersistenceUtil.isInMiddleOfSwitchingVenue(app));
        // Id 0 still counts as switching, so 0 is not the value that means "not switching".
        PersistenceUtil.setSwitchingVenueId(app, 0);
        assertTrue(PersistenceUtil.isInMiddleOfSwitchingVenue(app));

        assertFalse(PersistenceUtil.getUpdatedMemberStatus(app));
        PersistenceUtil.updatedMemberStatus(app);
        assertTrue(PersistenceUtil.getUpdatedMemberStatus(app));

        PersistenceUtil.setAccessRequestedInfo(app, 5, 12);
        assertTrue(PersistenceUtil.isAccessRequested(app, 5, 12));
        // Only one request is remembered: (6, 12) replaces (5, 12), and a match needs both values
        // to agree.
        PersistenceUtil.setAccessRequestedInfo(app, 6, 12);
        assertFalse(PersistenceUtil.isAccessRequested(app, 5, 12));
        assertFalse(PersistenceUtil.isAccessRequested(app, 6, 13));
    }

    @Test
    public void feedIsKeptPerVenueLocationAndUser() {
        // The older key carrying only the first id serves as a fallback: with no per-user entry,
        // user 12 and later user 13 both read its 50.
        prefs.edit().putInt("auth_userId", 12).putLong("last_seen_feed_date_and_venue_5", 50L).apply();
        assertEquals(Long.valueOf(50L), PersistenceUtil.getLastSeenFeedDateForLocation(app, 5, 7));
        PersistenceUtil.setLastSeenFeedDateForLocation(app, 100L, 5, 7);
        assertEquals(Long.valueOf(100L), PersistenceUtil.getLastSeenFeedDateForLocation(app, 5, 7));
        // Switching to user 13 hides user 12's 100, and the fallback shows again.
        prefs.edit().putInt("auth_userId", 13).apply();
        assertEquals(Long.valueOf(50L), PersistenceUtil.getLastSeenFeedDateForLocation(app, 5, 7));

        // Seen-latest defaults to true; the false written while user 13 is signed in is not seen
        // by user 12.
        assertTrue(PersistenceUtil.getHaveSeenLatestFeed(app, 5, 7));
        PersistenceUtil.setHaveSeenLatestFeed(app, 5, 7, false);
        assertFalse(PersistenceUtil.getHaveSeenLatestFeed(app, 5, 7));
        prefs.edit().putInt("auth_userId", 12).apply();
        assertTrue(PersistenceUtil.getHaveSeenLatestFeed(app, 5, 7));
    }

    @Test
    public void tokenPermissionsAndFlags() {
        // The default is the empty string, and null or empty updates are ignored, so "t1" stays.
        assertEquals("", PersistenceUtil.getFireBaseToken(app));
        PersistenceUtil.setFireBaseToken(app, "t1");
        PersistenceUtil.setFireBaseToken(app, null);
        PersistenceUtil.setFireBaseToken(app, "");
        assertEquals("t1", PersistenceUtil.getFireBaseToken(app));

        PersistenceUtil.setContactPermissionAgreed(app, true);
        PersistenceUtil.setSilentModePermission(app, true);
        PersistenceUtil.setUnverifiedPaymentMethod(app, true);
        assertTrue(PersistenceUtil.getContactPermissionAgreed(app));
        assertTrue(PersistenceUtil.getSilentModePermission(app));
        assertTrue(PersistenceUtil.getUnverifiedPaymentMethod(app));

        prefs.edit().putString("venue_region_uuid", "r").apply();
        // Clearing removes the key entirely rather than writing an empty value.
        PersistenceUtil.clearVenueRegionUUID(app);
        assertFalse(prefs.contains("venue_region_uuid"));
        // The reduce-animation setting reads true when nothing is stored.
        assertTrue(PersistenceUtil.getReduceAnimationSetting(app));
    }
}
