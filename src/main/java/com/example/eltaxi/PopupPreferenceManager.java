/*
 * Records which popup ids have been shown, as one boolean per id in a private SharedPreferences
 * file, keyed by a fixed prefix followed by the id. Writes use apply, so they reach disk
 * asynchronously, while reads see the in-memory value at once. clearAllPopupHistory empties the
 * whole file.
 */
package com.example.eltaxi;

import android.content.Context;
import android.content.SharedPreferences;

public class PopupPreferenceManager {
    private static final String PREF_NAME = "PopupPreferences";
    private static final String KEY_SHOWN_POPUPS = "shown_popups_";
    private SharedPreferences preferences;
    
    public PopupPreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
    
    public void markPopupAsShown(String popupId) {
        preferences.edit()
            .putBoolean(KEY_SHOWN_POPUPS + popupId, true)
            .apply();
    }
    
    public boolean isPopupShown(String popupId) {
        return preferences.getBoolean(KEY_SHOWN_POPUPS + popupId, false);
    }
    
    public void clearPopupHistory(String popupId) {
        preferences.edit()
            .remove(KEY_SHOWN_POPUPS + popupId)
            .apply();
    }
    
    public void clearAllPopupHistory() {
        preferences.edit().clear().apply();
    }
}
