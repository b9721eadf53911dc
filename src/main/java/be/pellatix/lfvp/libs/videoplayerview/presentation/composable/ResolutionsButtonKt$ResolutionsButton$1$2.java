/*
 * Composable content lambda for the resolutions button's popup, with two bodies chosen by classId:
 * 0 shows the mobile resolutions popup menu and 1 the TV one. Both read the shared showPopup state
 * to decide visibility and remember a dismiss callback that closes over that state and the
 * caller's dismiss handler, so recompositions reuse one callback until the handler changes. The TV
 * body also remembers a wrapped selection callback, while the mobile body passes
 * onResolutionSelected straight through. Each body skips itself when Compose reports no changed
 * input and the composer is skipping.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable;

import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.Updater;
import androidx.core.widget.EdgeEffectCompat;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResolutionsButtonKt$ResolutionsButton$1$2 implements Function2 {

  /**
   * Fixed by the constructor used: 0 selects the mobile body and 1 the TV body, which the switch
   * reaches through its default branch.
   */
  public final int classId;
  public final Set resolutions;

  public final PlayerState$Resolution selectedResolution;

  public final Function1 onResolutionSelected;

  public final Function0 onPopupMenuDismissed;

  public final MutableState showPopupDelegate;

  public ResolutionsButtonKt$ResolutionsButton$1$2( Set resolutions, PlayerState$Resolution selectedResolution, Function1 onResolutionSelected, Function0 onPopupMenuDismissed, MutableState showPopupDelegate) {
    this.classId = 0;
    this.resolutions = resolutions;
    this.selectedResolution = selectedResolution;
    this.onResolutionSelected = onResolutionSelected;
    this.onPopupMenuDismissed = onPopupMenuDismissed;
    this.showPopupDelegate = showPopupDelegate;
  }

  /**
   * Sets the same fields as the first constructor with the arguments in another order; only
   * classId tells the two apart.
   */
  public ResolutionsButtonKt$ResolutionsButton$1$2( PlayerState$Resolution selectedResolution, Set resolutions, Function0 onPopupMenuDismissed, Function1 onResolutionSelected, MutableState showPopupDelegate ) {
    this.classId = 1;
    this.selectedResolution = selectedResolution;
    this.resolutions = resolutions;
    this.onPopupMenuDismissed = onPopupMenuDismissed;
    this.onResolutionSelected = onResolutionSelected;
    this.showPopupDelegate = showPopupDelegate;
  }

  @Override
  public final Object invoke(Object composer, Object any) {
    switch (this.classId) {
      case 0: {
          NeverEqualPolicy emptyMarker;
          ComposerImpl composerImpl = (ComposerImpl) composer;
          boolean skippable = true;
          // The low two bits of the changed argument equal 2 only when Compose reports that no
          // input changed; only then, and only while the composer is skipping, is the body
          // skipped.
          if ((((Number) any).intValue() & 3) != 2) {
              skippable = false;
          }
          if (skippable && composerImpl.getSkipping()) {
              composerImpl.skipToGroupEnd();
              return Unit.INSTANCE;
          }
          if (Updater.isTraceInProgress()) {
              Updater.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ResolutionsButton.<anonymous>.<anonymous> (ResolutionsButton.kt:38)");
          }
          MutableState showPopup = this.showPopupDelegate;
          boolean booleanValue = ((Boolean) showPopup.getValue()).booleanValue();
          // A replace group with its own key keeps the remembered dismiss callback in a fixed slot
          // across recompositions.
          composerImpl.startReplaceGroup(1616385083);
          Function0 onDismissed = this.onPopupMenuDismissed;
          boolean changed = composerImpl.changed(onDismissed);
          Object rememberedValue = composerImpl.rememberedValue();
          emptyMarker = Composer$Companion.Empty;
          // The callback is rebuilt when the dismiss handler changed or on first composition, when
          // the slot still holds the Empty marker; otherwise the stored instance is reused.
          if (changed || rememberedValue == emptyMarker) {
              rememberedValue = new SubtitlesButtonKt$$ExternalSyntheticLambda0(onDismissed, showPopup, 2);
              composerImpl.updateRememberedValue(rememberedValue);
          }
          Function0 onDismissRequest = (Function0) rememberedValue;
          // Closes the replace group before the menu call, so the menu's own groups are not nested
          // inside it.
          composerImpl.end(false);
          // Visibility comes from the state read above, so a change to showPopup recomposes this
          // body.
          EdgeEffectCompat.MobileResolutionsPopupMenu(0, composerImpl, this.selectedResolution, this.resolutions, onDismissRequest, this.onResolutionSelected, booleanValue);
          if (Updater.isTraceInProgress()) {
              Updater.traceEventEnd();
          }
          return Unit.INSTANCE;
      }

      default: {
          NeverEqualPolicy emptyMarker;
          ComposerImpl composerImpl = (ComposerImpl) composer;
          boolean skippable = true;
          if ((((Number) any).intValue() & 3) != 2) {
              skippable = false;
          }
          if (skippable && composerImpl.getSkipping()) {
              composerImpl.skipToGroupEnd();
              return Unit.INSTANCE;
          }
          if (Updater.isTraceInProgress()) {
              Updater.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ResolutionsButton.<anonymous>.<anonymous> (ResolutionsButton.kt:49)");
          }
          MutableState showPopup = this.showPopupDelegate;
          boolean booleanValue = ((Boolean) showPopup.getValue()).booleanValue();
          composerImpl.startReplaceGroup(1616393947);
          Function0 onDismissed = this.onPopupMenuDismissed;
          boolean changed = composerImpl.changed(onDismissed);
          Object rememberedValue = composerImpl.rememberedValue();
          emptyMarker = Composer$Companion.Empty;
          if (changed || rememberedValue == emptyMarker) {
              rememberedValue = new SubtitlesButtonKt$$ExternalSyntheticLambda0(onDismissed, showPopup, 3);
              composerImpl.updateRememberedValue(rememberedValue);
          }
          Function0 onDismissRequest = (Function0) rememberedValue;
          composerImpl.end(false);
          // The TV branch also remembers a selection callback keyed on onResolutionSelected and
          // onPopupMenuDismissed that wraps it with showPopup and reports the dismissal. It uses a
          // separate group, so its slot does not collide with the dismiss callback.
          composerImpl.startReplaceGroup(1616397725);
          Function1 selectionCallback = this.onResolutionSelected;
          // The non-short-circuit | makes both changed calls run, so each key is recorded in the
          // slot table on every composition; with || the second would be skipped whenever the
          // first returned true.
          boolean changedSelection = composerImpl.changed(selectionCallback) | composerImpl.changed(onDismissed);
          Object rememberedSelection = composerImpl.rememberedValue();
          if (changedSelection || rememberedSelection == emptyMarker) {
              rememberedSelection = new SubtitlesButtonKt$SubtitlesButton$1$3$$ExternalSyntheticLambda1(selectionCallback, showPopup, 1, onDismissed);
              composerImpl.updateRememberedValue(rememberedSelection);
          }
          Function1 onSelect = (Function1) rememberedSelection;
          composerImpl.end(false);
          // Unlike the mobile body, the menu receives the remembered wrapper rather than
          // onResolutionSelected itself.
          EdgeEffectCompat.TvResolutionsPopupMenu(0, composerImpl, this.selectedResolution, this.resolutions, onDismissRequest, onSelect, booleanValue);
          if (Updater.isTraceInProgress()) {
              Updater.traceEventEnd();
          }
          return Unit.INSTANCE;
      }
    }
  }
}
