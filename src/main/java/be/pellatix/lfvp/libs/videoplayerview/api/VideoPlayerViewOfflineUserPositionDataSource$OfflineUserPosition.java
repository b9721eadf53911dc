/*
 * An immutable pair of whole-second values, a playback position and the asset's total length,
 * compared and hashed by both values, so two instances holding equal numbers are interchangeable
 * in equality checks and as map keys.
 */
package be.pellatix.lfvp.libs.videoplayerview.api;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

public final class VideoPlayerViewOfflineUserPositionDataSource$OfflineUserPosition {

  /**
   * No range check is made: negative values or a position beyond the duration are stored as given.
   */
  public final int userPositionInSeconds;

  public final int assetDurationInSeconds;

  public VideoPlayerViewOfflineUserPositionDataSource$OfflineUserPosition(
      int userPositionInSeconds,
      int assetDurationInSeconds) {
    this.userPositionInSeconds = userPositionInSeconds;
    this.assetDurationInSeconds = assetDurationInSeconds;
  }

  public final int getAssetDurationInSeconds() {
    return this.assetDurationInSeconds;
  }

  public final int getUserPositionInSeconds() {
    return this.userPositionInSeconds;
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("OfflineUserPosition(userPositionInSeconds=");
    sb.append(this.userPositionInSeconds);
    sb.append(", assetDurationInSeconds=");
    return Anchor$$ExternalSyntheticOutline0.m(sb, this.assetDurationInSeconds, ")");
  }

  public final boolean equals(Object any) {
    if (this == any) {
      return true;
    }
    if (!(any instanceof VideoPlayerViewOfflineUserPositionDataSource$OfflineUserPosition)) {
      return false;
    }
    VideoPlayerViewOfflineUserPositionDataSource$OfflineUserPosition offlineUserPosition = (VideoPlayerViewOfflineUserPositionDataSource$OfflineUserPosition) any;
    if (this.userPositionInSeconds != offlineUserPosition.userPositionInSeconds) {
      return false;
    }
    return this.assetDurationInSeconds == offlineUserPosition.assetDurationInSeconds;
  }

  public final int hashCode() {
    // Integer.hashCode returns the int itself, so position 10 and duration 100 hash to 10 * 31 +
    // 100 = 410; this stays consistent with equals, which compares the same two fields.
    return Integer.hashCode(this.assetDurationInSeconds) + (Integer.hashCode(this.userPositionInSeconds) * 31);
  }
}
