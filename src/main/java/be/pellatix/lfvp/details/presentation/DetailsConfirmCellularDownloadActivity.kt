/*
 * Asks the user to confirm a download over cellular data and returns the answer to the launching
 * activity as a result. Both buttons send back the episodeId extra this screen was started with,
 * so the caller knows which episode the choice is for. Only the result code differs: OK to queue,
 * CANCELED to cancel. Each choice then closes the screen.
 */
package be.pellatix.lfvp.details.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import be.pellatix.lfvp.designsystem.setClickListener
import be.pellatix.lfvp.details.databinding.ActivityDetailsConfirmCellularDownloadBinding

class DetailsConfirmCellularDownloadActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDetailsConfirmCellularDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnAddToQueue.setClickListener(::addToQueue)
        binding.btnCancelDownload.setClickListener(::cancelDownload)
    }

    private fun addToQueue(btn: View) {
        val videoId = intent.getStringExtra("episodeId")
        // If the launching intent had no episodeId, videoId is null and the result carries a null
        // extra.
        setResult(Activity.RESULT_OK, Intent().putExtra("episodeId", videoId))
        finish()
    }

    private fun cancelDownload(btn: View) {
        val videoId = intent.getStringExtra("episodeId")
        setResult(Activity.RESULT_CANCELED, Intent().putExtra("episodeId", videoId))
        finish()
    }
}
