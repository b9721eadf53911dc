/*
 * Hosts the sharing-detected wizard in a fragment and draws its steps with Compose. The fragment
 * builds its view model from a parcelable argument, chooses a TV or non-TV Compose view, and hands
 * drawing to OnCreateViewContent, which calls SharingDetectedScreen with the view model's state.
 * SharingDetectedScreen slides between the Intro, LocationRequest, LocationConfirm and
 * LocationComplete steps as the current step changes, and sends clicks back to the view model. The
 * view model's one-off events come back through onAction. onAction reports errors or completion to
 * the context callbacks and navigates with the grandparent fragment's nav controller.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.RemoteImage
import be.pellatix.lfvp.designsystem.TransparentModalDialogContent
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.di.AccountSharingContext
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.launch

/**
 * Takes its dependencies from the AccountSharingContext passed to the constructor. ctx is read by
 * the analytics lambda, the view-model factory and onAction.
 */
internal class SharingDetectedWizardFragment(
    val ctx: AccountSharingContext,
) : Fragment() {

    /**
     * The factory runs on first access and builds the view model from the fragment's arguments, a
     * mapper backed by ctx.userInfoProvider, and a fresh interactor from ctx.
     */
    internal val viewModel: SharingDetectedViewModel by viewModels {
        viewModelFactory {
            initializer {
                // Throws if the fragment has no arguments or the key is absent. The cast throws if
                // the parcelable is not a ValidateAccount.SharingDetected.
                val detected = requireNotNull(
                    requireArguments().getParcelable<Parcelable>("be.pellatix.lfvp.limit.account.sharing.presentation#ARG"),
                ) as ValidateAccount.SharingDetected
                SharingDetectedViewModel(
                    detected,
                    DefaultSharingDetectedViewStateMapper(ctx.userInfoProvider),
                    ctx.validateAccountActionInteractor(),
                )
            }
        }
    }

    /**
     * Created lazily and always enabled, so every back press made while it is registered goes to
     * the view model instead of the default back handling.
     */
    private val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        // Same form-factor rules as OnCreateViewContent: is_tv first, then a smallest width of at
        // least 600dp for a tablet, otherwise a phone.
        val formFactor = if (context.resources.getBoolean(R.bool.is_tv)) {
            FormFactorType.TV
        } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
            FormFactorType.TABLET_SW600
        } else {
            FormFactorType.PHONE
        }
        return if (formFactor == FormFactorType.TV) {
            // On TV the view is a FocusBlockingComposeView given the down and up focus directions,
            // and it also gets a layout-change listener.
            FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                addOnLayoutChangeListener(OnCreateViewInlinedSetContentListener())
                setContent {
                    // The design system's providers from the app's DesignSystemDependencyFactory.
                    LfvpProviders(this@SharingDetectedWizardFragment) {
                        // The fragment is used as the view-model store owner on TV.
                        OnCreateViewContent(
                            fragment = this@SharingDetectedWizardFragment,
                            owner = this@SharingDetectedWizardFragment,
                        )
                    }
                }
            }
        } else {
            ComposeView(context).apply {
                // requireActivity is called here, during onCreateView, and not inside the
                // composition. It throws if the fragment is not attached.
                val activity = requireActivity()
                setContent {
                    LfvpProviders(this@SharingDetectedWizardFragment) {
                        // Off TV, the activity is the view-model store owner handed to the
                        // composition.
                        OnCreateViewContent(
                            fragment = this@SharingDetectedWizardFragment,
                            owner = activity,
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with the view lifecycle, so the callback is removed when the view is
        // destroyed and added again if the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled below that
            // state and restarted when the view is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel._actions.collect { onAction(it) }
            }
        }
    }

    /**
     * Handles the view model's one-off events. Error and Complete are the only accepted cases.
     */
    internal suspend fun onAction(event: SharingDetectedViewModel.Event) {
        if (event is SharingDetectedViewModel.Event.Error) {
            val activity = requireActivity()
            // Both steps up must find a parent fragment, or requireParentFragment throws. The
            // grandparent's nav controller is the one used here.
            val parentFragment = requireParentFragment().requireParentFragment()
            // The nav controller is cast to NavHostController because onError takes that type.
            ctx.callbacks.onError(activity, NavHostFragment.findNavController(parentFragment) as NavHostController, event.error)
        } else {
            if (event != SharingDetectedViewModel.Event.Complete) {
                // Any event that is neither Error nor Complete ends here with an exception.
                throw NoWhenBranchMatchedException()
            }
            // The completion callback runs before the wizard is popped off the grandparent's back
            // stack.
            ctx.callbacks.onComplete()
            val parentFragment = requireParentFragment().requireParentFragment()
            NavHostFragment.findNavController(parentFragment).popBackStack()
        }
    }
}

/**
 * Draws a 60dp icon centred in the column, with an empty content description and an empty
 * semantics block.
 */
@Composable
fun ColumnScope.Icon(@DrawableRes id: Int) {
    Image(
        modifier = Modifier
            .size(60.dp)
            .align(Alignment.CenterHorizontally)
            .semantics(mergeDescendants = false) { },
        painter = painterResource(id = id),
        contentDescription = ""
    )
}

@Composable
fun ColumnScope.Title(title: String) {
    Text(
        text = title,
        textAlign = TextAlign.Center,
        style = getLfvpStyleDictionary().baseTypographyTitleLevel7
    )
}

@Composable
fun ColumnScope.Description(description: List<String>) {
    if (description.isNotEmpty()) {
        Gap(24.dp)
    }
    description.forEachIndexed { index, text ->
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = getLfvpStyleDictionary().baseTypographyTextRegularXLarge
        )
        if (description.lastIndex != index) {
            Gap(16.dp)
        }
    }
}

