/*
 * Adds a button group item's icon to the ButtonDecorationBuilder it receives, and kind chooses
 * which item subtype the stored item is cast to. Primary and Transparent items add an icon only
 * when one is set.
 */
package be.pellatix.lfvp.designsystem

class ButtonGroupsKtExternalSyntheticLambda2(
  @JvmField val buttonItem: ButtonGroup.Item,
  // Selects which of the bundled lambda bodies runs.
  @JvmField val kind: Int,
) : Function1<Any?, Any> {
  override fun invoke(p1: Any?): Any {
    val builder = p1 as ButtonDecorationBuilder
    when (kind) {
      0 -> {
        val icon = (buttonItem as ButtonGroup.Item.Primary).icon
        if (icon != null) {
          builder.icon(icon, null)
        }
      }
      1 -> {
        val icon = (buttonItem as ButtonGroup.Item.Transparent).icon
        if (icon != null) {
          builder.icon(icon, null)
        }
      }
      2 -> {
        buttonItem as ButtonGroup.Item.NakedOnLight
      }
      else -> {
        val item = buttonItem as ButtonGroup.Item.VerticalNakedOnDark
        val icon = item.icon
        val desc = item.contentDescription
        // This branch passes item.icon with no null check, and the content description goes in as
        // Text.Str only when present.
        builder.icon(icon, desc?.let { Text.Str(it) })
      }
    }
    return Unit
  }
}
