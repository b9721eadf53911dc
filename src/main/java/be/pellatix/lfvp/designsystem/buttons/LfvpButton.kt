/*
 * Base class for text buttons backed by Compose views. On construction it reads the label, icon,
 * minimum-width flag and content description from the Button styleable attributes and binds them
 * as the first State. The subclasses in this package override Content to render that State.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import arrow.core.raise.nullable
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.designsystem.R

/**
 * An abstract `LfvpButton` that can be extended by any subclass.
 *
 * This class takes care of:
 *
 *  - Binding the [State]
 *  - Managing the [State]
 */
public abstract class LfvpButton(context: Context, attrs: AttributeSet?) :
  LfvpStateComposeView<LfvpButton.State>(context, attrs) {

  /**
   * contentDescription defaults to the label.
   */
  public data class State @JvmOverloads public constructor(
    val label: String,
    @DrawableRes val icon: Int?,
    val useMinWidth: Boolean = false,
    val contentDescription: String = label
  )


  init {
    isFocusable = true
    val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.Button, 0, 0)
    /**
     * If the label attribute is missing, raise() makes the block return null, so no State is bound
     * from XML.
     */
    nullable {
      val label = attributes.getString(R.styleable.Button_label) ?: raise()
      // A missing icon attribute gives -1, which is mapped to null.
      val icon = attributes.getResourceId(R.styleable.Button_icon, -1).let { if (it == -1) null else it }
      val useMinWidth = attributes.getBoolean(R.styleable.Button_useMinWidth, false)
      // A description already set on the View wins; otherwise the label is used.
      val contentDescription = contentDescription?.toString() ?: label
      State(label, icon, useMinWidth, contentDescription)
    }?.let { bind(it) }
    /**
     * Recycled after the block, whether or not a State was bound.
     */
    attributes.recycle()
  }
}
