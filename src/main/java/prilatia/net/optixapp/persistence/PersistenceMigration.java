package prilatia.net.optixapp.persistence;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * Moves the settings that older versions of the app kept in another file into the current one.
 */
public class PersistenceMigration {

    /**
     * Copies every entry of the old settings into the current ones, keeping its key and type, then
     * clears the old settings. A second call therefore finds nothing to move.
     *
     * @param old   the settings written by older versions
     * @param prefs the current settings
     */
    @SuppressWarnings("unchecked")
    public static void migratePrefs(final SharedPreferences old, final SharedPreferences prefs) {
        Map<String, ?> entries = old.getAll();
        if (entries.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : entries.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Set) {
                editor.putStringSet(key, (Set<String>) value);
            }
        }
        editor.apply();
        old.edit().clear().apply();
    }
}
