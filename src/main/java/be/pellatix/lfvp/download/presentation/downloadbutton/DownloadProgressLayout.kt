/*
 * Draws a download button as an icon inside a circular Material progress indicator, both coming
 * from a view binding. Construction reads icons, colors and sizes from styled attributes, then
 * leaves the indicator visible, indeterminate and at zero. showStart, showError and showFinished
 * hide and reset the indicator and swap the icon, description and clickability. showProgress and
 * showIndeterminate drive the indicator without touching its visibility, which callers change
 * through setProgressIndicatorVisible.
 */
package be.pellatix.lfvp.download.presentation.downloadbutton

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.progressindicator.CircularProgressIndicator
import be.pellatix.lfvp.download.R
import be.pellatix.lfvp.download.databinding.DownloadProgressLayoutBinding

class DownloadProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = DownloadProgressLayoutBinding.inflate(LayoutInflater.from(context), this)

    private val image get() = binding.downloadButtonImageView
    private val progressIndicator get() = binding.downloadProgressIndicator

    /**
     * Icons for each state; each stays null when its attribute is missing, and setting a null
     * drawable then shows no icon.
     */
    private var startDrawable: Drawable? = null
    private var stopDrawable: Drawable? = null
    private var finishedDrawable: Drawable? = null
    private var errorDrawable: Drawable? = null

    init {
        // Software rendering is set for the whole frame, so the indicator and icon are drawn
        // without hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        binding.downloadProgressIndicator.apply {
            indicatorInset = 0
            isIndeterminate = true
        }

        // Values come from the XML attrs first, then the style named by defStyleAttr; every read
        // below must happen before recycle.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.DownloadProgressLayout, defStyleAttr, 0
        )

        // Load drawable assets
        val startDrawableResId = typedArray.getResourceId(R.styleable.DownloadProgressLayout_startDownloadDrawable, 0)
        // A resource id of 0 means the attribute is unset, so the drawable stays null instead of
        // loading resource 0.
        startDrawable = if (startDrawableResId != 0) ResourcesCompat.getDrawable(typedArray.resources, startDrawableResId, null) else null

        val stopDrawableResId = typedArray.getResourceId(R.styleable.DownloadProgressLayout_stopDownloadDrawable, 0)
        stopDrawable = if (stopDrawableResId != 0) ResourcesCompat.getDrawable(typedArray.resources, stopDrawableResId, null) else null

        val finishedDrawableResId = typedArray.getResourceId(R.styleable.DownloadProgressLayout_finishedDownloadDrawable, 0)
        finishedDrawable = if (finishedDrawableResId != 0) ResourcesCompat.getDrawable(typedArray.resources, finishedDrawableResId, null) else null

        val errorDrawableResId = typedArray.getResourceId(R.styleable.DownloadProgressLayout_errorDownloadDrawable, 0)
        errorDrawable = if (errorDrawableResId != 0) ResourcesCompat.getDrawable(typedArray.resources, errorDrawableResId, null) else null

        // Load other attributes
        val progressColor = typedArray.getColor(
            R.styleable.DownloadProgressLayout_progressColor,
            ContextCompat.getColor(context, android.R.color.white)
        )
        val trackColor = typedArray.getColor(
            R.styleable.DownloadProgressLayout_trackColor,
            ContextCompat.getColor(context, android.R.color.transparent)
        )
        // The default stroke is 3 dp truncated to whole pixels: at density 1.5 this gives 4.5,
        // which becomes 4.
        val strokeWidth = typedArray.getDimensionPixelSize(
            R.styleable.DownloadProgressLayout_strokeWidth,
            (3 * context.resources.displayMetrics.density).toInt()
        )
        // The default size is 48 dp, for example 96 px at density 2.0.
        val progressSize = typedArray.getDimensionPixelSize(
            R.styleable.DownloadProgressLayout_progressSize,
            dpToPx(48f).toInt()
        )

        progressIndicator.setIndicatorColor(progressColor)
        progressIndicator.setTrackColor(trackColor)
        progressIndicator.setTrackThickness(strokeWidth)
        progressIndicator.setIndicatorSize(progressSize)

        typedArray.recycle()

        // Resetting hides the indicator, so it is shown again right after; the view starts with a
        // visible spinning indicator at zero progress.
        resetIndicator(progressIndicator)
        progressIndicator.visibility = VISIBLE
    }

    /**
     * Hides the indicator and zeroes its progress without animation before making it indeterminate
     * again.
     */
    private fun resetIndicator(progressIndicator: CircularProgressIndicator) {
        progressIndicator.visibility = GONE
        progressIndicator.setProgressCompat(0, false)
        progressIndicator.isIndeterminate = true
    }

    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
    }

    fun showError(@StringRes contentDescriptionRes: Int) {
        isClickable = true
        resetIndicator(progressIndicator)
        image.setImageDrawable(errorDrawable)
        image.contentDescription = context.getString(contentDescriptionRes)
    }

    fun showFinished(@StringRes contentDescriptionRes: Int) {
        // Only this state turns clicks off, and the start and error states set isClickable
        // back to true.
        isClickable = false
        resetIndicator(progressIndicator)
        image.setImageDrawable(finishedDrawable)
        image.contentDescription = context.getString(contentDescriptionRes)
    }

    /**
     * Switches to a determinate ring and animates toward percentage. Visibility and clickability
     * are left unchanged, so an indicator hidden by a reset stays hidden until
     * setProgressIndicatorVisible(true).
     */
    fun showProgress(percentage: Int, @StringRes contentDescriptionRes: Int) {
        progressIndicator.apply {
            isIndeterminate = false
            setProgressCompat(percentage, true)
        }
        image.setImageDrawable(stopDrawable)
        image.contentDescription = context.getString(contentDescriptionRes)
    }

    /**
     * Spins without a known value and clears the icon and its description, so nothing is announced
     * for the image.
     */
    fun showIndeterminate() {
        progressIndicator.apply {
            isIndeterminate = true
            setProgressCompat(0, true)
        }
        image.setImageDrawable(null)
        image.contentDescription = null
    }


    fun showStart(@StringRes contentDescriptionRes: Int) {
        isClickable = true
        resetIndicator(progressIndicator)
        image.setImageDrawable(startDrawable)
        image.contentDescription = context.getString(contentDescriptionRes)
    }

    /**
     * INVISIBLE keeps the icon's space in the layout, unlike the GONE used for the indicator
     * below.
     */
    fun setImageInvisible(value: Boolean) {
        binding.downloadButtonImageView.visibility = if (value) INVISIBLE else VISIBLE
    }

    fun setProgressIndicatorVisible(value: Boolean) {
        binding.downloadProgressIndicator.visibility = if (value) VISIBLE else GONE
    }
}
