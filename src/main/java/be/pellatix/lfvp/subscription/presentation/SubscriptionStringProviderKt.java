/*
 * Exposes a SubscriptionStringProvider to composable content through a static composition local
 * created at class load with a default factory. The SubscriptionStringProvider composable binds
 * the given provider to that local for the duration of its content. It also registers a restart
 * block so that recomposition can repeat the call with the same arguments.
 */
package be.pellatix.lfvp.subscription.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ThreadMap_jvmKt;

import arrow.core.Partials$$ExternalSyntheticLambda1;

import be.pellatix.lfvp.profile.presentation.composable.ProfileResourceProviderContentLambda;
import be.pellatix.lfvp.storefront.presentation.view.TopNavigationViewLambda;
import be.pellatix.lfvp.subscription.api.SubscriptionStringProvider;

public abstract class SubscriptionStringProviderKt {
   public static final StaticProvidableCompositionLocal LocalSubscriptionComposableStringProvider;

   static {
      // Factory for the value that readers get when no SubscriptionStringProvider call encloses
      // them.
      TopNavigationViewLambda defaultFactory = new TopNavigationViewLambda(14);
      LocalSubscriptionComposableStringProvider = new StaticProvidableCompositionLocal(defaultFactory);
   }

   // Makes the given string provider available to the composed content.
   public static final void SubscriptionStringProvider(final SubscriptionStringProvider stringProvider, final ComposableLambdaImpl content, ComposerImpl composer, final int changed) {
      composer.startRestartGroup(923106625);
      // The provider bits are 4 when it changed and 2 when not, and a masked result of 18 means
      // skip. For example, changed 16 with an unchanged provider gives (2 | 16) & 0x13 = 18 and
      // skips, while a changed provider gives 16 and recomposes.
      if ((((composer.changed(stringProvider) ? 4 : 2) | changed) & 0x13) == 18 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (Updater.isTraceInProgress()) {
            Updater.traceEventStart("be.pellatix.lfvp.subscription.presentation.SubscriptionStringProvider (SubscriptionStringProvider.kt:9)");
         }

         Updater.CompositionLocalProvider(LocalSubscriptionComposableStringProvider.defaultProvidedValue$runtime_release(stringProvider), ThreadMap_jvmKt.rememberComposableLambda(2116702721, new ProfileResourceProviderContentLambda(content, 3), composer), composer, 56);
         if (Updater.isTraceInProgress()) {
            Updater.traceEventEnd();
         }
      }

      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new Partials$$ExternalSyntheticLambda1(stringProvider, content, changed, 13);
      }

   }
}
