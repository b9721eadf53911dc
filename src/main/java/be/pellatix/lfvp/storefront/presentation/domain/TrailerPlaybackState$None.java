/*
 * Stateless None trailer state, shared as the single INSTANCE. equals treats every instance of the
 * class as equal, and hashCode returns a fixed constant to match. toString returns the bare name.
 */
package be.pellatix.lfvp.storefront.presentation.domain;

import androidx.work.WorkContinuation;

public final class TrailerPlaybackState$None extends WorkContinuation {
   public static final TrailerPlaybackState$None INSTANCE;

   static {
      TrailerPlaybackState$None instance = new TrailerPlaybackState$None();
      INSTANCE = instance;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (!(other instanceof TrailerPlaybackState$None)) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return -1489361887;
   }

   @Override
   public final String toString() {
      return "None";
   }
}
