/*
 * Keeps the app's local state in one private SharedPreferences file. An injected instance handles
 * unread counts and clearing, while static helpers take any Context and reopen the same file by
 * name, so both paths share keys. Stored values include onboarding flags, the accepted terms
 * version, the selected venue location, collected Wi-Fi SSIDs, and seconds-based timestamps that
 * throttle periodic checks. It also stores feed markers keyed by venue, location and user id.
 * Every write uses apply(), which updates memory at once and saves to disk in the background.
 */
package prilatia.net.optixapp.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.persistence.PersistenceMigration;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

/**
 * A wrapper for the system SharedPreferences to provide easier access to application specific
 * persistence settings
 */
public class PersistenceUtil {

    /**
     * Opened once in the constructor from the same file name the static helpers use; only the
     * instance methods read this field.
     */
    private final SharedPreferences prefs;

    public static final String ACCESS_REQUESTED_VENUE_ID = "access_requested_venue_id";
    private static final String WIFI_SSID_LIST = "wifi_ssid_list";
    public static final String ACCESS_REQUESTED_USER_ID = "access_requested_user_id";
    public static final String HAVE_SEEN_LATEST_FEED = "have_seen_latest_feed";
    /**
     * Holds an int location id; the getter falls back to -1 when nothing has been selected yet.
     */
    private static final String SELECTED_VENUE_LOCATION_ID = "prefs.selected_venue_location_id";
    public static final String LAST_SEEN_FEED_DATE_AND_VENUE = "last_seen_feed_date_and_venue";
    public static final String FIREBASE_TOKEN = "firebase_token";
    public static final String CONTACT_PERMISSION_AGREED = "contact_permission_agreed";
    public static final String REDUCE_ANIMATION = "reduce_animation";

    @SuppressWarnings("SpellCheckingInspection")
    private static final String ONBOARDING_WELCOME_FINISHED = "ONBOARDING_WELCOME_FINISHED";

    @SuppressWarnings("SpellCheckingInspection")
    private static final String ONBOARDING_FINISHED = "ONBOARDING_FINISHED";

    /**
     * A holder for the last version of the terms and conditions that the user has accepted
     */
    private static final String ACCEPTED_TERMS_AND_CONDITIONS_VERSION = "accepted_terms_and_conditions_version";

    private static final String PREF_REGION_UUID = "venue_region_uuid";
    public static final String SELF_ON_BOARDING_FINISHED = "onBoarding_done";
    public static final String ACTIVE_ON_BOARDING_FINISHED = "active_onBoarding_done";

    public static final String UPDATED_MEMBER_STATUS = "updated_member_status";

    public static final String SWITCHING_VENUE_ID = "switching_venue_id";

    public static final String SILENT_MODE_PERMISSION = "control_silent_mode";

    /**
     * Stored in whole seconds, not milliseconds. resetOnBoardingCheckTime sets it to -1, and
     * shouldCheckOnBoardingRequirement treats any value of zero or less as never checked.
     */
    private static final String LAST_ACTIVE_ON_BOARDING_CHECK_TIME = "last_on_boarding_check_time";

    /**
     * Same seconds-based scheme as the onboarding check time, but
     * shouldCheckWrongLocationRequirement uses a 12 hour window.
     */
    public static final String WRONG_LOCATION_SWITCHER_CHECK_TIME = "wrong_location_switcher_check_time";

    private static final String UNVERIFIED_PAYMENT_METHOD = "unverified_payment_method";

    @Inject
    public PersistenceUtil(final PrilatiaApplication app) {
        // Same file name as prefs(Context) and the static helpers, which is what lets instance and
        // static accessors see each other's values.
        prefs = app.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
        // Runs on every construction, after the main file is opened, handing a second preferences
        // file and the main one to PersistenceMigration.
        PersistenceMigration.migratePrefs(app.getSharedPreferences("PRILATIA_PREFS", Activity.MODE_PRIVATE), prefs);
    }

    private static final String UNREAD_CHAT_MESSAGE_COUNT = "unread_chat_message_count";
    private static final String UNREAD_PLANS_COUNT = "unread_plans_count";
    private static final String UNREAD_INVOICES_COUNT = "unread_invoices_count";


