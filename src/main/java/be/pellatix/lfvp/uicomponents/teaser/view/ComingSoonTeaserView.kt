/*
 * Shows a teaser card with optional coming-soon labels, drawn either in a regular labels view or
 * in an overlay view on top of the card. The constructor inflates the layout and reads styled
 * attributes to set the card's dimension ratio and an optional press animator. bindTeaser can only
 * run after that, because it uses the binding the constructor creates. It forwards the Teaser to
 * the inner TeaserView and then decides which of the two label views, if any, is visible.
 */
package be.pellatix.lfvp.uicomponents.teaser.view

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.uicomponents.R
import be.pellatix.lfvp.uicomponents.comingsoon.ComingSoonLabel
import be.pellatix.lfvp.uicomponents.comingsoon.ComingSoonLabelsOverlayView
import be.pellatix.lfvp.uicomponents.comingsoon.ComingSoonLabelsView
import be.pellatix.lfvp.uicomponents.databinding.ComingSoonTeaserViewBinding
import be.pellatix.lfvp.uicomponents.teaser.model.ComingSoonStyle
import be.pellatix.lfvp.uicomponents.teaser.model.Teaser

/**
 * View containing a [TeaserView], [ComingSoonLabelsView] and a [ComingSoonLabelsOverlayView].
 */
class ComingSoonTeaserView : ConstraintLayout {
  private val binding: ComingSoonTeaserViewBinding

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
    LayoutInflater.from(context).inflate(R.layout.coming_soon_teaser_view, this)

    // Binding has to follow the inflate call, because bind looks up the children that inflate has
    // just added to this layout.
    binding = ComingSoonTeaserViewBinding.bind(this)

    val attributeSet = context.obtainStyledAttributes(attrs, R.styleable.ComingSoonTeaserView)
    try {
      // The orientation attribute defaults to 1, so a layout that omits it gets the portrait ratio
      // string, while any value other than 1 or 2 makes construction fail.
      val dimensionRatio = when (attributeSet.getInt(R.styleable.ComingSoonTeaserView_comingSoonOrientation, 1)) {
        1 -> context.getString(R.string.teaser_portrait_ratio)
        2 -> context.getString(R.string.teaser_landscape_ratio)
        else -> throw IllegalArgumentException("Unsupported orientation for this view")
      }

      // The constraints are cloned from this layout, only the teaser's dimension ratio is changed,
      // and the set is applied back, so every other constraint stays as inflated.
      ConstraintSet().apply {
        clone(this@ComingSoonTeaserView)
        getConstraint(binding.teaser.id).layout.dimensionRatio = dimensionRatio
      }.applyTo(this)

      // -1 marks an unset attribute, and in that case the teaser keeps whatever state list
      // animator it already has.
      attributeSet.getResourceId(
        R.styleable.ComingSoonTeaserView_teaserCardStateListAnimator,
        -1,
      ).takeIf { it != -1 }?.let {
        binding.teaser.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, it)
      }
    } finally {
      // Recycling in finally releases the typed array even when an unsupported orientation throws.
      attributeSet.recycle()
    }
  }

  fun bindTeaser(teaser: Teaser) {
    binding.teaser.bindTeaser(teaser)

    val comingSoonStyle = teaser.comingSoon
    if (comingSoonStyle == null) {
      binding.comingSoon.isVisible = false
      binding.comingSoonOverlay.isVisible = false
    } else {
      // Each branch hides the other label view, so at most one is shown and a reused view never
      // keeps labels from an earlier teaser. A missing topLabel is bound as an empty string, and a
      // null style hides both views, just as when there is no coming-soon data.
      when (comingSoonStyle.style) {
        ComingSoonStyle.NORMAL -> {
          binding.comingSoonOverlay.isVisible = false
          binding.comingSoon.isVisible = true
          binding.comingSoon.bind(
            ComingSoonLabel(
              topLabel = Text.Str(comingSoonStyle.topLabel ?: ""),
              bottomLabel = comingSoonStyle.bottomLabel,
            ),
          )
        }
        ComingSoonStyle.OVERLAY -> {
          binding.comingSoon.isVisible = false
          binding.comingSoonOverlay.isVisible = true
          binding.comingSoonOverlay.bind(
            ComingSoonLabel(
              topLabel = Text.Str(comingSoonStyle.topLabel ?: ""),
              bottomLabel = comingSoonStyle.bottomLabel,
            ),
          )
        }
        null -> {
          binding.comingSoon.isVisible = false
          binding.comingSoonOverlay.isVisible = false
        }
      }
    }
  }
}
