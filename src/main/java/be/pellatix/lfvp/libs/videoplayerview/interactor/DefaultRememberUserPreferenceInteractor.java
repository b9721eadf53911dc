/*
 * Holds the player settings data source passed to its constructor in a public final field and adds
 * no behaviour of its own, so any preference logic lives in that source.
 */
package be.pellatix.lfvp.libs.videoplayerview.interactor;

import be.pellatix.lfvp.libs.videoplayerview.internal.DefaultVideoPlayerViewSettingsDataSource;

public final class DefaultRememberUserPreferenceInteractor {

  public final DefaultVideoPlayerViewSettingsDataSource videoPlayerViewSettingsDataSource;

  public DefaultRememberUserPreferenceInteractor(DefaultVideoPlayerViewSettingsDataSource videoPlayerViewSettingsDataSource) {
    this.videoPlayerViewSettingsDataSource = videoPlayerViewSettingsDataSource;
  }
}
