/*
 * Restart lambda that stores every argument of one TvodUpsellScreen call and repeats that call
 * with a new composer when invoked. Its fields keep the call's argument order. Because the
 * modifier is typed as Modifier$Companion, only the default empty modifier can be carried through
 * a restart.
 */
package be.pellatix.lfvp.details.presentation.composable;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier$Companion;
import androidx.work.ListenableFutureKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TvodUpsellScreenKt$$ExternalSyntheticLambda0 implements Function2 {
    public final String f$0;
    public final String f$1;
    public final String f$2;
    public final boolean f$3;
    public final String f$4;
    public final Modifier$Companion f$5;
    public final Function0 f$6;
    public final Function0 f$7;

    /**
     * The changed argument is accepted but not stored; invoke supplies its own flag value instead.
     */
    public TvodUpsellScreenKt$$ExternalSyntheticLambda0(String title, String description, String assetTitle,
            boolean isAddedToMyList, String label, Modifier$Companion modifier, Function0 onCloseClicked,
            Function0 onMyListButtonClicked, int changed) {
        f$0 = title;
        f$1 = description;
        f$2 = assetTitle;
        f$3 = isAddedToMyList;
        f$4 = label;
        f$5 = modifier;
        f$6 = onCloseClicked;
        f$7 = onMyListButtonClicked;
    }

    // Restarts the TvodUpsellScreen composable on recomposition.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).intValue();
        // The composer comes from the caller of invoke, and the flags always come from
        // updateChangedFlags(1) rather than from the original call.
        ListenableFutureKt.TvodUpsellScreen(f$0, f$1, f$2, f$3, f$4, f$5, f$6, f$7, composer, Updater.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
