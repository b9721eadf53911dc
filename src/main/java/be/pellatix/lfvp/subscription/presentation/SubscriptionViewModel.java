/*
 * Builds the subscription screen's state once, in the constructor, and records a screen view when
 * asked. The email comes from stored auth data. The current and other product lists are each
 * mapped, in order, to SubscriptionInfoViewState items. All three values go into one
 * MutableStateFlow. subscriptionScreenVisible sends a screenview event through the tracker held by
 * the analytics callbacks.
 */
package be.pellatix.lfvp.subscription.presentation;

import androidx.lifecycle.ViewModel;

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker;
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository;
import be.pellatix.lfvp.components.push.DefaultPushCallbacks;
import be.pellatix.lfvp.designsystem.SubscriptionInfoViewState;
import be.pellatix.lfvp.login.domain.AuthData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SubscriptionViewModel extends ViewModel {
   public final DefaultPushCallbacks subscriptionAnalyticsTracker;
   public final MutableStateFlow<SubscriptionScreenViewState> viewState;

   public SubscriptionViewModel(final SubscriptionScreenViewData data, final DefaultAuthenticationRepository authenticationManager, final DefaultPushCallbacks subscriptionAnalyticsTracker) {
      this.subscriptionAnalyticsTracker = subscriptionAnalyticsTracker;
      // Capacity hint for the second list when the source size is unknown; the first list uses the
      // same literal 10.
      byte defaultCapacity = 10;
      AuthData authData = authenticationManager.dataStore.loadAuthData();
      String email;
      // With no stored auth data the email is null rather than an error.
      if (authData != null) {
         email = authData.getUserInfo().getEmail();
      } else {
         email = null;
      }

      Iterable products = (Iterable)data.getCurrentProducts();
      Collection viewStates = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(products, 10)));
      Iterator iterator = products.iterator();

      while(iterator.hasNext()) {
         SubscriptionViewData item = (SubscriptionViewData)iterator.next();
         // Copies the name, logo URL, selling points and byline of each item, keeping source
         // order; the second list is built the same way.
         viewStates.add(new SubscriptionInfoViewState(item.getName(), item.getLogoUrl(), item.getUniqueSellingPoints(), item.getByline()));
      }

      List currentProducts = (List)viewStates;
      products = (Iterable)data.getOther();
      viewStates = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(products, defaultCapacity)));
      iterator = products.iterator();

      while(iterator.hasNext()) {
         SubscriptionViewData item = (SubscriptionViewData)iterator.next();
         viewStates.add(new SubscriptionInfoViewState(item.getName(), item.getLogoUrl(), item.getUniqueSellingPoints(), item.getByline()));
      }

      this.viewState = StateFlowKt.MutableStateFlow(new SubscriptionScreenViewState(email, currentProducts, (List)viewStates));
   }

   // Tracks a screen view of the subscription management screen.
   public final void subscriptionScreenVisible$subscription_release() {
      FirebaseAnalyticsEventTracker tracker = this.subscriptionAnalyticsTracker.getTracker();
      LinkedHashMap extras = new LinkedHashMap();
      // Default extras go in first, so the screen_name put below replaces any default stored under
      // that key.
      extras.putAll(tracker.getAnalyticsEventFactory().getDefaultExtrasProvider().provideDefaultExtras().toMap());
      extras.put("screen_name", "subscription_management");
      tracker.trackEvent("screenview", extras);
   }
}