@Composable
fun ColumnScope.Intro(
    intro: SharingDetectedStep.Intro,
    onContinueButtonClicked: (step: SharingDetectedStep.Intro) -> Unit,
    onIntroShown: () -> Unit
) {
    // Draws the logo, title, description and a single continue button. The button passes this
    // intro step back to the caller.
    val state = intro.state
    RemoteImage(
        url = state.logoImageUrl,
        modifier = Modifier
            .height(32.dp)
            .semantics(mergeDescendants = false) { },
    )
    Gap(32.dp)
    Title(state.title)
    Description(state.description)
    Gap(32.dp)
    Button(
        text = state.continueAction.label,
        size = Size.Medium,
        style = Style.Primary,
        enabled = true,
        onClick = { onContinueButtonClicked(intro) },
    )
    // Keyed on Unit, so the callback runs once each time this step enters the composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        onIntroShown()
    }
}

@Composable
fun ColumnScope.LocationRequest(
    request: SharingDetectedStep.LocationRequest,
    onLaterButtonClicked: (action: ValidateAccount.Action.Server) -> Unit,
    onSetHomeLocationButtonClicked: (step: SharingDetectedStep.LocationRequest) -> Unit,
    onLocationRequestShown: () -> Unit
) {
    // The profile icon comes from the resource provider installed by OnCreateViewContent. Reading
    // it outside that provider gets whatever default the local has.
    val resourceProvider = LocalAccountSharingResourceProvider.current
    val state = request.state
    Icon(id = resourceProvider.vtmGoProfileIcon)
    Gap(24.dp)
    Title(state.title)
    // The email line and its 16dp gap appear only when an email is present.
    state.email?.let { email ->
        Gap(16.dp)
        Text(
            text = email,
            textAlign = TextAlign.Center,
            style = getLfvpStyleDictionary().baseTypographyTextBoldXLarge
        )
    }
    Description(state.description)
    Gap(32.dp)
    Button(
        text = state.homeLocationAction.label,
        size = Size.Medium,
        style = Style.Primary,
        enabled = true,
        onClick = { onSetHomeLocationButtonClicked(request) },
    )
    // The secondary "later" button and its 12dp gap appear only when the state has a later action.
    // That action, not the step, is passed to the click handler.
    state.laterAction?.let { action ->
        Gap(12.dp)
        Button(
            text = action.label,
            size = Size.Medium,
            style = Style.Secondary,
            enabled = true,
            onClick = { onLaterButtonClicked(action) },
        )
    }
    LaunchedEffect(Unit) { onLocationRequestShown() }
}

@Composable
fun ColumnScope.LocationConfirm(
    confirm: SharingDetectedStep.LocationConfirm,
    onLocationConfirmButtonClicked: (confirm: SharingDetectedStep.LocationConfirm) -> Unit,
    onLocationConfirmShown: () -> Unit
) {
    val resourceProvider = LocalAccountSharingResourceProvider.current
    Icon(id = resourceProvider.vtmGoHomeIcon)
    Gap(24.dp)
    // Title, description and button text are read from the nested confirm state.
    val state = confirm.state.confirm
    Title(state.title)
    Description(state.description)
    Gap(32.dp)
    Button(
        text = state.confirmationAction.label,
        size = Size.Medium,
        style = Style.Primary,
        enabled = true,
        onClick = { onLocationConfirmButtonClicked(confirm) },
    )
    // Fires once each time the confirm step enters the composition.
    LaunchedEffect(Unit) { onLocationConfirmShown() }
}

