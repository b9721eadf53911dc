/*
 * Builds one storefront layout configuration for each composition and hands it down through a
 * static composition local, with orientation-dependent item counts. Layout code reads it back
 * through storefrontComposeConfigProvider, so ProvideStorefrontComposeConfigProvider must wrap
 * that content first. The two gridConfig overloads are picked by the lazy scope in context. In a
 * LazyGridScope only the aspect ratio is applied. In a LazyItemScope the item's width is first
 * sized from a fractional item count, minus the configured paddings and spacing, and the ratio
 * then sets its height.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import android.content.res.Configuration
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.LfvpResource
import be.pellatix.lfvp.designsystem.itemsWidthSizedBy
import be.pellatix.lfvp.designsystem.resolve

/**
 * The default factory throws, so reading this local outside ProvideStorefrontComposeConfigProvider
 * fails at once instead of falling back to some value. Being static, a newly provided value
 * recomposes the whole provided subtree rather than only the readers.
 */
val LocalStorefrontComposeConfigProvider = staticCompositionLocalOf<StorefrontComposeConfig> {
    error("No StorefrontComposeConfig provided!")
}

/**
 * The constructor arguments are positional: nine grid Configs, one ProfileConfig, then spacing and
 * padding resources and two plain Ints. Reordering any of them silently changes which value each
 * field gets.
 */
@Composable
fun ProvideStorefrontComposeConfigProvider(content: @Composable () -> Unit) {
    // Reading LocalConfiguration here makes a rotation recompose this provider and rebuild the
    // config. For example, the first Config resolves to 6.3 items in tablet landscape and 4.3 in
    // portrait.
    val localOrientation = LocalConfiguration.current.orientation

    // The tablet value of each item count depends on the current orientation.
    CompositionLocalProvider(
        LocalStorefrontComposeConfigProvider provides StorefrontComposeConfig(
            StorefrontComposeConfig.StorefrontGrid(
                StorefrontComposeConfig.StorefrontGrid.Config(
                    2f / 3f,
                    LfvpResource.create(
                        { 2.3f },
                        { if (localOrientation == Configuration.ORIENTATION_LANDSCAPE) 6.3f else 4.3f },
                        tv = { 6.5f }
                    )
                ),
                StorefrontComposeConfig.StorefrontGrid.Config(
                    16f / 9f,
                    LfvpResource.create(
                        { 1.3f },
                        { if (localOrientation == Configuration.ORIENTATION_LANDSCAPE) 3.3f else 2.3f },
                        tv = { 4.5f }
                    )
                ),
                StorefrontComposeConfig.StorefrontGrid.Config(
                    2.5f,
                    LfvpResource.create(
                        { 1.1f },
                        { 1.5f },
                        { 2f }
                    )
                ),
                StorefrontComposeConfig.StorefrontGrid.Config(
                    16f / 9f,
                    LfvpResource.create(
                        { 1.5f },
                        { if (localOrientation == Configuration.ORIENTATION_LANDSCAPE) 4.5f else 3.5f },
                        tv = { 4.5f }
                    )
                ),
                StorefrontComposeConfig.StorefrontGrid.Config(
                    1.2f,
                    LfvpResource.create(
                        { 1.5f },
                        { if (localOrientation == Configuration.ORIENTATION_LANDSCAPE) 4f else 3f },
                        tv = { 4.5f }
                    )
                ),
                StorefrontComposeConfig.StorefrontGrid.Config(
                    16f / 9f,
                    LfvpResource.create(
                        { 1.3f },
                        { if (localOrientation == Configuration.ORIENTATION_LANDSCAPE) 3f else 2f },
                        tv = { 3.5f }
                    )
                ),
                StorefrontComposeConfig.StorefrontGrid.Config(
                    2f / 3f,
                    LfvpResource.create(
                        { 1.3f },
                        { if (localOrientation == Configuration.ORIENTATION_LANDSCAPE) 5f else 3.5f },
                        tv = { 5.5f }
                    )
                ),
                StorefrontComposeConfig.StorefrontGrid.Config(
                    2f / 3f,
                    LfvpResource.create(
                        { 2.3f },
                        { if (localOrientation == Configuration.ORIENTATION_LANDSCAPE) 6f else 4f },
                        tv = { 6.5f }
                    )
                ),
                StorefrontComposeConfig.StorefrontGrid.Config(
                    16f / 9f,
                    LfvpResource.create(
                        { 1.3f },
                        { if (localOrientation == Configuration.ORIENTATION_LANDSCAPE) 3.5f else 2.5f },
                        tv = { 4.5f }
                    )
                ),
                StorefrontComposeConfig.StorefrontGrid.ProfileConfig(
                    LfvpResource.create(
                        { 3.5f },
                        { if (localOrientation == Configuration.ORIENTATION_LANDSCAPE) 6f else 4.5f },
                        tv = { 5f }
                    )
                ),
                LfvpResource.create(
                    { 8.dp },
                    { 12.dp },
                    { 16.dp },
                    { 16.dp }
                ),
                16,
                LfvpResource.create({ 8.dp }, tv = { 12.dp }),
                LfvpResource.create({ 8.dp }, tv = { 12.dp }),
                LfvpResource.create({ 16.dp }, tv = { 100.dp }),
                LfvpResource.create({ 92.dp }, tv = { 16.dp }),
                LfvpResource.create({ 16.dp }, tv = { 100.dp }),
                LfvpResource.create({ 16.dp }),
                LfvpResource.create({ 0.dp }, tv = { 84.dp }),
                330,
                LfvpResource.create(
                    { 24.dp },
                    { 32.dp },
                    tv = { 48.dp }
                )
            )
        ),
        content = content
    )
}

val storefrontComposeConfigProvider: StorefrontComposeConfig
    @Composable
    get() = LocalStorefrontComposeConfigProvider.current

/**
 * This overload is chosen when a LazyGridScope is in context. The grid's cells already fix the
 * width, so only the ratio is added, and the height follows from it.
 */
context(_: LazyGridScope)
@Composable
fun Modifier.gridConfig(
    config: StorefrontComposeConfig.StorefrontGrid.Config
): Modifier {
    return this.then(
        Modifier.aspectRatio(config.ratio)
    )
}

/**
 * Inside this function the three-argument itemsWidthSizedBy is the design-system one, so the call
 * does not recurse. The start and end content paddings are summed into one horizontal padding, and
 * the teaser spacing is passed separately. Fractional counts such as 2.3 are accepted as they are.
 */
context(_: LazyItemScope)
@Composable
fun Modifier.itemsWidthSizedBy(amountOfItems: Float): Modifier {
    return this.then(
        itemsWidthSizedBy(
            amountOfItems,
            storefrontComposeConfigProvider.grid.startContentPadding.resolve() +
                storefrontComposeConfigProvider.grid.endContentPadding.resolve(),
            storefrontComposeConfigProvider.grid.horizontalTeaserSpacing.resolve()
        )
    )
}

/**
 * This overload is chosen when a LazyItemScope is in context. The item count is resolved for the
 * current device class before sizing.
 */
context(_: LazyItemScope)
@Composable
fun Modifier.gridConfig(
    config: StorefrontComposeConfig.StorefrontGrid.Config
): Modifier {
    val sizedModifier = Modifier.itemsWidthSizedBy(config.amountOfItems.resolve().toFloat())
    // The width modifier comes before aspectRatio, so the height is derived from the already fixed
    // width. For example, a 16:9 item sized to 180.dp gets about 101.dp of height. The receiver's
    // own modifiers stay in front of both.
    return this.then(
        sizedModifier.aspectRatio(config.ratio)
    )
}
