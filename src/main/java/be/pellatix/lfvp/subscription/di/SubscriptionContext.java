/*
 * Bundles the analytics callbacks, authentication repository and string provider that subscription
 * code needs, with value-style equality. equals compares the three fields in declaration order and
 * stops at the first mismatch. hashCode folds the same fields with multiplier 31, so equal
 * contexts hash alike, and toString lists all three.
 */
package be.pellatix.lfvp.subscription.di;

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository;

import be.pellatix.lfvp.components.push.DefaultPushCallbacks;
import be.pellatix.lfvp.subscription.api.SubscriptionStringProvider;

public final class SubscriptionContext {
   public final DefaultPushCallbacks analyticsTracker;
   public final DefaultAuthenticationRepository authenticationManager;
   public final SubscriptionStringProvider stringProvider;

   /**
    * Stores the given references as they are, with no null checks.
    */
   public SubscriptionContext(final DefaultPushCallbacks analyticsTracker, final DefaultAuthenticationRepository authenticationManager, final SubscriptionStringProvider stringProvider) {
      this.analyticsTracker = analyticsTracker;
      this.authenticationManager = authenticationManager;
      this.stringProvider = stringProvider;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         if (other instanceof SubscriptionContext) {
            SubscriptionContext context = (SubscriptionContext)other;
            DefaultPushCallbacks thisTracker = this.analyticsTracker;
            DefaultPushCallbacks otherTracker = context.analyticsTracker;
            // Calls equals on this context's own fields directly, so all three fields must be
            // non-null for equals and hashCode to work.
            if (thisTracker.equals(otherTracker)) {
               DefaultAuthenticationRepository thisManager = this.authenticationManager;
               DefaultAuthenticationRepository otherManager = context.authenticationManager;
               if (thisManager.equals(otherManager)) {
                  SubscriptionStringProvider thisProvider = this.stringProvider;
                  SubscriptionStringProvider otherProvider = context.stringProvider;
                  if (thisProvider.equals(otherProvider)) {
                     result = true;
                     return result;
                  }
               }
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Example: field hashes 1, 2 and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
      return (this.analyticsTracker.hashCode() * 31 + this.authenticationManager.hashCode()) * 31 + this.stringProvider.hashCode();
   }

   @Override
   public final String toString() {
      return "SubscriptionContext(analyticsTracker=" + this.analyticsTracker + ", authenticationManager=" + this.authenticationManager + ", stringProvider=" + this.stringProvider + ")";
   }
}