@Composable
fun ColumnScope.LocationComplete(
    complete: SharingDetectedStep.LocationComplete,
    onLocationCompleteButtonClicked: () -> Unit,
    onLocationCompleteShown: () -> Unit
) {
    val resourceProvider = LocalAccountSharingResourceProvider.current
    Icon(id = resourceProvider.vtmGoCheckIcon)
    Gap(24.dp)
    // Reads the same nested confirm shape as LocationConfirm. Its button callback takes no
    // argument.
    val state = complete.state.confirm
    Title(state.title)
    Description(state.description)
    Gap(32.dp)
    Button(
        text = state.confirmationAction.label,
        size = Size.Medium,
        style = Style.Primary,
        enabled = true,
        onClick = onLocationCompleteButtonClicked,
    )
    // Fires once each time the complete step enters the composition.
    LaunchedEffect(Unit) { onLocationCompleteShown() }
}

@Composable
fun <T : WizardStep> SlidyWizardStep(
    step: T,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedContentScope.(T) -> Unit
) {
    // Animates whenever the target step stops being equal to the previous one. The incoming step
    // slides in and the outgoing step slides out, with offsets from WizardStepSlideOffset. During
    // a transition the content lambda runs for both steps, each with its own value.
    AnimatedContent(
        targetState = step,
        transitionSpec = {
            slideInHorizontally(initialOffsetX = WizardStepSlideOffset(this)) togetherWith
                slideOutHorizontally(targetOffsetX = WizardStepSlideOffset(this, direct = false))
        },
        label = "Wizard Step",
        content = content
    )
}

@Composable
fun LimitedAccountSharingScaffold(
    backgroundImageUrl: String,
    userId: String?,
    content: @Composable () -> Unit
) {
    // The same fade colour is used both for the contrasting-colour provider and as the dialog
    // background, so content colours are chosen against the colour actually drawn.
    val backgroundColor = getLfvpStyleDictionary().baseColorUiFade1
    ProvideContrastingColor(backgroundColor) {
        // The user id becomes the test tag and may be null.
        TransparentModalDialogContent(
            backgroundImageUrl = backgroundImageUrl,
            backgroundImageAlignment = Alignment.CenterEnd,
            backgroundColor = backgroundColor,
            content = content,
            testTag = userId
        )
    }
}

@Composable
fun SharingDetectedScreen(
    state: SharingDetectedViewModel.State,
    onContinueButtonClicked: (step: SharingDetectedStep.Intro) -> Unit,
    onLaterButtonClicked: (action: ValidateAccount.Action.Server) -> Unit,
    onSetHomeLocationButtonClicked: (step: SharingDetectedStep.LocationRequest) -> Unit,
    onLocationConfirmButtonClicked: (step: SharingDetectedStep.LocationConfirm) -> Unit,
    onLocationCompleteButtonClicked: () -> Unit,
    onIntroShown: () -> Unit,
    onLocationRequestShown: () -> Unit,
    onLocationConfirmShown: () -> Unit,
    onLocationCompleteShown: () -> Unit
) {
    // Background image and id token come from the sharing-detected view state. Only the step
    // changes as the wizard moves on.
    val viewState = state.sharingDetected
    LimitedAccountSharingScaffold(
        backgroundImageUrl = viewState.backgroundImageUrl,
        userId = viewState.idToken,
    ) {
        // Branches on the lambda's step, not on state.currentStep, so the outgoing step keeps
        // drawing its own content while it slides out.
        SlidyWizardStep(step = state.currentStep) { step ->
            Column(
                modifier = Modifier.padding(start = 180.dp, top = 60.dp, end = 180.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each step type gets only its own click and shown callbacks.
                when (step) {
                    is SharingDetectedStep.Intro -> Intro(step, onContinueButtonClicked, onIntroShown)
                    is SharingDetectedStep.LocationRequest -> LocationRequest(step, onLaterButtonClicked, onSetHomeLocationButtonClicked, onLocationRequestShown)
                    is SharingDetectedStep.LocationConfirm -> LocationConfirm(step, onLocationConfirmButtonClicked, onLocationConfirmShown)
                    is SharingDetectedStep.LocationComplete -> LocationComplete(step, onLocationCompleteButtonClicked, onLocationCompleteShown)
                }
            }
        }
    }
}