    /**
     * Removes unread counts, stored auth profile fields, onboarding and member-status flags, the
     * switching venue, and the animation and contact-permission flags in one editor, so they
     * disappear together. Keys not listed are kept: ONBOARDING_FINISHED, the accepted terms
     * version, the selected location, the Firebase token and the Wi-Fi list.
     */
    public void flush() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(UNREAD_CHAT_MESSAGE_COUNT);
        editor.remove(UNREAD_INVOICES_COUNT);
        editor.remove(UNREAD_PLANS_COUNT);

        editor.remove("optix_organization_id");
        editor.remove("auth_userId");
        editor.remove("auth_firstname");
        editor.remove("auth_lastname");
        editor.remove("auth_typeId");
        editor.remove("auth_title");
        editor.remove("auth_city");
        editor.remove("auth_imagePath");
        editor.remove("auth_imageLgPath");
        editor.remove("auth_imageXLgPath");
        editor.remove("auth_phone");
        editor.remove("auth_company");
        editor.remove("auth_memberId");
        editor.remove("auth_memberStatus");
        editor.remove("auth_anonymity");
        editor.remove("auth_accessToken");
        editor.remove("auth_status");
        editor.remove("last_check_time");
        editor.remove(SELF_ON_BOARDING_FINISHED);
        editor.remove(ACTIVE_ON_BOARDING_FINISHED);
        editor.remove(UPDATED_MEMBER_STATUS);
        editor.remove(SWITCHING_VENUE_ID);
        editor.remove(REDUCE_ANIMATION);

