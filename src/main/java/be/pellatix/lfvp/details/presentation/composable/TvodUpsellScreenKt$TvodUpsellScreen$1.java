/*
 * Content lambda for TvodUpsellScreen that renders MobileTvodUpsellScreen with the captured texts,
 * my-list state and callbacks. It skips the render when the low bits of its flags report no change
 * and the composer allows skipping. Trace events bracket the render only while tracing is active.
 * The label and modifier of TvodUpsellScreen are not captured, so the mobile screen never receives
 * them.
 */
package be.pellatix.lfvp.details.presentation.composable;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.work.ListenableFutureKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TvodUpsellScreenKt$TvodUpsellScreen$1 implements Function2 {
    public final Function0 $onCloseClicked;
    public final String $title;
    public final String $description;
    public final String $assetTitle;
    public final boolean $isAddedToMyList;
    public final Function0 $onMyListButtonClicked;

    public TvodUpsellScreenKt$TvodUpsellScreen$1(Function0 onCloseClicked, String title, String description,
            String assetTitle, boolean isAddedToMyList, Function0 onMyListButtonClicked) {
        $onCloseClicked = onCloseClicked;
        $title = title;
        $description = description;
        $assetTitle = assetTitle;
        $isAddedToMyList = isAddedToMyList;
        $onMyListButtonClicked = onMyListButtonClicked;
    }

    // Content of TvodUpsellScreen: shows the mobile upsell screen.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        // The flags are read through Number, so any boxed numeric type is accepted.
        int intValue = ((Number) obj2).intValue();
        // Only the low two bits decide skipping; for example, 6 & 3 = 2 can skip, while 1 & 3 = 1
        // always renders.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.details.presentation.composable.TvodUpsellScreen.<anonymous> (TvodUpsellScreen.kt:43)");
            }
            // The mobile screen receives 0 as its flags instead of the flags passed to this
            // lambda.
            ListenableFutureKt.MobileTvodUpsellScreen($onCloseClicked, $title, $description, $assetTitle, $isAddedToMyList, $onMyListButtonClicked, composer, 0);
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
