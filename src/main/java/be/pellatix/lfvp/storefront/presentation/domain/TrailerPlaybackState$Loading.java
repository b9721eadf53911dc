/*
 * Stateless Loading trailer state, shared as the single INSTANCE. equals treats every instance of
 * the class as equal, and hashCode returns a fixed constant to match. toString returns the bare
 * name.
 */
package be.pellatix.lfvp.storefront.presentation.domain;

import androidx.work.WorkContinuation;

public final class TrailerPlaybackState$Loading extends WorkContinuation {
   public static final TrailerPlaybackState$Loading INSTANCE;

   static {
      TrailerPlaybackState$Loading instance = new TrailerPlaybackState$Loading();
      INSTANCE = instance;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (!(other instanceof TrailerPlaybackState$Loading)) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return -59779149;
   }

   @Override
   public final String toString() {
      return "Loading";
   }
}
