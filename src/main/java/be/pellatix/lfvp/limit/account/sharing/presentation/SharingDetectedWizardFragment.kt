package be.pellatix.lfvp.limit.account.sharing.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.webkit.internal.WebMessagePortImpl
import androidx.work.createValidateAccountApi
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.settings.SettingsFragmentOnViewCreatedCollector
import com.google.android.gms.ads.internal.zzs
import com.google.android.gms.internal.ads.zzacu
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

internal class SharingDetectedWizardFragment(
    val ctx: zzs,
) : Fragment() {

    internal val viewModel: SharingDetectedViewModel by viewModels {
        viewModelFactory {
            initializer {
                // The argument must be present and be a ValidateAccount.SharingDetected. A missing
                // argument fails requireNotNull, and any other Parcelable fails the cast. Both
                // throw when viewModel is first read, not when the fragment is constructed.
                val detected = requireNotNull(
                    requireArguments().getParcelable<Parcelable>("be.pellatix.lfvp.limit.account.sharing.presentation#ARG"),
                ) as ValidateAccount.SharingDetected
                SharingDetectedViewModel(
                    detected,
                    WebMessagePortImpl(DefaultSharingDetectedViewStateMapper(ctx.zzc as WebMessagePortImpl)),
                    zzacu(
                        createValidateAccountApi(ctx.zzb as String, ctx.zzd as OkHttpClient, ctx.zze as Moshi),
                        ctx.zzf as PlatformConfig,
                    ),
                )
            }
        }
    }

    private val onBackPressedCallback by lazy { BackPressedCallback(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        // is_tv is checked before screen width, so a TV is never classed as a tablet. The tablet
        // threshold is a smallest width of 600dp: 600 gives TABLET_SW600 and 599 gives PHONE.
        val formFactor = if (context.resources.getBoolean(R.bool.is_tv)) {
            FormFactorType.TV
        } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
            FormFactorType.TABLET_SW600
        } else {
            FormFactorType.PHONE
        }
        // On TV, composables that look up view models get the fragment as owner. Elsewhere they
        // get the activity, so those view models outlive this fragment.
        return if (formFactor == FormFactorType.TV) {
            FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                addOnLayoutChangeListener(OnCreateViewInlinedSetContentListener(0))
                setContent {
                    OnCreateViewContent(
                        fragment = this@SharingDetectedWizardFragment,
                        owner = this@SharingDetectedWizardFragment,
                    )
                }
            }
        } else {
            ComposeView(context).apply {
                // requireActivity runs here, while the view is being created, and not later inside
                // the composition.
                val activity = requireActivity()
                setContent {
                    OnCreateViewContent(
                        fragment = this@SharingDetectedWizardFragment,
                        owner = activity,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack a second registration.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        viewLifecycleOwner.lifecycleScope.launch {
            // Actions are handled only while the view is at least STARTED. Collection is cancelled
            // in the background and restarted on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel._actions.collect(SettingsFragmentOnViewCreatedCollector(this@SharingDetectedWizardFragment, 6))
            }
        }
    }
}
