/*
 * Swimlane header that inflates its layout, then exposes the title text, the edit button's id and
 * selection, and the click listeners. A trailing logo, loaded by Glide from a URL, sits at the end
 * of the title. The end icon is read once from the XML attributes. Kotlin runs property
 * initializers and init blocks in declaration order, so inflation comes first, then the view
 * lookups, then the attribute read.
 */
package be.pellatix.lfvp.storefront.presentation.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import app.module.common.data.image.GlideApp
import be.pellatix.lfvp.storefront.R

import c0.e0.t

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class SwimlaneTitleView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?
) : ConstraintLayout(context, set, R.attr.storefrontSwimlaneTitleContainerStyle) {

    /**
     * Must stay above the findViewById properties, which would otherwise find no children.
     */
    init {
        inflate(context, R.layout.storefront_swimlane_title, this)
    }

    private val titleButtonContainer: View = findViewById(R.id.titleButtonContainer)
    private val titleText: TextView = findViewById(R.id.tvTitle)
    private val endIconView: ImageView = findViewById(R.id.ivIconEnd)
    private val editButton: TextView = findViewById(R.id.bEdit)

    /**
     * The edit button's id, for callers that need to refer to that button.
     */
    val editButtonId: Int
        get() = editButton.id

    var text: String
        get() = titleText.text.toString()
        set(value) {
            titleText.text = value
        }

    fun setEditSelected(value: Boolean) {
        editButton.isSelected = value
    }

    // Editing is not offered when t.U0 reports the context as such a device.
    fun setEditVisible(value: Boolean) {
        editButton.isVisible = value && !t.U0(context)
    }

    /**
     * When t.U0(context) returns true, the listener is never attached, so clicks on the edit
     * button do nothing.
     */
    fun setOnEditClickListener(listener: OnClickListener) {
        if (!t.U0(context)) {
            editButton.setOnClickListener(listener)
        }
    }

    /**
     * Same gate as the edit listener: the title container gets a listener only when t.U0(context)
     * returns false.
     */
    fun setOnTitleClickListener(listener: OnClickListener) {
        if (!t.U0(context)) {
            titleButtonContainer.setOnClickListener(listener)
        }
    }

    /**
     * Holds the current load so the next call can cancel it.
     */
    private var logoTarget: CustomTarget<Drawable>? = null

    fun setTitleLogo(logoUrl: String?) {
        // Clearing first stops an older, still-loading URL from setting its logo after a newer
        // call. For example, a call with URL A and then a call with null leaves no logo.
        GlideApp.with(titleText).clear(logoTarget)
        if (logoUrl != null) {
            logoTarget = GlideApp.with(titleText)
                .load(logoUrl)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // The logo goes in the end (right) slot at its intrinsic size, replacing
                        // any other compound drawables.
                        resource.let { logo ->
                            titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, logo, null)
                        }
                    }

                    // Empty, so a cleared load leaves whatever logo is already shown.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } else {
            titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    init {
        val ta = context.theme.obtainStyledAttributes(
            set,
            R.styleable.SwimlaneTitleView,
            R.attr.storefrontSwimlaneTitleContainerStyle,
            0
        )

        try {
            // The fallback -1 marks that the attribute is absent; the icon view is then hidden.
            val id = ta.getResourceId(R.styleable.SwimlaneTitleView_stv_iconEnd, -1)
            val hasIcon = id != -1
            endIconView.isVisible = hasIcon
            if (hasIcon) {
                endIconView.setImageDrawable(ta.resources.getDrawable(id, null))
            }
        } finally {
            // Recycling in finally runs even if loading the drawable throws.
            ta.recycle()
        }
    }
}
