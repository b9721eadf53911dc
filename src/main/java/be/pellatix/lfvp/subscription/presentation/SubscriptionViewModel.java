package be.pellatix.lfvp.subscription.presentation;

import androidx.compose.runtime.Stack;
import androidx.lifecycle.ViewModel;
import androidx.room.util.CursorUtil$$ExternalSyntheticOutline0;
import androidx.room.util.TableInfo$Index$$ExternalSyntheticOutline0;
import androidx.viewpager2.widget.FakeDrag;

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker;
import be.pellatix.lfvp.components.push.DefaultPushCallbacks;
import be.pellatix.lfvp.login.domain.AuthData;
import be.pellatix.lfvp.profile.domain.DetermineNextCompatibilityModeInteractorLambda;
import be.pellatix.vtmgo.VtmGoDependencyGraph;

import coil3.ComponentRegistry$Builder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt__IterablesKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowImpl;

public final class SubscriptionViewModel extends ViewModel {
   public final DefaultPushCallbacks subscriptionAnalyticsTracker;
   public final StateFlowImpl viewState;

   public SubscriptionViewModel(final SubscriptionScreenViewData data, final SubscriptionViewStateMakerLambda viewStateMaker, final DetermineNextCompatibilityModeInteractorLambda authenticationManagerProvider, final DefaultPushCallbacks subscriptionAnalyticsTracker) {
      this.subscriptionAnalyticsTracker = subscriptionAnalyticsTracker;
      byte defaultCapacity = 10;
      // Email comes from the stored auth data. When none is stored, the view state gets a null
      // email.
      AuthData authData = ((VtmGoDependencyGraph)((FakeDrag)authenticationManagerProvider.authenticationManager).mScrollEventAdapter).getAuthManager$appVtmGo_release().dataStore.loadAuthData();
      String email;
      if (authData != null) {
         email = authData.userInfo.getEmail();
      } else {
         email = null;
      }

      Iterable products = (Iterable)data.currentProducts;
      // Capacity is the source size when it is a Collection, otherwise 10. The source order is
      // kept.
      Collection viewStates = (Collection)(new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(products, 10)));
      Iterator iterator = products.iterator();

      while(iterator.hasNext()) {
         SubscriptionViewData item = (SubscriptionViewData)iterator.next();
         viewStates.add(new SubscriptionInfoViewState(item.name, item.logoUrl, item.uniqueSellingPoints, item.byline));
      }

      List currentProducts = (List)viewStates;
      // Applies the same mapping to the other products, collected into a fresh list.
      products = (Iterable)data.other;
      viewStates = (Collection)(new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(products, defaultCapacity)));
      iterator = products.iterator();

      while(iterator.hasNext()) {
         SubscriptionViewData item = (SubscriptionViewData)iterator.next();
         viewStates.add(new SubscriptionInfoViewState(item.name, item.logoUrl, item.uniqueSellingPoints, item.byline));
      }

      // The state is built once from the data and login present at construction.
      this.viewState = FlowKt.MutableStateFlow(new SubscriptionScreenViewState(email, currentProducts, (List)viewStates));
   }

   // Tracks a screen view of the subscription management screen.
   public final void subscriptionScreenVisible$subscription_release() {
      FirebaseAnalyticsEventTracker tracker = this.subscriptionAnalyticsTracker.tracker;
      Stack analyticsEventFactory = tracker.analyticsEventFactory;
      LinkedHashMap extras = CursorUtil$$ExternalSyntheticOutline0.m(analyticsEventFactory);
      extras.putAll(((ComponentRegistry$Builder)analyticsEventFactory.backing).provideDefaultExtras().toMap$analytics_events_release());
      extras.put("screen_name", "subscription_management");
      TableInfo$Index$$ExternalSyntheticOutline0.m("screenview", extras, tracker);
   }
}
