/*
 * Groups five int identifiers for subscription screen texts, fixed once at construction.
 */
package be.pellatix.lfvp.subscription.api;

public final class SubscriptionStringProvider {
   public final int changeSubscriptionDescription;
   public final int changeSubscriptionTitle;
   public final int currentSubscriptionTitle;
   public final int otherSubscriptionTitle;
   public final int subscriptionTitle;

   /**
    * Parameters arrive as subscription, other, change title, change description, current. That
    * differs from the field order above, so positional callers must follow this order.
    */
   public SubscriptionStringProvider(final int subscriptionTitle, final int otherSubscriptionTitle, final int changeSubscriptionTitle, final int changeSubscriptionDescription, final int currentSubscriptionTitle) {
      this.subscriptionTitle = subscriptionTitle;
      this.otherSubscriptionTitle = otherSubscriptionTitle;
      this.changeSubscriptionTitle = changeSubscriptionTitle;
      this.changeSubscriptionDescription = changeSubscriptionDescription;
      this.currentSubscriptionTitle = currentSubscriptionTitle;
   }
}
