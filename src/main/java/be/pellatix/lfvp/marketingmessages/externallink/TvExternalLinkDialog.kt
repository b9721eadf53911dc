package be.pellatix.lfvp.marketingmessages.externallink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Text
import androidx.compose.ui.platform.ComposeView
import be.pellatix.lfvp.common.presentation.FullscreenDialogFragment
import be.pellatix.lfvp.designsystem.MaterialThemeProvider

/**
 * On a TV a web address can't be opened in a browser: the dialog shows the address of its arguments instead.
 */
class TvExternalLinkDialog : FullscreenDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { MaterialThemeProvider { Text(requireArguments().getString(ARG_URL).orEmpty()) } }
        }

    companion object {
        const val ARG_URL = "be.pellatix.lfvp.marketingmessages.externallink.TvExternalLinkDialog.ARG_URL"
    }
}
