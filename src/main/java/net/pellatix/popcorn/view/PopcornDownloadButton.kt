/*
 * Shows one download's state as an icon over a progress background, and turns taps into download,
 * pause or resume calls on Popcorn.downloadManager. bind looks up the download's LiveData for a
 * Request. A single shared observer then redraws the icon, progress and spinner for each status,
 * and shows a message for errors. That observer is attached only while the view is in a window,
 * and it moves with the request. Drawables and colours come from styled attributes read once in
 * init.
 */
package net.pellatix.popcorn.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.R
import net.pellatix.popcorn.download.Download
import net.pellatix.popcorn.download.DownloadManager.Request
import net.pellatix.popcorn.download.exception.MaxAmountDownloadsAccountException
import net.pellatix.popcorn.download.exception.MaxAmountDownloadsVideoException
import net.pellatix.popcorn.helper.Message

open class PopcornDownloadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val pbLoading: View
    private val ivButton: ImageView
    private var liveData: LiveData<Download>? = null
    private var request: Request? = null

    private val startDownloadDrawable: Int
    private val resumeDownloadDrawable: Int
    private val pauseDownloadDrawable: Int
    private val finishedDownloadDrawable: Int

    /**
     * Runs for every status the bound download emits. Idle, error, expired and removing states
     * show the start icon with progress 0. Running and starting states show pause at their own
     * progress, paused shows resume, and finished shows the done icon with progress 1.
     */
    private val observer = Observer<Download> { destination ->
        setLoading(false)
        ivButton.setImageResource(
            when (destination) {
                null,
                is Download.None -> {
                    (background as? ProgressHolder)?.setProgress(0f)
                    startDownloadDrawable
                }
                is Download.Error -> {
                    (background as? ProgressHolder)?.setProgress(0f)
                    startDownloadDrawable
                }
                is Download.Expired -> {
                    (background as? ProgressHolder)?.setProgress(0f)
                    startDownloadDrawable
                }
                is Download.Removing -> {
                    (background as? ProgressHolder)?.setProgress(0f)
                    startDownloadDrawable
                }
                is Download.Started -> {
                    (background as? ProgressHolder)?.setProgress(destination.progress)
                    pauseDownloadDrawable
                }
                is Download.Starting -> {
                    (background as? ProgressHolder)?.setProgress(destination.progress)
                    pauseDownloadDrawable
                }
                is Download.Paused -> {
                    (background as? ProgressHolder)?.setProgress(destination.progress)
                    resumeDownloadDrawable
                }
                is Download.Finished -> {
                    (background as? ProgressHolder)?.setProgress(1f)
                    finishedDownloadDrawable
                }
            }
        )

        // The spinner was hidden above and is shown again only for Starting or Removing. For
        // example, a Starting status at 0.3 sets the progress and the pause icon, but the spinner
        // stays visible and the icon hidden until a later status arrives.
        setLoading((destination as? Download.Starting != null) || (destination as? Download.Removing != null))

        // The two limit exceptions report their maxAmountDownloads, and any other cause gets the
        // generic failure text. The message repeats whenever the same Error is delivered again,
        // such as when the observer is re-added on attach.
        if (destination is Download.Error) {
            when (destination.throwable) {
                is MaxAmountDownloadsAccountException -> {
                    showMaxAmountDownloadsAccountReached(destination.throwable.maxAmountDownloads)
                }

                is MaxAmountDownloadsVideoException -> {
                    showMaxAmountDownloadsVideoReached(destination.throwable.maxAmountDownloads)
                }

                else -> {
                    showStartDownloadFailedMessage()
                }
            }
        }
    }

    init {
        View.inflate(context, R.layout.video_player_download_button, this)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        pbLoading = findViewById(R.id.video_player_download_loading)
        ivButton = findViewById(R.id.video_player_download_button)
        ivButton.setOnClickListener {
            // Taps are ignored until bind supplies a request. The action follows the last known
            // status: start when there is no usable download, resume when paused, pause when
            // running, and nothing while a transition is underway or after the download has
            // finished.
            val request = request ?: return@setOnClickListener
            val destination = liveData?.value
            when (destination) {
                null,
                is Download.Error,
                is Download.None,
                is Download.Expired -> onDownload(request)
                is Download.Paused -> Popcorn.downloadManager?.run { resume(request) }
                is Download.Started -> Popcorn.downloadManager?.run { pause(request) }
                is Download.Finished -> Unit
                is Download.Removing -> Unit
                is Download.Starting -> Unit
            }
        }

        // The TypedArray is recycled in finally even if a read throws.
        val array: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PopcornDownloadButton,
            defStyleAttr,
            0
        )
        try {
            val progressColor = array.getColor(
                R.styleable.PopcornDownloadButton_progressColor,
                Color.GREEN
            )
            val backgroundColor = array.getColor(
                R.styleable.PopcornDownloadButton_backgroundColor,
                Color.GRAY
            )
            // The default is 2dp converted to pixels, for example 6 px at a density of 3.
            val strokeWidth = array.getDimension(
                R.styleable.PopcornDownloadButton_strokeWidth,
                2 * context.resources.displayMetrics.density
            )

            startDownloadDrawable = array.getResourceId(
                R.styleable.PopcornDownloadButton_startDownloadDrawable,
                R.drawable.video_player_ic_download
            )

            resumeDownloadDrawable = array.getResourceId(
                R.styleable.PopcornDownloadButton_resumeDownloadDrawable,
                R.drawable.video_player_ic_play
            )

            pauseDownloadDrawable = array.getResourceId(
                R.styleable.PopcornDownloadButton_pauseDownloadDrawable,
                R.drawable.video_player_ic_pause
            )

            finishedDownloadDrawable = array.getResourceId(
                R.styleable.PopcornDownloadButton_finishedDownloadDrawable,
                R.drawable.video_player_ic_downloaded
            )

            // The observer reaches this background only through a ProgressHolder cast, so a
            // background that does not implement it receives no progress.
            background = ProgressBackgroundDrawable(
                progressColor, backgroundColor, strokeWidth
            )
        } finally {
            array.recycle()
        }
    }

    private fun setRequest(value: Request?) {
        // The observer is removed from the old download first, so its statuses stop driving this
        // button. The new LiveData is observed at once only if the view is attached; otherwise
        // onAttachedToWindow adds the observer. A null request or a null download manager leaves
        // liveData null.
        liveData?.removeObserver(observer)
        liveData = null
        request = value
        liveData = if (value != null) {
            Popcorn.downloadManager?.getDownloadLiveData(value)?.also {
                if (isAttachedToWindow) {
                    it.observeForever(observer)
                }
            }
        } else {
            null
        }
    }

    private fun showMaxAmountDownloadsAccountReached(maxAmountDownloads: Int) {
        Popcorn.messageManager?.showMessage(
            Message(
                message = context.getString(
                    R.string.video_player_error_max_amount_downloads_account,
                    maxAmountDownloads
                ),
                level = Message.Level.ERROR,
                duration = Message.Duration.LONG
            )
        )
    }

    private fun showMaxAmountDownloadsVideoReached(maxAmountDownloads: Int) {
        Popcorn.messageManager?.showMessage(
            Message(
                message = context.getString(
                    R.string.video_player_error_max_amount_downloads_video,
                    maxAmountDownloads
                ),
                level = Message.Level.ERROR,
                duration = Message.Duration.LONG
            )
        )
    }

    private fun showStartDownloadFailedMessage() {
        Popcorn.messageManager?.showMessage(
            Message(
                message = context.getString(
                    R.string.video_player_error_while_starting_download,
                ),
                level = Message.Level.ERROR,
                duration = Message.Duration.LONG
            )
        )
    }

    fun bind(request: Request) {
        setRequest(request)
    }

    /**
     * Reads the spinner's visibility, so this is true after a start tap as well as during Starting
     * or Removing.
     */
    fun isLoading() = pbLoading.visibility == View.VISIBLE

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever has no lifecycle, so the observer is paired by hand with window
        // attachment and removed on detach to stop updates to an off-screen view.
        liveData?.observeForever(observer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        liveData?.removeObserver(observer)
    }

    /**
     * Open, so subclasses can change how a download starts. The spinner shows at once and stays
     * until the observer's next status hides it.
     */
    open fun onDownload(request: Request) {
        setLoading(true)
        Popcorn.downloadManager?.run {
            download(request)
        }
    }

    /**
     * Removes the observer and clears the request, after which taps do nothing.
     */
    fun release() {
        setRequest(null)
    }

    /**
     * The spinner and the icon are never visible together, because one of them is always GONE.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            pbLoading.visibility = View.VISIBLE
            ivButton.visibility = View.GONE
        } else {
            pbLoading.visibility = View.GONE
            ivButton.visibility = View.VISIBLE
        }
    }
}
