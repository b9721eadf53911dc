/*
 * Renders the TV guide glow drawable as an Image with no content description that spans the full
 * width and scales to fill it. One shared INSTANCE serves every use, since the lambda captures
 * nothing. The painter comes from the storefront resource provider, read through the composer, and
 * tracing brackets the drawing when it is enabled.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.layout.ContentScale$Companion;

import be.pellatix.lfvp.storefront.presentation.StorefrontResourceProviderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.UStringsKt;

// Draws the TV guide glow image over the full available width.
public final class TvGuideTeaserGlowLambda implements Function2 {
   public static final TvGuideTeaserGlowLambda INSTANCE = new TvGuideTeaserGlowLambda();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ComposerImpl composer = (ComposerImpl)composerArg;
      // Skips drawing when the low two bits equal 2 and the composer allows skipping. For example,
      // changed 6 gives 6 & 3 = 2 and skips, while changed 3 gives 3 and draws.
      if ((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (Updater.isTraceInProgress()) {
            Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.ComposableSingletons$TvGuideTeaserKt.lambda-1.<anonymous> (TvGuideTeaser.kt:98)");
         }
         Modifier modifier = SizeKt.fillMaxWidth(Modifier$Companion.$$INSTANCE, 1.0F);
         ImageKt.Image(UStringsKt.painterResource(StorefrontResourceProviderKt.getStorefrontResourceProvider(composer).tvGuide.glow, composer, 0), null, modifier, null, ContentScale$Companion.FillWidth, 0.0F, null, composer, 25008, 104);
         if (Updater.isTraceInProgress()) {
            Updater.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
