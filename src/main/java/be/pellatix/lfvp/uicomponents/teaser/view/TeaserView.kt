/*
 * Renders a card holding a remote poster image, with a fallback drawable built from the teaser
 * title and an optional overlay image that is inflated on demand. The constructor reads the
 * required placeholder drawable, an optional foreground and the aspect ratio from styled
 * attributes. It resolves the fallback text color from a theme token and gets the font and text
 * size through applyTextAppearance. bindTeaser combines these cached values with each Teaser.
 * onMeasure uses the aspect ratio to derive whichever dimension the parent leaves open.
 */
package be.pellatix.lfvp.uicomponents.teaser.view

import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import be.pellatix.lfvp.common.loadRemoteImage
import be.pellatix.lfvp.designtokens.common.R.attr
import be.pellatix.lfvp.uicomponents.R
import be.pellatix.lfvp.uicomponents.databinding.TeaserViewBinding
import be.pellatix.lfvp.uicomponents.teaser.model.Teaser
import be.pellatix.lfvp.uicomponents.utils.FallbackDrawable
import be.pellatix.lfvp.uicomponents.utils.getAttrResId
import be.pellatix.lfvp.uicomponents.utils.getAttributeColor
import android.content.Context

class TeaserView : CardView {
  private val binding: TeaserViewBinding

  /**
   * Null until a teaser with an overlay URL is bound; after that it holds the inflated overlay
   * view.
   */
  private var inflatedPosterOverlay: ImageView? = null

  private var posterPlaceholderTextColor: Int = -1

