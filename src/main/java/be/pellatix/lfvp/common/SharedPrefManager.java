/*
 * Holds a SharedPreferences instance supplied at construction and exposes it as a public final
 * field.
 */
package be.pellatix.lfvp.common;

import android.content.SharedPreferences;

import androidx.compose.ui.text.font.AndroidFontLoader;

public final class SharedPrefManager {
    public final SharedPreferences prefs;


    public SharedPrefManager(SharedPreferences prefs, AndroidFontLoader builder) {
        this.prefs = prefs;
    }
}
