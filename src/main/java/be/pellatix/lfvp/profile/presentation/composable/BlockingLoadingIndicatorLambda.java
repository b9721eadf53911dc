/*
 * Packs a color and a modifier into a two-argument function. When invoked with a composer, it
 * calls Api21Impl.BlockingLoadingIndicator_3J_VO9M with them and returns Unit.
 */
package be.pellatix.lfvp.profile.presentation.composable;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.work.impl.Api21Impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BlockingLoadingIndicatorLambda implements Function2 {
    public final long color;
    public final Modifier modifier;

    /**
     * The changed argument is not stored, because invoke always derives the flags from 1.
     */
    public BlockingLoadingIndicatorLambda(long color, Modifier modifier, int changed) {
        this.color = color;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changedArgument) {
        // A composer that is not a ComposerImpl makes this cast throw, and the second argument is
        // never read.
        ComposerImpl impl = (ComposerImpl) composer;
        int updatedChanged = Updater.updateChangedFlags(1);
        Api21Impl.BlockingLoadingIndicator_3J_VO9M(this.color, this.modifier, impl, updatedChanged);
        return Unit.INSTANCE;
    }
}
