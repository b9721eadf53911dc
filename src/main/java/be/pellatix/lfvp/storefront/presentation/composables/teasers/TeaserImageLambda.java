/*
 * Stores every argument of one TeaserImage call so the call can be repeated later against a new
 * composer. invoke casts its first argument to ComposerImpl and ignores the second. It then hands
 * the stored values and the adjusted change flags to ViewBindings.TeaserImage and returns Unit.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers;

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Re-invokes TeaserImage with the captured arguments when its scope recomposes.
public final class TeaserImageLambda implements Function2 {
   public final String firstText;
   public final String secondText;
   public final androidx.compose.ui.Modifier modifier;
   public final String thirdText;
   public final String fourthText;
   public final MutableInteractionSourceImpl interactionSource;
   public final ComposableLambdaImpl content;
   /**
    * Change bits of the original call; invoke sets the force bit on them before each reuse.
    */
   public final int changed;
   /**
    * Passed through unchanged, so parameters that were defaulted in the original call stay
    * defaulted on the repeat.
    */
   public final int defaultFlags;

   public TeaserImageLambda(final String firstText, final String secondText, final androidx.compose.ui.Modifier modifier, final String thirdText, final String fourthText, final MutableInteractionSourceImpl interactionSource, final ComposableLambdaImpl content, final int changed, final int defaultFlags) {
      this.firstText = firstText;
      this.secondText = secondText;
      this.modifier = modifier;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.interactionSource = interactionSource;
      this.content = content;
      this.changed = changed;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object forceArg) {
      ComposerImpl composer = (ComposerImpl)composerArg;
      // Setting the lowest bit forces TeaserImage to run rather than skip, and updateChangedFlags
      // then rewrites the remaining bits for a restarted call.
      int updatedChanged = Updater.updateChangedFlags(this.changed | 1);
      ViewBindings.TeaserImage(this.firstText, this.secondText, this.modifier, this.thirdText, this.fourthText, this.interactionSource, this.content, composer, updatedChanged, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
