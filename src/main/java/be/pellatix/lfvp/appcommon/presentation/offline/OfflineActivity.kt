/*
 * Shows the offline screen. Tablets follow the user's orientation and phones are locked to
 * portrait. When the activity is launched with program args, it opens that program through
 * OfflineProgramNavigator.
 */
package be.pellatix.lfvp.appcommon.presentation.offline

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import be.pellatix.lfvp.app.common.R
import device.DeviceInfo
import offlineprograms.OfflineProgramNavigator
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class OfflineActivity : AppCompatActivity() {


    /**
     * Read lazily from the launch intent under programArgsKey; when the extra is absent the value
     * is null and showProgram is skipped.
     */
    private val programArgs: OfflineActivityProgramArgs? by lazy {
        intent.getParcelableExtra(programArgsKey)
    }

    private val deviceInfo: DeviceInfo by inject()

    /**
     * Injected lazily because the nav controller exists only after setContentView inflates the nav
     * host, so the first use must come after that call.
     */
    private val downloader: OfflineProgramNavigator by inject {
        parametersOf(findNavController(R.id.main_activity_nav_host_container_fragment))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.offline_activity)
        requestedOrientation =
            if (deviceInfo.isTablet()) {
                ActivityInfo.SCREEN_ORIENTATION_USER
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        programArgs?.also {
            downloader.showProgram(programId = it.programId, programTitle = it.programTitle)
        }
    }

    companion object {
        const val programArgsKey = "programArgs"
    }
}
