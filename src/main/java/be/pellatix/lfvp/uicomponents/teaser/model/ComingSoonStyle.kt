package be.pellatix.lfvp.uicomponents.teaser.model

/**
 * This is read from TeaserComingSoonStyle.style, which may be null. In that case no labels are
 * shown.
 */
enum class ComingSoonStyle {
  /**
   * Show the coming soon labels in the regular labels view.
   */
  NORMAL,

  /**
   * Show the coming soon labels in the overlay labels view.
   */
  OVERLAY,
}
