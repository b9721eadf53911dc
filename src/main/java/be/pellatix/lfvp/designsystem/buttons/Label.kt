package be.pellatix.lfvp.designsystem.buttons

/**
 * Every label has accessibility text: text labels reuse their text, remote images their fallback.
 */
public sealed class Label {

  public data class Text(
    val text: String
  ) : Label() {
    override val contentDescription: String = text
  }
  public data class RemoteImage(
    val url: String,
    val fallback: String
  ) : Label() {
    override val contentDescription: String = fallback
  }

  /**
   * Text used to describe the label when used in accessibility.
   */
  public abstract val contentDescription: String?
}
