/*
 * Saves the recommendations switch to shared preferences each time it changes.
 */
package com.wt.led.ui.settings

import android.content.SharedPreferences

/** Keeps the recommendations switch in prefs "config"/"recommendations". */
class RecommendationCheckListener(
    private val fragment: SettingsFragment,
    private val sp: SharedPreferences
) : (Boolean, Boolean) -> Unit {
    override fun invoke(checked: Boolean, fromUser: Boolean) {
        // apply writes in the background. fromUser is ignored, so changes made in code are saved
        // as well.
        sp.edit().putBoolean("recommendations", checked).apply()
    }
}
