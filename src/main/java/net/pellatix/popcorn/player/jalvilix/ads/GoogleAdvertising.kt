package net.pellatix.popcorn.player.jalvilix.ads

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * getId blocks, so call it off the main thread; there the client throws and this returns null.
 */
object GoogleAdvertising {

  /**
   * Blocking call that returns the Google advertising id, or null when ad tracking is limited
   * or the lookup fails.
   */
  fun getId(context: Context) = runCatching {
    AdvertisingIdClient.getAdvertisingIdInfo(context)
      ?.takeUnless { it.isLimitAdTrackingEnabled }
      ?.let { it.id }
  }.getOrNull()
}