        editor.remove(ONBOARDING_WELCOME_FINISHED);
        editor.remove(CONTACT_PERMISSION_AGREED);
        editor.apply();
    }

    /**
     * Flushes the unread message count from the settings.
     */
    public void flushOnlyUnreadCount() {
        // Same three removals as the start of flush, applied together; every other key is left in
        // place.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(UNREAD_CHAT_MESSAGE_COUNT);
        editor.remove(UNREAD_INVOICES_COUNT);
        editor.remove(UNREAD_PLANS_COUNT);

        editor.apply();
    }

    /**
     * Returns the settings in the profile SharedPreferences
     *
     * @param context (application) used to get access to Android's settings
     * @return the settings for the profile
     */
    private static SharedPreferences prefs(final Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
    }

    /**
     * Sets that onboarding walkthrough has been finished
     *
     * @param context (application) used to get access to Android's settings
     */
    public static void finishOnboardingWelcome(final Context context) {
        prefs(context).edit().putBoolean(ONBOARDING_WELCOME_FINISHED, true).apply();
    }

    /**
     * @param context (application) used to get access to Android's settings
     * @return true if the onboarding walkthrough has been finished
     */
    public static boolean isOnboardingWelcomeFinished(final Context context) {
        return prefs(context).getBoolean(ONBOARDING_WELCOME_FINISHED, false);
    }

    /**
     * Sets that onboarding walkthrough has been finished
     *
     * @param context (application) used to get access to Android's settings
     */
    public static void finishOnboarding(final Context context) {
        prefs(context).edit().putBoolean(ONBOARDING_FINISHED, true).apply();
    }

    /**
     * @param context (application) used to get access to Android's settings
     * @return true if the onboarding walkthrough has been finished
     */
    public static boolean isOnboardingFinished(final Context context) {
        return prefs(context).getBoolean(ONBOARDING_FINISHED, false);
    }

    /**
     * Sets the count of the chat messages sent to user not yet read
     *
     * @param count the number of unread chat messages
     */
    public void setUnreadChatMessageCount(int count) {
        prefs.edit().putInt(UNREAD_CHAT_MESSAGE_COUNT, count).apply();
    }

    /**
     * get the count of the chat messages sent to user not yet read
     *
     * @return count
     */
    public int getUnreadMessageCount() {
        // Returns 0 when no count has been stored or after either flush method removed it.
        return prefs.getInt(UNREAD_CHAT_MESSAGE_COUNT, 0);
    }

    public static void setUnverifiedPaymentMethod(final Context context, boolean unverified) {
        prefs(context).edit().putBoolean(UNVERIFIED_PAYMENT_METHOD, unverified).apply();
    }

    public static boolean getUnverifiedPaymentMethod(final Context context) {
        return prefs(context).getBoolean(UNVERIFIED_PAYMENT_METHOD, false);
    }

    public static void clearVenueRegionUUID(final Context context) {
        prefs(context).edit().remove(PREF_REGION_UUID).apply();
    }

    /**
     * Sets the unread plans count
     *
     * @param context to access settings
     * @param count   the number of unread plans that belong to the user
     */
    public static void setUnreadPlansCount(final Context context, int count) {

        // Opens the file by its literal name instead of through prefs(context); it is the same
        // store either way.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(UNREAD_PLANS_COUNT, count);
        editor.apply();
    }

    /**
     * Returns the unread plans count
     *
     * @param context to access settings
     * @return the number of unread plans that belong to the user
     */
    public static int getUnreadPlansCount(final Context context) {
        // Returns 0 when unset or after flush removed the key.
        return context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE).getInt(UNREAD_PLANS_COUNT, 0);
    }

    /**
     * Sets the version of the terms and conditions that the user has accepted,
     * can be null
     *
     * @param context (application) used to get access to Android's settings
     * @param version the version of the terms and conditions
     */
    public static void setAcceptedTermsAndConditionsVersion(final Context context, String version) {
        // Passing null to putString removes the key, so the getter below then returns null.
        prefs(context).edit().putString(ACCEPTED_TERMS_AND_CONDITIONS_VERSION, version).apply();
    }

    /**
     * Returns the terms and conditions version that the user has accepted
     *
     * @param context (application) used to get access to Android's settings
     * @return the accepted version of the terms and conditions, or null if none
     */
    public static String getAcceptedTermsAndConditionsVersion(final Context context) {
        return prefs(context).getString(ACCEPTED_TERMS_AND_CONDITIONS_VERSION, null);
    }

    // keeps the stored location if it still belongs to the venue, otherwise selects the first one
    public static void setDefaultVenueLocationIdIfNotSelectedByUser(final Context context, List<VenueLocation> venueLocations)
        throws IllegalStateException {
        // The stored id is only matched when the key exists; a missing key skips straight to
        // choosing a default.
        if (prefs(context).contains(SELECTED_VENUE_LOCATION_ID)) {
            int selectedLocationId = prefs(context).getInt(SELECTED_VENUE_LOCATION_ID, -1);
            for (VenueLocation location : venueLocations) {
                // The stored id still belongs to this venue, so the user's choice is left alone.
                // Example: stored 7 with locations [3, 7] returns here; stored 9 falls through and
                // 3 is written.
                if (selectedLocationId == location.locationId) {
                    return;
                }
            }
        }

        // Reached when no id is stored or the stored one matched nothing. An empty list cannot
        // supply a default, so it throws even when an older id is stored.
        if (venueLocations.isEmpty()) {
            throw new IllegalStateException("Venue does not have any location.");
        }
        prefs(context).edit().putInt(SELECTED_VENUE_LOCATION_ID, venueLocations.get(0).locationId).apply();
    }

    /**
     * Writes the id without checking it against any venue's locations.
     */
    public static void selectVenueLocationId(final Context context, int locationId) {
        prefs(context).edit().putInt(SELECTED_VENUE_LOCATION_ID, locationId).apply();
    }

    /**
     * -1 means no location has been chosen or defaulted yet.
     */
    public static int getSelectedVenueLocationId(final Context context) {
        return prefs(context).getInt(SELECTED_VENUE_LOCATION_ID, -1);
    }

    public static boolean isOnBoardingDone(final Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE)
            .getBoolean(SELF_ON_BOARDING_FINISHED, false);
    }

    public static void setOnBoardingDone(final Context context, boolean onBoardingDone) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SELF_ON_BOARDING_FINISHED, onBoardingDone);
        editor.apply();
    }

    /**
     * Unlike the self onboarding flag, this defaults to true, so an unset value counts as done.
     */
    public static boolean isActiveOnBoardingDone(final Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE)
            .getBoolean(ACTIVE_ON_BOARDING_FINISHED, true);
    }

    public static void setActiveOnBoardingDone(final Context context, boolean onBoardingDone) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(ACTIVE_ON_BOARDING_FINISHED, onBoardingDone);
        editor.apply();
    }

    /**
     * Check if cancel time has been more than 6 hours away
     */
    public static boolean shouldCheckOnBoardingRequirement(final Context context) {
        // Compares whole seconds against a 6 hour window (21600 seconds). Example: stored 1000 and
        // now 22601 give a difference of 21601, so true. Now 22600 gives exactly 21600, which is
        // not greater, so false. A stored -1 or an absent key reaches the last branch and returns
        // true.
        long cancelTime = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE).getLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME, -1);
        if (cancelTime > 0 && (TimeUnit.MILLISECONDS.toSeconds(AppUtil.getCalendarInstance(context).getTimeInMillis())
            - cancelTime) > TimeUnit.HOURS.toSeconds(6)) {
            return true;
        } else if (cancelTime > 0) {
            return false;
        } else {
            // called when the first time we check
            return true;
        }
    }

    /**
     * Writing -1 makes the next shouldCheckOnBoardingRequirement call return true.
     */
    public static void resetOnBoardingCheckTime(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME, -1);
        editor.apply();
    }

    /**
     * Stores the current time in seconds from AppUtil's calendar, starting the 6 hour quiet
     * period.
     */
    public static void setOnBoardingCancelTime(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME, TimeUnit.MILLISECONDS.toSeconds(AppUtil.getCalendarInstance(context).getTimeInMillis()));
        editor.apply();
    }

    public static Set<String> getWifiSSIDList(final Context context) {
        // Returns a new empty set when nothing is stored; otherwise it is the set
        // SharedPreferences hands back, which callers must not modify.
        return context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE).getStringSet(WIFI_SSID_LIST, new HashSet<String>());
    }

    public static void setWifiSSIDList(final Context context, ArrayList<VenueLocation> venueLocations) {
        // nothing is stored when there are no venue locations
        if(venueLocations == null){
            return;
        }
        // An empty list still reaches the write below and replaces the stored set with an empty
        // one. The HashSet merges SSIDs shared by several locations into a single entry.
        Set<String> allWifiSSIDs = new HashSet<>();
        for(VenueLocation location : venueLocations) {
            // Locations without Wi-Fi presence data add nothing.
            if(location.wifiPresence == null) {
                continue;
            }
            for(String ssid: location.wifiPresence.getWifiList()) {
                allWifiSSIDs.add(ssid);
            }
        }
        final SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Replaces the whole stored set rather than merging with the previous one.
        editor.putStringSet(WIFI_SSID_LIST, allWifiSSIDs);
        editor.apply();
    }

    public static boolean getUpdatedMemberStatus(final Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE).getBoolean(UPDATED_MEMBER_STATUS, false);
    }

    /**
     * Only ever writes true; flush removes the key, which then reads back as false.
     */
    public static void updatedMemberStatus(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(UPDATED_MEMBER_STATUS, true);
        editor.apply();
    }

    public static boolean isInMiddleOfSwitchingVenue(final Context context) {
        // -1 is the unset value, so any venue id from 0 upward counts as a switch in progress.
        return getSwitchingVenueId(context) > -1;
    }

    public static int getSwitchingVenueId(final Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE).getInt(SWITCHING_VENUE_ID, -1);
    }

    public static void setSwitchingVenueId(final Context context, final int venueId) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(SWITCHING_VENUE_ID, venueId);
        editor.apply();
    }

    public static boolean getSilentModePermission(final Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE).getBoolean(SILENT_MODE_PERMISSION, false);
    }

    public static void setSilentModePermission(final Context context, boolean permission) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SILENT_MODE_PERMISSION, permission);
        editor.apply();
    }

    /**
     * Same logic as the onboarding check with a 12 hour window (43200 seconds). Last check at 5000
     * and now 48201 return true; now 48000 returns false; no stored time returns true.
     */
    public static boolean shouldCheckWrongLocationRequirement(final Context context) {
        long lastCheckTime = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE).getLong(WRONG_LOCATION_SWITCHER_CHECK_TIME, -1);
        if (lastCheckTime > 0 && (TimeUnit.MILLISECONDS.toSeconds(AppUtil.getCalendarInstance(context).getTimeInMillis())
            - lastCheckTime) > TimeUnit.HOURS.toSeconds(12)) {
            return true;
        } else if (lastCheckTime > 0) {
            return false;
        } else {
            // called when the first time we check
            return true;
        }
    }

    /**
     * Stores now in seconds, so shouldCheckWrongLocationRequirement stays false for the next 12
     * hours.
     */
    public static void setWrongLocationSwitcherCheckTime(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(WRONG_LOCATION_SWITCHER_CHECK_TIME, TimeUnit.MILLISECONDS.toSeconds(AppUtil.getCalendarInstance(context).getTimeInMillis()));
        editor.apply();
    }

    public static Long getLastSeenFeedDateForLocation(final Context context, int venueId, int locationId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
        // The user id is part of the key, so each signed-in user keeps separate feed markers on a
        // shared device.
        int userId = APIAuthService.getUserId(context);
        // A zero under the per-user key, whether absent or stored as 0, falls back to the
        // venue-only key, e.g. last_seen_feed_date_and_venue_5 for venue 5. If that key is also
        // missing, the result is 0.
        if (sharedPreferences.getLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId + "_" + locationId + "_" + userId, 0L) == 0) {
            return sharedPreferences.getLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId, 0L);
        } else {
            return sharedPreferences.getLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId + "_" + locationId + "_" + userId, 0L);
        }
    }

    /**
     * Writes only the per-user key, e.g. last_seen_feed_date_and_venue_5_12_77 for venue 5,
     * location 12, user 77.
     */
    public static void setLastSeenFeedDateForLocation(final Context context, long lastSeenFeedDate, int venueId, int locationId) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId + "_" + locationId + "_" +
            APIAuthService.getUserId(context), lastSeenFeedDate);
        editor.apply();
    }

    /**
     * Defaults to true, so a venue, location and user with no stored flag is treated as up to
     * date.
     */
    public static boolean getHaveSeenLatestFeed(final Context context, int venueId, int locationId) {
        return context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE)
            .getBoolean(HAVE_SEEN_LATEST_FEED + "_" + venueId + "_" + locationId + "_" + APIAuthService.getUserId(context), true);
    }

    public static void setHaveSeenLatestFeed(final Context context, int venueId, int locationId, boolean haveSeenLatestFeed) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(HAVE_SEEN_LATEST_FEED + "_" + venueId + "_" + locationId + "_" +
            APIAuthService.getUserId(context), haveSeenLatestFeed);
        editor.apply();
    }

    public static void setFireBaseToken(Context context, String token) {
        // Null or empty tokens are ignored and the earlier token is kept.
        if (token != null && !token.equals("")) {
            prefs(context).edit().putString(FIREBASE_TOKEN, token).apply();
        }
    }

    /**
     * Returns an empty string when no token has been saved.
     */
    public static String getFireBaseToken(Context context) {
        return prefs(context).getString(FIREBASE_TOKEN, "");
    }

    /**
     * @param context is the context
     * @return a boolean that indicates if user has made a "i agree" gesture for the contact access permission
     */
    public static boolean getContactPermissionAgreed(final Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE).getBoolean(CONTACT_PERMISSION_AGREED, false);
    }

    /**
     * @param context        is the context
     * @param contactsAgreed is whether user has made the "i agree" gesture for the contact access permission
     */
    public static void setContactPermissionAgreed(final Context context, boolean contactsAgreed) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(CONTACT_PERMISSION_AGREED, contactsAgreed);
        editor.apply();
    }

    /**
     * Only one venue and user pair is stored, and both must match. Example: stored 5 and 77 match
     * (5, 77) but not (5, 78).
     */
    public static boolean isAccessRequested(final Context context, final int venueId, final int userId) {
        final SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
        final int requestedVenueId = prefs.getInt(ACCESS_REQUESTED_VENUE_ID, -1);
        final int requestedUserId = prefs.getInt(ACCESS_REQUESTED_USER_ID, -1);

        return requestedVenueId == venueId && requestedUserId == userId;
    }

    /**
     * Overwrites any earlier pair, so only the most recent request is remembered.
     */
    public static void setAccessRequestedInfo(final Context context, final int venueId, final int userId) {
        final SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.duoworks", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(ACCESS_REQUESTED_VENUE_ID, venueId);
        editor.putInt(ACCESS_REQUESTED_USER_ID, userId);
        editor.apply();
    }

    /**
     * Always returns true; no stored setting is consulted.
     */
    public static boolean getReduceAnimationSetting(final Context context) {
        return true;
    }
}
