/*
 * Holds the row views of a downloads list in a RecyclerView, with one ViewHolder subclass per kind
 * of row, so an adapter can pick the subclass by row type and bind data to the views it already
 * found. Each subclass looks up its child views with findViewById once, in its constructor, and
 * every later bind reuses those references. Empty and GoToProgram wire their buttons to callbacks
 * when they are built. Item and ProgramItem only expose their views and listener to the binding
 * code.
 */
package be.pellatix.lfvp.download.presentation

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.designsystem.ProgressBarComposeView
import be.pellatix.lfvp.download.R
import be.pellatix.lfvp.download.presentation.downloadbutton.ThumbnailButtonComposeView
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataTextLayout

/**
 * Because the class is sealed, a when over the holder kind can cover all five subclasses without
 * an else branch.
 */
sealed class DownloadItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class Empty(
        view: View,
        val onStartDownloadingButtonClicked: () -> Unit,
    ) : DownloadItemViewHolder(view) {


        /**
         * The layout must contain these ids; otherwise findViewById returns null and assigning it
         * to a non-null property throws when the holder is built.
         */
        val title: AppCompatTextView = view.findViewById(R.id.title)
        val subtitle: AppCompatTextView = view.findViewById(R.id.subtitle)
        val btnStartDownloading: View = view.findViewById(R.id.btn_start_downloading)

        init {
            // The listener is set once per holder, so a recycled Empty row keeps calling the
            // callback it was created with.
            btnStartDownloading.setOnClickListener {
                onStartDownloadingButtonClicked()
            }
        }
    }

    class Header(view: View) : DownloadItemViewHolder(view) {
        val headerTextView = view.findViewById<AppCompatTextView>(R.id.download_program_season_header_text)
    }

    class GoToProgram(view: View, val listener: ProgramDownloadItemListener) : DownloadItemViewHolder(view) {

        init {
            view.findViewById<View>(R.id.goToProgramButton)
                .setOnClickListener { listener.onGoToProgramButtonClicked() }
        }
    }

    class Item(
        view: View,
        listener: DownloadItemListener
    ) : DownloadItemViewHolder(view) {
        /**
         * The listener must be an OfflineDownloadsBaseFragment; any other DownloadItemListener
         * makes this cast throw ClassCastException when the holder is created.
         */
        val listener: OfflineDownloadsBaseFragment = listener as OfflineDownloadsBaseFragment
        val imageContainer: View = view.findViewById(R.id.download_item_image_container)
        val editingOverlay: View = view.findViewById(R.id.download_item_editing_overlay)
        val image: ImageView = view.findViewById(R.id.download_item_hero_image)
        val title: AppCompatTextView = view.findViewById(R.id.download_item_title)
        val thumbnailButton: ThumbnailButtonComposeView = view.findViewById(R.id.thumbnail_button)
        val deletionProgress: ProgressBar = view.findViewById(R.id.download_item_deletion_progress_bar)
        val userProgressBar: ProgressBarComposeView = view.findViewById(R.id.download_item_user_progress)
        val metaDataTextLayout: MetaDataTextLayout = view.findViewById(R.id.meta_data_text_layout)
        val errorButton: ImageView = view.findViewById(R.id.error_button)
    }

    class ProgramItem(
        view: View,
        listener: DownloadItemListener
    ) : DownloadItemViewHolder(view) {
        /**
         * Same cast rule as Item, but this row has no progress bars or error button, so binding
         * code must not reach for them here.
         */
        val listener: OfflineDownloadsBaseFragment = listener as OfflineDownloadsBaseFragment
        val imageContainer: View = view.findViewById(R.id.download_item_image_container)
        val editingOverlay: View = view.findViewById(R.id.download_item_editing_overlay)
        val image: ImageView = view.findViewById(R.id.download_item_hero_image)
        val title: AppCompatTextView = view.findViewById(R.id.download_item_title)
        val metaDataTextLayout: MetaDataTextLayout = view.findViewById(R.id.meta_data_text_layout)
        val thumbnailButton: ThumbnailButtonComposeView = view.findViewById(R.id.thumbnail_button)
    }
}
