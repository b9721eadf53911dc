/*
 * Re-invokes MyListScreenContent with its stored view state, callbacks, modifier and padding once
 * Compose hands it a composer, keeping the order in which they were captured.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.work.OperationKt
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel

class MyListScreenContentLambda2(
    @JvmField val state: MyListStorefrontViewModel.ViewState,
    @JvmField val firstCallback: () -> Unit,
    @JvmField val secondCallback: (Any) -> Unit,
    @JvmField val thirdCallback: (Any) -> Unit,
    @JvmField val fourthCallback: (Any) -> Unit,
    @JvmField val fifthCallback: () -> Unit,
    @JvmField val sixthCallback: () -> Unit,
    @JvmField val seventhCallback: () -> Unit,
    @JvmField val eighthCallback: () -> Unit,
    @JvmField val modifier: Modifier,
    @JvmField val padding: Float,
    @JvmField val flags: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        // Bit 0 is forced on in the stored flags before the update. For example, 6 becomes 7 and 1
        // stays 1. p2 is never read.
        val updateChangedFlags = Updater.updateChangedFlags(flags or 1)
        OperationKt.MyListScreenContent_yKJFJhA(
            state,
            firstCallback,
            secondCallback,
            thirdCallback,
            fourthCallback,
            fifthCallback,
            sixthCallback,
            seventhCallback,
            eighthCallback,
            modifier,
            padding,
            composer,
            updateChangedFlags
        )
        return Unit
    }
}
