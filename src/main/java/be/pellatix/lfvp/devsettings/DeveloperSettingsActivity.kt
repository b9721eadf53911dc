/*
 * Developer screen for switching the backend environment, toggling network-and-log capture and the
 * cellular download confirmation, and showing the device name and Firebase token. Environment
 * names come from DeveloperSettingsViewModel. The spinner starts at the current environment, and a
 * later choice of a different one selects it in the environment manager and offers a restart.
 * Clicks on switches and buttons go to separate listener classes, while LiveData from the view
 * model keeps the network switch and the token view up to date.
 */
package be.pellatix.lfvp.devsettings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat

import downloads.ConfirmationFlags

import org.koin.android.ext.android.getKoin

import timber.log.Timber

/** Allows changing settings at runtime, useful for dev and testing. */
class DeveloperSettingsActivity :
    AppCompatActivity(),
    AdapterView.OnItemSelectedListener {

    companion object {
        /**
         * Spinner position used when the current environment's name is not among the listed names.
         */
        const val DEFAULT_INDEX = 0
    }

    private val deviceInfo: DeviceInfoProvider by lazy { getKoin().get() }

    /**
     * Views are looked up lazily, so none of these may be used before setContentView in onCreate.
     */
    private val environmentSpinner: AppCompatSpinner by lazy {
        findViewById(R.id.devsettings_environment_spinner)
    }

    private val themeDemoButton: Button by lazy {
        findViewById(R.id.themeDemoButton)
    }

    private val deviceNameView: TextView by lazy { findViewById(R.id.devsettings_device_name) }

    private val firebaseTokenView: TextView by lazy { findViewById(R.id.devsettings_firebase_token) }

    private val networkAndLogsSwitch: SwitchCompat by lazy {
        findViewById(R.id.devsettings_switch_network_and_logs)
    }

    private val cellularConfirmationSwitch: SwitchCompat by lazy {
        findViewById(R.id.devsettings_switch_cellular_download_confirmation)
    }

    private val networkAndLogsButton: Button by lazy { findViewById(R.id.devsettings_button_network_and_logs) }

    /**
     * Built when the activity is constructed, with the activity itself, before onCreate has run.
     */
    private val viewModel = DeveloperSettingsViewModel(this)

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.settings_activity)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val adapter = ArrayAdapter(
            this,
            R.layout.support_simple_spinner_dropdown_item,
            viewModel.environmentNames,
        )

        environmentSpinner.adapter = adapter
        environmentSpinner.onItemSelectedListener = this

        // indexOf returns -1 when the current name is not in the list, and the next line maps that
        // to DEFAULT_INDEX.
        val selectedIndex = viewModel.environmentNames.indexOf(viewModel.environmentManager.value.current().name())

        // If this selection reaches onItemSelected with the current environment, the name equals
        // current() and no restart dialog appears.
        environmentSpinner.setSelection(if (selectedIndex < 0) DEFAULT_INDEX else selectedIndex)
        deviceNameView.text = deviceInfo.deviceName()
        themeDemoButton.setOnClickListener { startActivity(Intent(this, ThemeDemoActivity::class.java)) }
        networkAndLogsButton.setOnClickListener(NetworkAndLogsClickListener(this))

        networkAndLogsSwitch.setOnCheckedChangeListener(NetworkAndLogsCheckedListener(this))

        // The switch takes its state from the shared flag before its listener is attached, so this
        // assignment never reaches CellularConfirmationCheckedListener.
        cellularConfirmationSwitch.isChecked = ConfirmationFlags.enabled
        cellularConfirmationSwitch.setOnCheckedChangeListener(CellularConfirmationCheckedListener())

        viewModel.networkAndLogsEnabled.observe(this) { isNetworkAndErrorLogCaptureEnabled ->
            networkAndLogsSwitch.isChecked = isNetworkAndErrorLogCaptureEnabled
        }

        viewModel.firebaseToken.observe(this) { token ->
            Timber.d("Firebase token received")
            firebaseTokenView.text = token
            // Each new token replaces the click listener, so clicks act on the latest token.
            firebaseTokenView.setOnClickListener(TokenClickListener(this, token))
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Stub implementation
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val environmentName = viewModel.environmentNames[position]

        with(viewModel.environmentManager.value) {
            // needsRestart is true only when the chosen name differs from the current environment
            // and a matching environment exists. As a side effect, the first match is selected
            // before the dialog is shown. Choosing the current name, or one with no match, does
            // nothing.
            val needsRestart = environmentName != current().name() &&
                environments().firstOrNull { it.name() == environmentName }
                    ?.let {
                        select(it)
                        true
                    }
                    ?: false

            if (needsRestart) {
                showRestartDialog()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun showRestartDialog() {
        AlertDialog.Builder(this)
            .setTitle("Restart Needed")
            .setMessage("To apply this change, the app need to be restarted")
            .setPositiveButton("Restart", RestartDialogListener(this))
            .setNegativeButton("Not now", NotNowDialogListener())
            .create().show()
    }
}
