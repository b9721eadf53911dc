/*
 * Playing trailer state that carries whether the audio is muted, with value-style equality built
 * on that flag.
 */
package be.pellatix.lfvp.storefront.presentation.domain;

import androidx.work.WorkContinuation;

public final class TrailerPlaybackState$Playing extends WorkContinuation {
   public final boolean isMuted;

   public TrailerPlaybackState$Playing(final boolean isMuted) {
      this.isMuted = isMuted;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         if (other instanceof TrailerPlaybackState$Playing) {
            TrailerPlaybackState$Playing playing = (TrailerPlaybackState$Playing)other;
            // Equality rests only on the mute flag, so Playing(true) equals any other
            // Playing(true) but not Playing(false). hashCode uses the same flag so equal values
            // hash alike.
            if (this.isMuted == playing.isMuted) {
               result = true;
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.isMuted);
   }

   @Override
   public final String toString() {
      return "Playing(isMuted=" + this.isMuted + ")";
   }
}
