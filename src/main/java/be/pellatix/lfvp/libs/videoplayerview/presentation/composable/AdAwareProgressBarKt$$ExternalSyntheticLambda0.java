/*
 * Restart lambda that lets Compose re-run the ad-aware progress bar. The constructor stores every
 * argument of the original call together with its changed flags, and invoke, given a composer,
 * calls Strings.AdAwareProgressBar again with exactly those values, so a re-run sees what was
 * captured when the lambda was built.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable;

import androidx.compose.material.Strings;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdAwareProgressBarKt$$ExternalSyntheticLambda0 implements Function2 {

  /**
   * Typed as Object, so invoke casts it back to List, and a value that is not a List would fail
   * there with a ClassCastException.
   */
  public final Object adBreaks;

  public final List markers;

  public final boolean expanded;

  public final PlayerState$AdState adState;

  public final Function0 onClick;

  public final Function1 onSeek;

  public final Function1 onScrub;

  public final Function0 onRetry;

  public final Modifier modifier;

  public final double progress;

  public final double duration;

  public final int changedFlags;

  public AdAwareProgressBarKt$$ExternalSyntheticLambda0(
      double progress,
      double duration,
      List adBreaks,
      List markers,
      boolean expanded,
      PlayerState$AdState adState,
      Function0 onClick,
      Function1 onSeek,
      Function1 onScrub,
      Function0 onRetry,
      Modifier modifier,
      int changedFlags) {
    this.progress = progress;
    this.duration = duration;
    this.adBreaks = adBreaks;
    this.markers = markers;
    this.expanded = expanded;
    this.adState = adState;
    this.onClick = onClick;
    this.onSeek = onSeek;
    this.onScrub = onScrub;
    this.onRetry = onRetry;
    this.modifier = modifier;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composer, Object any) {
    ComposerImpl composerImpl = (ComposerImpl) composer;
    ((Integer) any).intValue();
    // The lowest bit is set on the stored flags before Updater.updateChangedFlags normalises them
    // for the nested call.
    int updateChangedFlags = Updater.updateChangedFlags(this.changedFlags | 1);
    Strings.AdAwareProgressBar(this.progress, this.duration, (List) this.adBreaks, this.markers, this.expanded, this.adState, this.onClick, this.onSeek, this.onScrub, this.onRetry, this.modifier, composerImpl, updateChangedFlags);
    return Unit.INSTANCE;
  }
}
