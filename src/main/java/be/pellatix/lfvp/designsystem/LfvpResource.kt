/*
 * Picks a per-form-factor value during composition from LocalFormFactor and calls only the chosen
 * factory. A size that is not given borrows the factory of the next smaller one.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import be.pellatix.lfvp.designsystem.FormFactor.Compact
import be.pellatix.lfvp.designsystem.FormFactor.Expanded
import be.pellatix.lfvp.designsystem.FormFactor.Medium
import be.pellatix.lfvp.designsystem.FormFactor.Tv

/**
 * One value per form factor: small for Compact, medium for Medium, large for Expanded and tv for
 * Tv, each made when it is resolved.
 */
class LfvpResource<T>(
    val small: () -> T,
    val medium: () -> T,
    val large: () -> T,
    val tv: () -> T,
) {
    companion object {
        /**
         * The defaults chain, so giving only small and large makes Medium use small and Tv use
         * large.
         */
        fun <T> create(
            small: () -> T,
            medium: () -> T = small,
            large: () -> T = medium,
            tv: () -> T = large,
        ): LfvpResource<T> = LfvpResource(
            small = small,
            medium = medium,
            large = large,
            tv = tv,
        )
    }
}

@Composable
fun <T> LfvpResource<T>.resolve(): T {
    return when (LocalFormFactor.current) {
        Compact  -> small
        Medium   -> medium
        Expanded -> large
        Tv       -> tv
    }()
}

@Composable
fun <T> resolve(
    small: () -> T,
    medium: (() -> T)? = small,
    large: (() -> T)? = medium,
    tv: (() -> T)? = large,
): T {
    // Explicit nulls fall back like omitted arguments, so resolve(small, null, null, tvOnly) shows
    // small on Compact, Medium and Expanded and tvOnly on Tv.
    val m = medium ?: small
    val l = large ?: m
    return LfvpResource.create(small, m, l, tv ?: l).resolve()
}
