package be.pellatix.lfvp.storefront.presentation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The trailer of the hero teaser in focus (TV): the teaser's trailer id while it has focus, null
 * when no teaser with a trailer has. Only when [autoplayEnabled].
 */
internal class StorefrontTrailerViewModel(
    val storefrontId: String,
    private val autoplayEnabled: Boolean,
) : ViewModel() {
    private val _trailerId = MutableStateFlow<String?>(null)
    val trailerId: StateFlow<String?> = _trailerId.asStateFlow()

    fun onHeroTeaserFocused(trailerId: String?) {
        if (autoplayEnabled) _trailerId.value = trailerId
    }

    fun onHeroTeaserUnfocused() {
        _trailerId.value = null
    }
}
