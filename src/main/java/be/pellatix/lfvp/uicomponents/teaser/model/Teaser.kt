package be.pellatix.lfvp.uicomponents.teaser.model

/**
 * When comingSoon is null, ComingSoonTeaserView hides both of its coming-soon label views.
 */
data class Teaser(
  val id: String,
  val title: String,
  val imageUrl: ImageUrl?,
  val comingSoon: TeaserComingSoonStyle?,
) {
  // id and title are rendered in their wrapped Id(...) and Title(...) form.
  override fun toString(): String =
    "Teaser(id=Id(id=$id), title=Title(title=$title), imageUrl=$imageUrl, comingSoon=$comingSoon)"

  data class ImageUrl(val url: String, val overlayUrl: String?)
}
