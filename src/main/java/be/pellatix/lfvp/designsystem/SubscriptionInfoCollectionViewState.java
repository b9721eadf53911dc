/*
 * Value holder pairing an int title with a list of subscriptions, with equals, hashCode and
 * toString computed from both fields.
 */
package be.pellatix.lfvp.designsystem;

import java.util.ArrayList;

public final class SubscriptionInfoCollectionViewState {
   public final int title;
   /**
    * Raw ArrayList; the constructor keeps the caller's reference, so later changes to that list
    * show up in equals, hashCode and toString.
    */
   public final ArrayList subscriptions;

   public SubscriptionInfoCollectionViewState(int title, ArrayList subscriptions) {
      this.title = title;
      this.subscriptions = subscriptions;
   }

   public String toString() {
      return "SubscriptionInfoCollectionViewState(title=" + this.title + ", subscriptions=" + this.subscriptions + ")";
   }

   public int hashCode() {
      // Yields title*31 + list hash: title 2 with a list hashing to 5 gives 67. A null list throws
      // NullPointerException here and in equals.
      int result = Integer.hashCode(this.title);
      result = result * 31 + this.subscriptions.hashCode();
      return result;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SubscriptionInfoCollectionViewState)) {
         return false;
      } else {
         SubscriptionInfoCollectionViewState state = (SubscriptionInfoCollectionViewState)other;
         if (this.title != state.title) {
            return false;
         } else if (!this.subscriptions.equals(state.subscriptions)) {
            return false;
         } else {
            return true;
         }
      }
   }
}
