/*
 * Lists the user's profiles for editing and opens an edit fragment for a tapped profile. The
 * adapter is fed from the repository's profiles LiveData: on create it uses the cached list, or
 * asks the view model to refresh when there is none. View model events write a selected list back
 * into that same LiveData, and the observer then forwards it to the adapter. Errors go to the
 * presenter with retry and dialog callbacks, and the presenter is released on destroy.
 */
package be.pellatix.vtmgo.profile.presentation.editor

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.vtmgo.common.domain.user.UserProfile
import be.pellatix.vtmgo.profile.presentation.ProfileEditionFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.video.app.common.data.profile.ProfileRepository
import tv.video.app.common.presentation.ProfileEvent
import tv.video.app.common.presentation.dialog.DialogLauncher
import tv.video.app.common.presentation.dialog.model.DialogRequest
import tv.video.app.common.presentation.error.ProfilePresenter
import tv.video.app.common.presentation.profile.ProfileType
import tv.video.app.common.presentation.profile.ProfileTypeStore
import tv.video.app.common.ui.RowContract
import be.pellatix.lfvp.profile.R
import tv.video.app.profile.editor.ProfileEditorViewModel
import tv.video.app.profile.editor.adapter.ProfileAdapter
import tv.video.app.profile.tracking.SessionTracker

class ProfileEditorActivity : AppCompatActivity(), ProfileAdapter.Listener, RowContract.RowListener {

    private val repository by inject<ProfileRepository>()
    private val viewModel by viewModel<ProfileEditorViewModel>()
    private val presenter by inject<ProfilePresenter>()
    private val dialogLauncher by inject<DialogLauncher>()
    private val profileType by inject<ProfileTypeStore>()
    private val sessionTracker by inject<SessionTracker>()

    /**
     * Built when the activity object is constructed, so reading `repository` here resolves it from
     * Koin at that moment rather than in onCreate.
     */
    private val adapter = ProfileAdapter(this, repository, true, false, profileType)

    /**
     * Also handed to the presenter as the retry action for errors.
     */
    override fun onRefresh() {
        viewModel.refresh()
    }

    override fun onNoProfiles() {
        // No op
    }

    override fun onDialogRequested() {
        // The dialog is opened for the repository's current profile type; this method is also the
        // presenter's second error callback.
        dialogLauncher.show(this, supportFragmentManager, DialogRequest(true, repository.currentType))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_editor)

        val profileRecyclerView = findViewById<RecyclerView>(R.id.profile_editor_rcv)
        profileRecyclerView.adapter = adapter

        findViewById<View>(R.id.profile_editor_back).setOnClickListener { finish() }

        // A null or empty cached list triggers a refresh instead of showing nothing, and
        // `orEmpty()` only satisfies the non-null parameter type.
        repository.profiles.value.let {
            if (it.isNullOrEmpty().not()) {
                adapter.setProfiles(it.orEmpty())
            } else {
                viewModel.refresh()
            }
        }

        // LiveData delivers its current value once the activity starts, so the adapter may receive
        // the same list a second time.
        repository.profiles.observe(this, Observer {
            adapter.setProfiles(it)
        })

        viewModel.events.observe(
            this, Observer {
                // Setting the repository's value on a Selected event makes the observer above push
                // the new list into the adapter.
                when (it) {
                    is ProfileEvent.Selected -> {
                        (repository.profiles as MutableLiveData<List<UserProfile.Full>>).value = it.profiles
                    }

                    is ProfileEvent.Error -> presenter.showError(
                        this,
                        it.title,
                        it.message,
                        ::onRefresh,
                        ::onDialogRequested
                    )

                    is ProfileEvent.Other -> {
                        // No op
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        // Released before `super.onDestroy()` so the presenter lets go of this activity while it
        // is still alive.
        presenter.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so each resume counts as a screen view.
        sessionTracker.trackScreen()
    }

    override fun onProfileSelected(profile: UserProfile.Full) {
        // The main profile is always edited as MAIN, and any other profile with the repository's
        // current type.
        val type = if (profile.isMain) ProfileType.MAIN else repository.currentType
        // A profile without an id opens nothing.
        profile.id?.let {
            ProfileEditionFragment.newInstance(true, it, type)
                .show(supportFragmentManager, "profile_editor_fragment")
        }
    }

    override fun onProfileChanged(profile: UserProfile) {
        // No op
    }

}
