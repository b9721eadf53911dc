/*
 * Runs a settings screen that lists toggleable items and forwards each toggle to the view model.
 * The action bar is hidden when the view is created and on each resume, and shown again on stop.
 * Each resume also reloads the settings. Observed view-model state switches between a loading view
 * and the list, and one-off events become toasts.
 */
package be.pellatix.lfvp.settings.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.launch

import be.pellatix.lfvp.settings.R

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import sg.SettingsRepository

import tg.SettingsEvent

import ug.SettingsAdapter

import vj.showToast

import wg.SettingsViewModel

class SettingsFragment : Fragment(),
    SettingsAdapter.Listener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val settingsViewModel: SettingsViewModel by viewModel()
    private lateinit var rvSettings: RecyclerView
    private lateinit var adapter: SettingsAdapter
    private var loadingView: View? = null

    private val settingsRepository: SettingsRepository by inject {
        parametersOf(this)
    }


    override fun onItemToggled(id: String, enabled: Boolean) {
        // Runs in the view model's scope rather than the fragment's, so an update already started
        // is not cancelled when the view is destroyed, only when the view model is cleared.
        settingsViewModel.viewModelScope.launch(settingsViewModel.dispatcher) {
            settingsViewModel.updateSetting(id, enabled)
        }
    }

    override fun onAllItemsToggled(enabled: Boolean) {
        settingsViewModel.viewModelScope.launch(settingsViewModel.dispatcher) {
            settingsViewModel.updateAllSettings(enabled)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        return inflater.inflate(R.layout.settings_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        // The reload runs on every resume, so returning to this screen refreshes the list; launch
        // returns at once, so onResumed is called without waiting for loadSettings to finish.
        settingsViewModel.viewModelScope.launch(settingsViewModel.dispatcher) {
            settingsViewModel.loadSettings()
        }
        settingsViewModel.onResumed()
    }

    override fun onStop() {
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        super.onStop()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.settings_fragment_back_btn).setOnClickListener {
            requireActivity().onBackPressed()
        }
        loadingView = view.findViewById(R.id.settings_loading)
        adapter = SettingsAdapter(this)
        rvSettings = view.findViewById<RecyclerView>(R.id.settings_fragment_rcv).apply {
            adapter = this@SettingsFragment.adapter
        }
        // Tied to viewLifecycleOwner so the observer goes away with the view. While loading, the
        // previous list is hidden rather than replaced; new items are submitted only once loading
        // is false.
        settingsViewModel.settingsState.observe(viewLifecycleOwner) { state ->
            loadingView?.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            rvSettings.visibility = if (state.isLoading) View.GONE else View.VISIBLE
            if (!state.isLoading) {
                adapter.submitList(state.items)
            }
        }
        settingsViewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is SettingsEvent.ShowToast -> showToast(
                    requireContext(),
                    event.message
                )
            }
        }
    }
}
