/*
 * Re-invokes one of two grid composables with the captured arguments once Compose hands it a
 * composer. classId 0 draws the My List grid and any other value draws the purchases grid.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.work.ListenableFutureKt
import androidx.work.impl.Api21Impl
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel

class MyListGridLambda1(
    @JvmField val first: Any?,
    @JvmField val onTeaserClicked: Function1<Any?, Unit>,
    @JvmField val onGridShown: Function0<Unit>,
    @JvmField val modifier: Modifier.Companion,
    @JvmField val padding: Float,
    // Not kept: the grid is recomposed with fresh changed flags
    changed: Int,
    @JvmField val classId: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * p2 is never read. Both branches pass 1 to updateChangedFlags, whatever changed value the
     * class was built with. first must hold a MyList for classId 0 and a Purchases.Teasers
     * otherwise, or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        when (classId) {
            0 -> {
                val updateChangedFlags = Updater.updateChangedFlags(1)
                ListenableFutureKt.MyListGrid_FJfuzF0(
                    first as MyListStorefrontViewModel.ViewState.MyList,
                    onTeaserClicked,
                    onGridShown,
                    modifier,
                    padding,
                    composer,
                    updateChangedFlags
                )
            }
            else -> {
                val updateChangedFlags = Updater.updateChangedFlags(1)
                val teasers = first as MyListStorefrontViewModel.ViewState.Purchases.Teasers
                Api21Impl.PurchasesGrid_FJfuzF0(
                    teasers,
                    onTeaserClicked,
                    onGridShown,
                    modifier,
                    padding,
                    composer,
                    updateChangedFlags
                )
            }
        }
        return Unit
    }
}
