/*
 * Reads the player's audio, subtitle and text-to-speech preferences from the injected
 * SharedPreferences, one fixed key per getter, each falling back to a default when its key is
 * absent.
 */
package be.pellatix.lfvp.libs.videoplayerview.internal;

import android.content.SharedPreferences;

public final class DefaultVideoPlayerViewSettingsDataSource {

  public final SharedPreferences sharedPreferences;

  public DefaultVideoPlayerViewSettingsDataSource(SharedPreferences sharedPreferences) {
    this.sharedPreferences = sharedPreferences;
  }

  /**
   * Returns null rather than false when the key was never written, so callers can tell an unset
   * preference from an explicit false; getBoolean alone could not show that, since it always
   * yields a value.
   */
  public final Boolean getPreferredAudioDescriptive() {
    SharedPreferences sharedPreferences = this.sharedPreferences;
    if (sharedPreferences.contains("preferredAudioDescriptive")) {
      return Boolean.valueOf(sharedPreferences.getBoolean("preferredAudioDescriptive", false));
    } else {
      return null;
    }
  }

  public final String getPreferredAudioLanguage() {
    return this.sharedPreferences.getString("preferredAudioLanguage", null);
  }

  public final boolean getPreferredSubtitlesDescriptive() {
    return this.sharedPreferences.getBoolean("preferredSubtitlesDescriptive", false);
  }

  /**
   * Unlike the other flags, subtitles count as enabled when no value is stored.
   */
  public final boolean getPreferredSubtitlesEnabled() {
    return this.sharedPreferences.getBoolean("preferredSubtitlesEnabled", true);
  }

  public final String getPreferredSubtitlesLanguage() {
    return this.sharedPreferences.getString("preferredSubtitlesLanguage", null);
  }

  public final boolean getSubtitleTtsEnabled() {
    return this.sharedPreferences.getBoolean("subtitleTtsEnabled", false);
  }
}
