/*
 * One restart-lambda class shared by three composables, selected by classId: 0 re-calls
 * TypesJVMKt.Toggle, 1 re-calls StorefrontContainerTopNavigationKt.TopNavigationItemText and 2
 * re-calls ExecutorCompat.SwimlaneEditButton. Each constructor stores its arguments in the generic
 * $first, $second and $third slots, and invoke casts them back to the types that constructor
 * accepted, so what a slot holds depends on classId. The int argument of invoke is never read.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable;

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.core.os.ExecutorCompat;

import be.pellatix.lfvp.designsystem.Text;
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontContainerTopNavigationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.TypesJVMKt;

public final class ToggleKt$$ExternalSyntheticLambda0 implements Function2 {

  public final int classId;
  /**
   * Passed as the leading boolean of every target call.
   */
  public final boolean $checked;

  public final Object $first;

  public final Object $second;

  public final Object $third;

  public final int $changed;

  public ToggleKt$$ExternalSyntheticLambda0( boolean $checked, Modifier modifier, MutableInteractionSourceImpl interactionSource, Function1 onCheckedChange, int changedFlags ) {
    this.classId = 0;
    this.$checked = $checked;
    this.$first = modifier;
    this.$second = interactionSource;
    this.$third = onCheckedChange;
    this.$changed = changedFlags;
  }

  /**
   * The int before changedFlags is accepted but not stored.
   */
  public ToggleKt$$ExternalSyntheticLambda0( Text text, Modifier$Companion companion, boolean $checked, MutableInteractionSourceImpl interactionSource, int unused, int changedFlags ) {
    this.classId = 1;
    this.$first = text;
    this.$third = companion;
    this.$checked = $checked;
    this.$second = interactionSource;
    this.$changed = changedFlags;
  }

  /**
   * Here $first holds the modifier and $third onClick, whereas in classId 1 $first is the text and
   * $third the companion, so the casts in invoke must follow this mapping.
   */
  public ToggleKt$$ExternalSyntheticLambda0( boolean $checked, Function0 onSwimlaneEdit, Function0 onClick, Modifier modifier, int changedFlags ) {
    this.classId = 2;
    this.$checked = $checked;
    this.$second = onSwimlaneEdit;
    this.$third = onClick;
    this.$first = modifier;
    this.$changed = changedFlags;
  }

  @Override
  public final Object invoke(Object composer, Object any) {
    switch (this.classId) {
      case 0:
          TypesJVMKt.Toggle(this.$checked, (Modifier) this.$first, (MutableInteractionSourceImpl) this.$second, (Function1) this.$third, (ComposerImpl) composer, Updater.updateChangedFlags(this.$changed | 1));
          return Unit.INSTANCE;

      case 1:
          // Unlike the other bodies, this one passes a normalised flag value of 1 and hands the
          // stored int over as a separate last argument instead of OR-ing it into the flags.
          StorefrontContainerTopNavigationKt.TopNavigationItemText((Text) this.$first, (Modifier$Companion) this.$third, this.$checked, (MutableInteractionSourceImpl) this.$second, (ComposerImpl) composer, Updater.updateChangedFlags(1), this.$changed);
          return Unit.INSTANCE;

      default:
          ExecutorCompat.SwimlaneEditButton(this.$checked, (Function0) this.$second, (Function0) this.$third, (Modifier) this.$first, (ComposerImpl) composer, Updater.updateChangedFlags(this.$changed | 1));
          return Unit.INSTANCE;
    }
  }
}