  private var posterPlaceholderFont: Typeface? = null
  /**
   * Placeholder text size in pixels; the constructor overwrites this starting value through
   * applyTextAppearance.
   */
  private var posterPlaceholderTextSize = 24
  /**
   * 8dp converted to pixels on first use, so the display metrics are read only when a placeholder
   * is first built.
   */
  private val posterPlaceholderHorizontalPadding: Float by lazy {
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)
  }
  private val posterPlaceholderDrawable: Drawable
  /**
   * Read as width divided by height, as onMeasure shows; the -1 default when the attribute is
   * absent turns the ratio handling off.
   */
  private val aspectRatio: Float
  private var posterForegroundDrawable: Drawable? = null

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
    LayoutInflater.from(context).inflate(R.layout.teaser_view, this)
    binding = TeaserViewBinding.bind(this)

    val attributeSet = context.obtainStyledAttributes(
      attrs,
      R.styleable.TeaserView,
      0,
      0,
    )
    try {
      posterPlaceholderTextColor = context.getAttributeColor(attr.tileNormalTextColorToken)

      // The placeholder attribute is mandatory: a missing value fails require with an
      // IllegalArgumentException before any drawable is loaded.
      val placeholderRes = attributeSet.getResourceId(
        R.styleable.TeaserView_posterPlaceholder,
        -1,
      ).also { require(it != -1) }
      posterPlaceholderDrawable = requireNotNull(resources.getDrawable(placeholderRes, null))

      aspectRatio = attributeSet.getFloat(
        R.styleable.TeaserView_aspectRatio,
        -1f,
      )

      applyTextAppearance(context.getAttrResId(attr.tileFallbackTitleToken))

      posterForegroundDrawable = attributeSet.getResourceId(
        R.styleable.TeaserView_posterForeground,
        -1,
      ).takeIf { it != -1 }?.let {
        resources.getDrawable(it, null)
      }
    } finally {
      attributeSet.recycle()
    }
  }

  /**
   * Reads the given TextAppearance style and stores the placeholder font and text size derived
   * from it.
   */
  private fun applyTextAppearance(titleStyle: Int) {
    val titleAppearance = context.theme.obtainStyledAttributes(
      titleStyle,
      androidx.appcompat.R.styleable.TextAppearance,
    )
    // Local helper returning a dimension in pixels, with defaultValue converted from the given
    // unit as fallback; for example 12sp at a scaled density of 2 gives 24 pixels.
    fun TypedArray.applyDimension(styledAttribute: Int, unit: Int, defaultValue: Float) =
      getDimensionPixelSize(
        styledAttribute,
        TypedValue.applyDimension(
          unit,
          defaultValue,
          resources.displayMetrics,
        ).toInt(),
      )

    // An app fontFamily that is a font resource is loaded through ResourcesCompat, and one without
    // a resource id passes the android:fontFamily string to Typeface.create. With no fontFamily,
    // typeface values 1, 2 and 3 map to sans serif, serif and monospace, and any other or absent
    // value uses the default typeface.
    posterPlaceholderFont = when {
      titleAppearance.hasValue(androidx.appcompat.R.styleable.TextAppearance_fontFamily) -> {
        val fontFamilyId = titleAppearance.getResourceId(
          androidx.appcompat.R.styleable.TextAppearance_fontFamily,
          -1,
        )

        when (fontFamilyId) {
          -1 -> Typeface.create(
            titleAppearance.getString(
              androidx.appcompat.R.styleable.TextAppearance_android_fontFamily,
            ),
            Typeface.NORMAL,
          )
          else -> fontFamilyId.let {
            ResourcesCompat.getFont(
              context,
              it,
            )
          }
        }
      }
      else -> {
        when (titleAppearance.getInt(
          androidx.appcompat.R.styleable.TextAppearance_android_typeface,
          -1,
        )) {
          1 -> Typeface.SANS_SERIF
          2 -> Typeface.SERIF
          3 -> Typeface.MONOSPACE
          else -> Typeface.DEFAULT
        }
      }
    }
    posterPlaceholderTextSize = titleAppearance.applyDimension(
      androidx.appcompat.R.styleable.TextAppearance_android_textSize,
      TypedValue.COMPLEX_UNIT_SP,
      12f,
    )

    // Recycled only after both the font and the size have been read from the array.
    titleAppearance.recycle()
  }

  fun bindTeaser(teaser: Teaser) {
    binding.run {
      // Set on every bind, so a null posterForegroundDrawable clears a foreground left by an
      // earlier bind.
      poster.foreground = posterForegroundDrawable
      poster.contentDescription = teaser.title
      // The URL is passed even when null, together with the title-based FallbackDrawable as
      // placeholder.
      poster.loadRemoteImage(teaser.imageUrl?.url, placeholder = FallbackDrawable(
        teaser.title,
        posterPlaceholderFont,
        posterPlaceholderTextColor,
        posterPlaceholderTextSize,
        posterPlaceholderHorizontalPadding,
        posterPlaceholderDrawable,
      ))

      // The elvis branch runs when inflatedPosterOverlay is still null. With no overlay URL
      // nothing is inflated. Otherwise posterOverlay is inflated, stored, loaded and raised in z
      // so it draws above the poster.
      inflatedPosterOverlay?.loadRemoteImage(teaser.imageUrl?.overlayUrl)
        ?: teaser.imageUrl
          ?.overlayUrl
          ?.also {
            inflatedPosterOverlay = (posterOverlay
              .inflate() as ImageView)
              .apply {
                loadRemoteImage(it)
                z = 1f
                translationZ = 1f
              }
          }
    }
  }

  /**
   * When aspectRatio is positive, each dimension not given EXACTLY is computed from the other
   * side's spec size. For a ratio of 0.5 with width EXACTLY 300 and height AT_MOST 1000, the
   * height becomes EXACTLY 600.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    if (aspectRatio > 0) {
      val widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec)
      val heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec)

      val widthSize = MeasureSpec.getSize(widthMeasureSpec)
      val heightSize = MeasureSpec.getSize(heightMeasureSpec)

      // If both spec sizes are zero, each computed dimension would also be zero, so this case is
      // rejected.
      if (widthSize == 0 && heightSize == 0) {
        throw IllegalStateException("You should either set the width or the height when using aspectRatio")
      }

      super.onMeasure(
        when (widthMeasureMode) {
          MeasureSpec.EXACTLY -> widthMeasureSpec
          else -> MeasureSpec.makeMeasureSpec(
            (heightSize * aspectRatio).toInt(),
            MeasureSpec.EXACTLY,
          )
        },
        when (heightMeasureMode) {
          MeasureSpec.EXACTLY -> heightMeasureSpec
          else -> MeasureSpec.makeMeasureSpec(
            (widthSize / aspectRatio).toInt(),
            MeasureSpec.EXACTLY,
          )
        },
      )
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
  }
}
