package be.pellatix.lfvp.devsettings

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Shows the server environment in use with its addresses and lets a developer choose another one; the choice
 * applies once the app has started anew.
 */
class DeveloperSettingsFragment(private val ctx: DeveloperSettingsContext) : Fragment() {

    private val developerSettings = DeveloperSettings(ctx.devEnvSwitcher)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentEnv = developerSettings.currentEnv
        val spinner = view.findViewById<Spinner>(R.id.devsettings_environment_spinner)
        spinner.adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_dropdown_item, developerSettings.environments,
        )
        spinner.setSelection(developerSettings.environments.indexOf(currentEnv.envName))
        view.findViewById<TextView>(R.id.lfvp_api).text = currentEnv.lfvpApi
        view.findViewById<TextView>(R.id.lfvp_config_api).text = currentEnv.configUrl
        view.findViewById<TextView>(R.id.butter_config_api).text = currentEnv.butterHost
        view.findViewById<TextView>(R.id.popcorn_key).text = currentEnv.popcornKey
        view.findViewById<TextView>(R.id.devsettings_device_id).text = ctx.deviceIdProvider.getDeviceId()
        view.findViewById<TextView>(R.id.devsettings_lfvp_account_id).text = ctx.developerAuthManager.getAccountId()
        view.findViewById<Button>(R.id.save_and_restart).setOnClickListener {
            developerSettings.updateEnv(spinner.selectedItem as String)
            restart()
        }
    }

    /** The clients built for the old environment live as long as the process: the app starts anew in a new one. */
    private fun restart() {
        val activity = requireActivity()
        startActivity(Intent.makeRestartActivityTask(activity.componentName))
        Process.killProcess(Process.myPid())
    }
}
