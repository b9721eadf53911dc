/*
 * Inflates the teaser overlay layout into itself and exposes its title, subtitle, play and
 * add-to-my-list views as properties, so callers fill in the overlay directly instead of looking
 * up ids themselves.
 */
package be.pellatix.lfvp.storefront.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import be.pellatix.lfvp.storefront.R
import app.module.feature.ui.button.HeaderMetadataButton

class StorefrontTeaserOverlay @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?
) : ConstraintLayout(context, set, 0) {

    val titleTextView: TextView

    val subtitleTextView: TextView

    /**
     * Nullable because findViewById returns null when the inflated layout has no view with that
     * id.
     */
    val playButton: HeaderMetadataButton?

    val addToMyListButton: HeaderMetadataButton?

    init {
        // Must run before the lookups below, which find the children this call adds.
        inflate(context, R.layout.storefront_teaser_overlay, this)

        titleTextView = findViewById(R.id.storefront_header_metadata_title)
        subtitleTextView = findViewById(R.id.storefront_header_metadata_subtitle)
        playButton = findViewById(R.id.storefront_header_metadata_play)
        addToMyListButton = findViewById(R.id.storefront_header_metadata_add_to_my_list)
    }
}
