/*
 * Restart lambda for MobileTvodUpsellScreen that keeps the close callback, the three texts, the
 * my-list state and the my-list callback in the order that screen expects. Invoking it re-runs the
 * screen with the composer passed in and a fixed flag value.
 */
package be.pellatix.lfvp.details.presentation.composable;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.work.ListenableFutureKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TvodUpsellScreenKt$$ExternalSyntheticLambda1 implements Function2 {
    public final Function0 f$0;
    public final String f$1;
    public final String f$2;
    public final String f$3;
    public final boolean f$4;
    public final Function0 f$5;

    /**
     * changed is not kept, so restarts never see the flags of the first call.
     */
    public TvodUpsellScreenKt$$ExternalSyntheticLambda1(Function0 onCloseClicked, String title, String description,
            String assetTitle, boolean isAddedToMyList, Function0 onMyListButtonClicked, int changed) {
        f$0 = onCloseClicked;
        f$1 = title;
        f$2 = description;
        f$3 = assetTitle;
        f$4 = isAddedToMyList;
        f$5 = onMyListButtonClicked;
    }

    // Restarts the MobileTvodUpsellScreen composable on recomposition.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).intValue();
        // The argument order differs from the TvodUpsellScreen lambda, with the close callback
        // first and no label or modifier.
        ListenableFutureKt.MobileTvodUpsellScreen(f$0, f$1, f$2, f$3, f$4, f$5, composer, Updater.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
