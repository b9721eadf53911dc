/*
 * Shows a download control for a movie or episode: a circular progress drawable behind an icon, an
 * optional percentage label, and a spinner while a request is being handed off. Callers first call
 * startDownload, which builds a request, looks up its live status through the Popcorn download
 * manager and wires the icon's click to the caller's callback; showProgress then updates the ring,
 * label and icon. The status LiveData is observed only while the view is attached to a window, so
 * attach, detach and setRequest all add or remove the same downloadObserver.
 */
package be.pellatix.vtmgo.common.presentation.download

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import be.pellatix.vtmgo.common.R
import be.pellatix.vtmgo.common.data.user.UserDataRepository
import be.pellatix.vtmgo.common.model.VodType
import kotlin.math.roundToInt
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.download.Download
import net.pellatix.popcorn.download.DownloadManager
import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.repository.ButterRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), KoinComponent {

    private val progressBar: ProgressBar
    private val buttonImage: ImageView
    private val statusText: TextView
    private val userDataRepo: UserDataRepository by inject()
    /**
     * Holds the status stream for the current request. It is null before startDownload runs, after
     * setRequest(null), or when Popcorn has no download manager.
     */
    private var downloadInformation: LiveData<Download>? = null

    private val buttonPadding = context.resources.getDimensionPixelSize(R.dimen.padding_normal)
    /**
     * These are drawable resource ids read from XML attributes, and each is 0 when its attribute
     * is not set.
     */
    private val startDownloadDrawable: Int
    private val stopDownloadDrawable: Int
    private val finishedDownloadDrawable: Int

    private val progressDrawable: DownloadProgressDrawable
    /**
     * This decides whether the status label may be shown at all, and setLoading restores the
     * label's visibility to this value rather than to true.
     */
    private val displayStatus: Boolean
    init {
        inflate(context, R.layout.download_button_component, this)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        progressBar = findViewById(R.id.download_loading)
        buttonImage = findViewById(R.id.download_button_image)
        statusText = findViewById(R.id.download_status_txt)

        // The styled attributes must be recycled, and the finally block does this even if a read
        // throws.
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DownloadButton, 0, 0
        )

        try {
            val progressBarColor = array.getColor(
                R.styleable.DownloadButton_progressColor,
                context.getColor(android.R.color.white)
            )
            val bgColor = array.getColor(
                R.styleable.DownloadButton_backgroundColor,
                context.getColor(android.R.color.white)
            )

            // The default stroke is 3dp converted to pixels, so a density-3 screen gets 9px.
            val strokeWidth = array.getDimension(
                R.styleable.DownloadButton_strokeWidth,
                context.resources.displayMetrics.density * 3
            )

            startDownloadDrawable = array.getResourceId(
                R.styleable.DownloadButton_startDownloadDrawable,
                0
            )
            stopDownloadDrawable = array.getResourceId(
                R.styleable.DownloadButton_stopDownloadDrawable,
                0
            )
            finishedDownloadDrawable = array.getResourceId(
                R.styleable.DownloadButton_finishedDownloadDrawable,
                0
            )

            progressDrawable = DownloadProgressDrawable(
                progressBarColor,
                bgColor,
                strokeWidth
            )

            buttonImage.background = progressDrawable

            displayStatus =  array.getBoolean(R.styleable.DownloadButton_displayStatus, false)
            statusText.isVisible = displayStatus
        } finally {
            array.recycle()
        }
    }

    /**
     * One observer instance is reused for every add and remove, so removeObserver always matches
     * the one that was registered.
     */
    private val downloadObserver = DownloadObserver<Download>(this)

    /**
     * Swaps the icon and label for the spinner while a request is being handed to the caller.
     */
    private fun setLoading(value: Boolean) {
        if (value) {
            progressBar.isVisible = true
            buttonImage.isVisible = false
            statusText.isVisible = false
        } else {
            progressBar.isVisible = false
            buttonImage.isVisible = true

            statusText.isVisible = displayStatus
        }
    }

    /**
     * Detaches from the previous status stream before replacing it, so an old request no longer
     * drives this view. If the view is not attached yet, onAttachedToWindow starts observing
     * later.
     */
    private fun setRequest(value: DownloadManager.Request?) {
        downloadInformation?.removeObserver(downloadObserver)
        if (value == null) {
            downloadInformation = null
        } else {
            downloadInformation = Popcorn.downloadManager?.getDownloadInformation(value)
            if (isAttachedToWindow) {
                downloadInformation?.observeForever(downloadObserver)
            }
        }
    }

    /**
     * Only MOVIE and EPISODE build a request. Any other type leaves the previous request, status
     * stream and click listener in place.
     */
    fun startDownload(assetId: String, type: VodType, onClick: (DownloadManager.Request) -> Unit) {
        val downloadType = when (type) {
            VodType.MOVIE -> ButterRepository.Params.Type.MOVIE
            VodType.EPISODE -> ButterRepository.Params.Type.EPISODE
            else -> null
        }
        downloadType?.let {
            // Requests always ask for HD resolution, and the last three arguments are passed as
            // null.
            val request = DownloadManager.Request(assetId, it, VideoResolution.HD, null, null, null)
            setRequest(request)
            buttonImage.setOnClickListener {
                setLoading(true)
                onClick(request)
            }
        }
    }

    /**
     * The progress value is a fraction: 0.427 sets a sweep of 0.427 and a label of 43, because
     * 42.7 rounds to 43. The method also switches the icon to the stop drawable with uniform
     * padding.
     */
    fun showProgress(progress: Float) {
        progressDrawable.indeterminate = false
        progressDrawable.invalidateSelf()
        progressDrawable.progressSweep = progress
        progressDrawable.invalidateSelf()

        statusText.text =  context.getString(R.string.download_progress, (progress * 100).roundToInt())

        buttonImage.setImageResource(stopDownloadDrawable)
        buttonImage.setPadding(
            buttonPadding, buttonPadding, buttonPadding, buttonPadding
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        downloadInformation?.observeForever(downloadObserver)
    }

    /**
     * observeForever ignores lifecycles, so the observer must be removed here or the LiveData
     * would keep referencing this detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        downloadInformation?.removeObserver(downloadObserver)
    }
}
