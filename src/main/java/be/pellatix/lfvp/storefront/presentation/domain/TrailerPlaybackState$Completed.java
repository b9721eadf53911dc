/*
 * Stateless Completed trailer state, shared as the single INSTANCE. equals treats every instance
 * of the class as equal, and hashCode returns a fixed constant that stays consistent with that.
 * toString returns the bare name.
 */
package be.pellatix.lfvp.storefront.presentation.domain;

import androidx.work.WorkContinuation;

public final class TrailerPlaybackState$Completed extends WorkContinuation {
   public static final TrailerPlaybackState$Completed INSTANCE;

   static {
      TrailerPlaybackState$Completed instance = new TrailerPlaybackState$Completed();
      INSTANCE = instance;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (!(other instanceof TrailerPlaybackState$Completed)) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return -119788798;
   }

   @Override
   public final String toString() {
      return "Completed";
   }
}
