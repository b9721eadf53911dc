/*
 * Combines a DownloadProgressLayout and a status TextView into a download control bound to a
 * DownloadViewModel. Construction inflates download_button under a theme overlay resolved from
 * downloadButtonThemeOverlay, fails at once if either child view is missing, and reads
 * displayStatus and an optional icon size. The view model is looked up through Koin only on
 * attach, and only if download is already set. Its progress and status LiveData then feed the two
 * observers until detach, which removes them and drops the view model so the next attach resolves
 * it again.
 */
package be.pellatix.lfvp.uicomponents.downloadbutton

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import ap.b_2

import be.pellatix.lfvp.uicomponents.databinding.DownloadButtonBinding

import dimension.dpToPx

import download.Download
import download.DownloadViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import progress.ProgressObserver

import status.StatusObserver

import theme.resolveThemeAttribute

import be.pellatix.lfvp.uicomponents.R

import views.findChildViewById

class DownloadButton(context: Context, attrs: AttributeSet?) : LinearLayout(
    ContextThemeWrapper(context, resolveThemeAttribute(R.attr.downloadButtonThemeOverlay, context)),
    attrs,
    R.attr.downloadButtonStyle
), KoinComponent {

    private val binding: DownloadButtonBinding
    private val progressObserver: ProgressObserver
    private val statusObserver: StatusObserver
    private val displayStatus: Boolean
    private var downloadViewModel: DownloadViewModel? = null

    /**
     * This is read only in onAttachedToWindow, so it must be assigned before the view is attached;
     * a later change takes effect only after the next detach and attach.
     */
    var download: Download? = null

    init {
        // Inflate with the themed context of this view
        val inflater = LayoutInflater.from(this.context)
        inflater.inflate(R.layout.download_button, this)
        // A missing child throws NullPointerException naming the resource, so a layout without
        // these IDs fails at construction.
        val downloadProgressLayout =
            findChildViewById(R.id.download_progress_layout, this) as DownloadProgressLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.download_progress_layout)
                )
        val downloadStatusTextView =
            findChildViewById(R.id.download_status_text_view, this) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.download_status_text_view)
                )
        binding = DownloadButtonBinding(this, downloadProgressLayout, downloadStatusTextView)
        progressObserver = ProgressObserver(this)
        statusObserver = StatusObserver(context)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        @SuppressLint("CustomViewStyleable")
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DownloadButton,
            R.attr.downloadButtonStyle,
            0
        )
        displayStatus = typedArray.getBoolean(R.styleable.DownloadButton_displayStatus, false)
        // With displayStatus on, the progress layout is resized to a square of iconSizeWithText,
        // 48 dp by default; otherwise it keeps the size from the inflated layout.
        if (displayStatus) {
            val defaultSize = dpToPx(48).toInt()
            val iconSize =
                typedArray.getDimensionPixelSize(R.styleable.DownloadButton_iconSizeWithText, defaultSize)
            binding.downloadProgressLayout.apply {
                layoutParams = layoutParams.apply {
                    width = iconSize
                    height = iconSize
                }
            }
        }

        typedArray.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view model is resolved again on each attach, with download.id passed through b_2.Q0
        // inside the Koin parameters block.
        download?.also { download ->
            downloadViewModel = get<DownloadViewModel> { b_2.Q0(download.id) }
        }
        // observeForever is not tied to a lifecycle, so updates keep arriving until the same
        // observer instances are removed in onDetachedFromWindow; that is why both observers are
        // kept in fields.
        downloadViewModel?.progress()?.observeForever(progressObserver)
        downloadViewModel?.status()?.observeForever(statusObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        downloadViewModel?.progress()?.removeObserver(progressObserver)
        downloadViewModel?.status()?.removeObserver(statusObserver)
        downloadViewModel?.onDetachedFromWindow()
        // This is cleared so a stale view model is never reused and the next attach builds one
        // from the current download.
        downloadViewModel = null
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
