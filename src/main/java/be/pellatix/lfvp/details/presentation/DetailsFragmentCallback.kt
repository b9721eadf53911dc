/*
 * A function object that DetailsFragment hands to listeners, with classId choosing what it does.
 * Id 0 puts a possibly null bitmap straight onto the blurred background. Id 1 passes a non-null
 * bitmap to bindDetailsViewStateBitmap in a coroutine. Id 2 parses a JSON error action and sends
 * it to the view model or the navigator. Any other id does nothing.
 */
package be.pellatix.lfvp.details.presentation

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch

class DetailsFragmentCallback(
    private val fragment: DetailsFragment,
    private val classId: Int,
) : (Any?) -> Unit {
    override fun invoke(paramAny: Any?) {
        when (classId) {
            0 -> {
                // null is allowed and clears the image.
                val data = paramAny as Bitmap?
                fragment.binding.core.blurredBackgroundImage?.setImageBitmap(
                    data,
                )
            }
            1 -> {
                // A null value fails this cast and throws.
                val bitmap = paramAny as Bitmap
                // This uses the fragment's scope, so it does not stop when the view is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.bindDetailsViewStateBitmap(bitmap)
                }
            }
            2 -> {
                val data = paramAny as String
                // The payload is turned into a DetailsErrorAction by the deserializer from
                // detailsContext.
                when (val detailsAction = fragment.detailsContext.errorActionDeserializer.adapter.fromJson(data)) {
                    is DetailsErrorAction.GoToDownloads -> {
                        (fragment.viewModel as DefaultDetailsViewModel).apply {
                            onGoToDownloads()
                        }
                    }

                    is DetailsErrorAction.AddToQueue -> {
                        (fragment.viewModel as DefaultDetailsViewModel).onDownloadClicked(
                            detailsAction.episodeId,
                            true,
                        )
                    }

                    is DetailsErrorAction.GoToSettings -> {
                        // Navigation uses the NavController found from this fragment.
                        fragment.detailsContext.navigator.navigateToSettings(fragment.findNavController())
                    }

                    is DetailsErrorAction.DoNotQueue -> {}
                    is DetailsErrorAction.DeleteDownload -> {
                        (fragment.viewModel as DefaultDetailsViewModel).run {
                            onDeleteDownloadAction(
                                downloadId = detailsAction.downloadId,
                            )
                        }
                    }

                    is DetailsErrorAction.RetryDownload -> {
                        (fragment.viewModel as DefaultDetailsViewModel).run {
                            onRetryDownloadAction(
                                downloadId = detailsAction.downloadId,
                            )
                        }
                    }

                    null -> {
                        // An unparseable payload throws IllegalStateException, with the payload
                        // text in the message.
                        error("could not deserialize $data")
                    }
                }
            }
        }
    }
}
