/*
 * Shows a download state as an icon inside a circular Material progress indicator. Construction
 * inflates download_progress_layout, binds the image and the indicator, and reads four optional
 * state drawables plus the indicator's colours, stroke width and size from the
 * DownloadProgressLayout styleable. showStart, showError and showFinished reset the indicator to
 * hidden, progress 0 and indeterminate, then swap the icon. showProgress and showIndeterminate
 * change the indicator's mode and value but not its visibility, so after a reset a caller needs
 * setProgressIndicatorVisible(true) to show it again.
 */
package be.pellatix.lfvp.uicomponents.downloadbutton

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.progressindicator.CircularProgressIndicator

import be.pellatix.lfvp.uicomponents.databinding.DownloadProgressBinding

import be.pellatix.lfvp.uicomponents.R

import views.findChildViewById

class DownloadProgressLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    private val binding: DownloadProgressBinding
    /**
     * Each drawable stays null when its attribute is missing, and setting a null drawable leaves
     * the image empty in that state.
     */
    private var startDownloadDrawable: Drawable? = null
    private var stopDownloadDrawable: Drawable? = null
    private var finishedDownloadDrawable: Drawable? = null
    private var errorDownloadDrawable: Drawable? = null
    /**
     * Both getters read through binding, so they work only after init has assigned binding.
     */
    private val progressIndicator: CircularProgressIndicator
        get() = binding.downloadProgressIndicator
    private val image: ImageView
        get() = binding.downloadButtonImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.download_progress_layout, this)
        val downloadButtonImageView =
            findChildViewById(R.id.download_button_image_view, this) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.download_button_image_view)
                )
        val downloadProgressIndicator =
            findChildViewById(R.id.download_progress_indicator, this) as CircularProgressIndicator?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.download_progress_indicator)
                )
        binding = DownloadProgressBinding(this, downloadButtonImageView, downloadProgressIndicator)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        progressIndicator.indicatorInset = 0
        progressIndicator.isIndeterminate = true
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.DownloadProgressLayout, 0, 0)
        // getResourceId returns 0 when the attribute is unset, in which case takeIf skips the
        // lookup; inside run, the resource id is this.
        typedArray.getResourceId(R.styleable.DownloadProgressLayout_startDownloadDrawable, 0)
            .takeIf { it != 0 }
            ?.run { startDownloadDrawable = ResourcesCompat.getDrawable(typedArray.resources, this, null) }
        typedArray.getResourceId(R.styleable.DownloadProgressLayout_stopDownloadDrawable, 0)
            .takeIf { it != 0 }
            ?.run { stopDownloadDrawable = ResourcesCompat.getDrawable(typedArray.resources, this, null) }
        typedArray.getResourceId(R.styleable.DownloadProgressLayout_finishedDownloadDrawable, 0)
            .takeIf { it != 0 }
            ?.run { finishedDownloadDrawable = ResourcesCompat.getDrawable(typedArray.resources, this, null) }
        typedArray.getResourceId(R.styleable.DownloadProgressLayout_errorDownloadDrawable, 0)
            .takeIf { it != 0 }
            ?.run { errorDownloadDrawable = ResourcesCompat.getDrawable(typedArray.resources, this, null) }
        val progressColor = typedArray.getColor(R.styleable.DownloadProgressLayout_progressColor, ContextCompat.getColor(context, android.R.color.white))
        val trackColor = typedArray.getColor(R.styleable.DownloadProgressLayout_trackColor, ContextCompat.getColor(context, android.R.color.transparent))
        // The default stroke is 3 dp cut down to whole pixels; at density 2.625 that is 7.875, so
        // 7 px, and the default size of 48 dp becomes 126 px.
        val strokeWidth = typedArray.getDimensionPixelSize(R.styleable.DownloadProgressLayout_strokeWidth, (context.resources.displayMetrics.density * 3).toInt())
        val progressSize = typedArray.getDimensionPixelSize(
            R.styleable.DownloadProgressLayout_progressSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics).toInt()
        )

        progressIndicator.setIndicatorColor(progressColor)
        progressIndicator.trackColor = trackColor
        progressIndicator.trackThickness = strokeWidth
        progressIndicator.indicatorSize = progressSize
        typedArray.recycle()

        // The reset hides the indicator and the next line shows it again, so a new view starts
        // with a visible indeterminate spinner at progress 0.
        progressIndicator.resetIndicator()
        progressIndicator.visibility = View.VISIBLE
    }

    fun showError() {
        isClickable = true
        progressIndicator.resetIndicator()
        image.setImageDrawable(errorDownloadDrawable)
    }

    fun showFinished() {
        // Only this state turns clicks off; the start and error states turn them back on.
        isClickable = false
        progressIndicator.resetIndicator()
        image.setImageDrawable(finishedDownloadDrawable)
    }

    fun showProgress(progressPercentage: Int) {
        // Determinate mode is switched on before the value is set, and the value animates from its
        // current position; the stop icon is shown while progress runs.
        progressIndicator.isIndeterminate = false
        progressIndicator.setProgressCompat(progressPercentage, true)
        image.setImageDrawable(stopDownloadDrawable)
    }

    /**
     * Progress is zeroed and the icon cleared, leaving only the spinner; clickability stays as the
     * previous state left it.
     */
    fun showIndeterminate() {
        progressIndicator.isIndeterminate = true
        progressIndicator.setProgressCompat(0, true)
        image.setImageDrawable(null)
    }

    fun showStart() {
        isClickable = true
        progressIndicator.resetIndicator()
        image.setImageDrawable(startDownloadDrawable)
    }

    fun setImageInvisible(invisible: Boolean) {
        // INVISIBLE keeps the image's space in the layout, while the indicator toggle below uses
        // GONE.
        image.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
    }

    fun setProgressIndicatorVisible(visible: Boolean) {
        progressIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Progress is set to 0 without animation before indeterminate mode comes back on, so a
         * later showProgress animates up from 0.
         */
        private fun CircularProgressIndicator.resetIndicator() {
            visibility = View.GONE
            setProgressCompat(0, false)
            isIndeterminate = true
        }
    }
}
