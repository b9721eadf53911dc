/*
 * Compose screens for a wizard that offers a new account with a QR code, a code-verification flow
 * (intro, code entry, success) and a log-out. NonHomeLocationDetected renders the screen that
 * matches state.currentStep. It closes each step-specific callback over that step, so the
 * individual screens only report their own data. The fragment builds the view model from its
 * parcelable argument and hosts the content inside design-system and resource-provider locals. It
 * wires every callback to a view model method, an external ctx callback or an analytics
 * screenview. It also forwards back presses to the view model and routes error events to
 * ctx.callbacks.onError.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.limit.account.sharing.di.AccountSharingContext
import be.pellatix.lfvp.designsystem.FocusLaunchedEffect
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.Input
import be.pellatix.lfvp.designsystem.QRCode
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.focusRestoreChild
import be.pellatix.lfvp.designsystem.focusRestoreParent
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.profile.presentation.composable.LogOffDialog
import be.pellatix.vtmgo.features.limit.account.sharing.VtmGoAccountSharingResourceProvider
import kotlinx.coroutines.launch

private val vanafPriceText = listOf(
    "vanaf 5,95 EUR en kijk verder.",
)

private val loginAndWatchClient = ValidateAccount.Action.Client(
    label = "Log in en kijk verder",
)

private val enterCodeScreen = ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen(
    title = "Vul de 6-cijferige code in",
    description = listOf("De code staat in je email en is 15 minuten geldig"),
    action = "VERIFY_LOCATION",
    codeLength = 6,
)

private val enterCodeScreenViewState = ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen(
    enterCode = enterCodeScreen,
    codeIsValid = true,
    error = null,
)

private val serverConfirmationScreen = ValidateAccount.ServerConfirmationScreen(
    title = "Je kan tijdelijk je thuislocatie aanpassen",
    description = listOf(
        "Let op deze locatie is 14 dagen geldig",
        "Je kan dit 5 keer per jaar instellen",
    ),
    confirmationAction = ValidateAccount.Action.Server(
        label = "Ik ben op verplaatsing",
        action = "SET_HOLIDAY_LOCATION",
    ),
)

private val clientConfirmationScreen = ValidateAccount.ClientConfirmationScreen(
    title = "Jouw vakantie-locatie werd succesvol ingesteld.",
    description = listOf("Bedankt voor jouw tijd!"),
    confirmationAction = ValidateAccount.Action.Client(label = "Ga verder naar Streamz"),
)

private val invalidCodeScreen = ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.InvalidCodeScreen(
    title = "De code is ongeldig of vervallen.",
    description = listOf("Controleer op typefouten of vraag een nieuwe code aan. De code is 15 minuten geldig."),
    tryAgainCodeAction = ValidateAccount.Action.Client(label = "Code opnieuw ingeven"),
    tryAgainNewMailAction = ValidateAccount.Action.Server(label = "Nieuwe code sturen", action = "SET_HOLIDAY_LOCATION"),
)

private val holidayType = ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.Type.Holiday

private val createAccountText = listOf("Maak je eigen account aan en geniet van je persoonlijke toegang tot Streamz.")
private val createAccountClient = ValidateAccount.Action.Client(label = "Maak je eigen Streamz account")


/**
 * Shows a title, a description, either a spinner or a single input, and an error dialog whenever
 * screen.error is set. The typed code lives only in local remembered state, so it is lost if
 * CodeEntry leaves composition. Both dialog buttons reset it to null before notifying the caller.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun CodeEntry(
    screen: ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen,
    onCodeEntryShown: () -> Unit,
    onCodeEntered: (String, Int) -> Unit,
    onTryAgainCodeClicked: () -> Unit,
    onTryAgainNewMailClicked: (ValidateAccount.Action.Server) -> Unit,
    onCodeFailureShown: () -> Unit,
) {
    // Stays null until the user types, and orEmpty() below shows that as an empty field. Only a
    // code of full length ever reaches onCodeEntered, so the caller never sees partial input.
    var codeAsString by remember { mutableStateOf<String?>(null) }
    // This scope is tied to CodeEntry, so a submission launched in it is cancelled if the
    // composable leaves composition first.
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    Column(
        modifier = Modifier
            .focusProperties {
                // When focus moves into this column from outside, it is redirected to the input
                // that holds this requester instead of the first focusable child.
                enter = { focusRequester }
            }
            .focusGroup()
            .padding(horizontal = 282.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val enterCode = screen.enterCode
        Title(enterCode.title)
        Gap(24.dp)
        Description(enterCode.description)
        Gap(24.dp)
        // When codeIsValid is true, the spinner is shown and the input below is hidden. When it is
        // false, the input is shown and the spinner is hidden, so apart from the spinner's exit
        // animation the two never appear together.
        AnimatedVisibility(visible = screen.codeIsValid) {
            CircularProgressIndicator()
        }
        if (!screen.codeIsValid) {
            Input(
                codeAsString.orEmpty(),
                { code ->
                    codeAsString = code
                    // Submit as soon as the full code has been typed
                    if (code.length == screen.enterCode.codeLength) {
                        // With codeLength 6, typing the sixth digit, for example "123456", calls
                        // onCodeEntered("123456", 6). maxLength blocks a seventh digit, and
                        // deleting one digit then retyping it submits again. The call runs in
                        // scope rather than inline in the value-change callback.
                        scope.launch {
                            onCodeEntered(code, screen.enterCode.codeLength)
                        }
                    }
                },
                Modifier.size(76.dp, 48.dp),
                keyboardOptions = KeyboardOptions(),
                textAlign = TextAlign.Center,
                maxLength = enterCode.codeLength,
                focusRequester = focusRequester,
            )
        }
    }
    // The dialog stays up while screen.error is non-null. Back and outside taps are disabled,
    // onDismiss does nothing, and neither button clears error itself. It closes only when the
    // caller supplies a screen whose error is null.
    screen.error?.let { error ->
        val onDismiss = {}
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,
            ),
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Title(error.title)
                Description(error.description)
                Button(
                    text = error.tryAgainCodeAction.label,
                    size = Size.Medium,
                    style = Style.Primary,
                    onClick = {
                        codeAsString = null
                        onTryAgainCodeClicked()
                    },
                )
                // Sends the server action back so the caller can request a new code. The field
                // is cleared first.
                Button(
                    text = error.tryAgainNewMailAction.label,
                    size = Size.Medium,
                    style = Style.Primary,
                    onClick = {
                        codeAsString = null
                        onTryAgainNewMailClicked(error.tryAgainNewMailAction)
                    },
                )
            }
        }
        // LaunchedEffect keyed on the error fires once for each error shown, like the other
        // "shown" callbacks.
        LaunchedEffect(error) {
            onCodeFailureShown()
        }
    }
    // Because it is keyed on Unit, this fires once each time CodeEntry enters composition, not
    // again when a new screen value arrives.
    LaunchedEffect(Unit) {
        onCodeEntryShown()
    }
}

/**
 * Shows a success icon from the local resource provider, the title, the description and a continue
 * button. Focus is handed to the column through its requester, and onCodeSuccessShown fires once
 * each time the screen enters composition.
 */
@Composable
internal fun CodeSuccess(
    success: ValidateAccount.ClientConfirmationScreen,
    onCodeSuccessShown: () -> Unit,
    onCodeSuccessContinueClicked: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    Column(
        modifier = Modifier
            .padding(horizontal = 180.dp)
            .focusRequester(focusRequester),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This cast throws ClassCastException unless LocalAccountSharingResourceProvider supplies
        // this concrete type; the fragment provides its INSTANCE. The same cast appears in every
        // step composable that reads icons or strings.
        val provider = LocalAccountSharingResourceProvider.current as VtmGoAccountSharingResourceProvider
        Icon(
            id = provider.nonHomeLocationDetected.enterCodeSteps.codeEntryCompleteIcon,
        )
        Gap(32.dp)
        Title(success.title)
        Description(success.description)
        Gap(32.dp)
        Button(
            text = success.confirmationAction.label,
            size = Size.Medium,
            style = Style.Primary,
            onClick = onCodeSuccessContinueClicked,
        )
    }
    LaunchedEffect(Unit){
        onCodeSuccessShown()
    }
    FocusLaunchedEffect(focusRequester)
}

/**
 * Shows an icon, the confirmation title, the e-mail in bold only when intro.email is non-null, the
 * description, and one button. The button passes the whole intro back, and the fragment takes the
 * confirmation action from it.
 */
@Composable
internal fun EnterCodeStepIntro(
    intro: ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.Intro,
    onCodeIntroShown: () -> Unit,
    onStartCodeEntryFlowButtonClicked: (ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.Intro) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 180.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val provider = LocalAccountSharingResourceProvider.current as VtmGoAccountSharingResourceProvider
        Icon(
            id = provider.nonHomeLocationDetected.enterCodeSteps.introIcon,
        )
        Gap(32.dp)
        val confirmationScreen = intro.confirmationScreen
        Title(confirmationScreen.title)
        // When email is null, both this text and its 16 dp gap are skipped, so the title sits
        // directly above the description.
        intro.email?.let {
            Gap(16.dp)
            Text(
                text = it,
                style = lfvpStyleDictionary.baseTypographyTextBoldXLarge,
                textAlign = TextAlign.Center,
            )
        }
        Description(confirmationScreen.description)
        Gap(32.dp)
        Button(
            text = confirmationScreen.confirmationAction.label,
            size = Size.Medium,
            style = Style.Primary,
            onClick = {
                onStartCodeEntryFlowButtonClicked(intro)
            },
        )
    }
    // Fires once each time the screen enters composition; in the fragment this sends the
    // code-intro screenview.
    LaunchedEffect(Unit) {
        onCodeIntroShown()
    }
}

/**
 * As a ColumnScope extension, the Gap, Row and log-off dialog that follow the inner Column are
 * laid out in the caller's Column. The new-account and log-out buttons are always shown. The
 * holiday and new-home-location buttons appear only when their actions are non-null.
 */
@Composable
internal fun ColumnScope.Intro(
    step: NonHomeLocationDetectedStep.Intro,
    onIntroShown: () -> Unit,
    onMakeANewAccountButtonClicked: (ValidateAccountViewState.NonHomeLocationDetected.Actions.NewAccount) -> Unit,
    onLogoutButtonClicked: () -> Unit,
    onHolidayButtonClicked: (ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps) -> Unit,
    onAdjustHomeLocationClicked: (ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps) -> Unit,
) {
    // Log-out goes through a confirmation step: the button only sets this flag. LogOffDialog then
    // receives onLogoutButtonClicked plus a lambda that clears the flag.
    var isDialogVisible by remember { mutableStateOf(false) }
    val state = step.state
    val actions = state.actions
    Column(
        modifier = Modifier
            .padding(horizontal = 180.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val provider = LocalAccountSharingResourceProvider.current as VtmGoAccountSharingResourceProvider
        Icon(
            id = provider.nonHomeLocationDetected.introIcon,
        )
        Gap(24.dp)
        Title(state.title)
        Description(state.description)
        Gap(32.dp)
        Button(
            text = actions.newAccount.icon,
            onClick = {
                onMakeANewAccountButtonClicked(step.state.actions.newAccount)
            },
            size = Size.Medium,
            style = Style.Primary,
            modifier = Modifier.focusRestoreChild("INTRO_NEW_ACCOUNT_BUTTON", null),
        )
        // When isThisYourAccount is null, both the bold line and its 36 dp gap are omitted.
        state.isThisYourAccount?.let {
            Gap(36.dp)
            Text(
                text = it,
                style = lfvpStyleDictionary.baseTypographyTextBoldXLarge,
                textAlign = TextAlign.Center,
            )
        }
    }
    Gap(20.dp)
    // This one requester is shared by the holiday button and the row's focusRestoreParent lambda,
    // which returns it. When holiday is null, the requester is attached to nothing.
    val focusRequester = remember { FocusRequester() }
    // Every child uses weight(1f), so after the 20 dp gaps the buttons that are present split the
    // width equally. With all three buttons, each gets a third. With only log-out, it takes the
    // full width inside the 110 dp padding.
    Row(
        modifier = Modifier
            .padding(horizontal = 110.dp)
            .focusRestoreChild("INTRO_ACTIONS_ROW", null)
            .focusRestoreParent("INTRO_ACTIONS_ROW_ROOT", null) { focusRequester },
        horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.End),
        verticalAlignment = Alignment.Top,
    ) {
        actions.holiday?.let {
            Button(
                text = it.label,
                size = Size.Medium,
                style = Style.Primary,
                modifier = Modifier
                    .weight(1f)
                    .focusRestoreChild("INTRO_HOLIDAY_BUTTON", focusRequester),
                onClick = {
                    onHolidayButtonClicked(it)
                },
            )
        }
        actions.newHomeLocation?.let {
            Button(
                text = it.label,
                onClick = {
                    onAdjustHomeLocationClicked(it)
                },
                size = Size.Medium,
                style = Style.Primary,
                modifier = Modifier
                    .weight(1f)
                    .focusRestoreChild("INTRO_ADJUST_HOME_LOCATION_BUTTON", null),
            )
        }
        // Opens the confirmation dialog below rather than logging out directly.
        Button(
            text = actions.logout.label,
            onClick = { isDialogVisible = true },
            size = Size.Medium,
            style = Style.Primary,
            modifier = Modifier
                .weight(1f)
                .focusRestoreChild("INTRO_LOG_OFF_BUTTON", null),
        )
    }
    if (isDialogVisible) {
        LogOffDialog(onLogoutButtonClicked) { isDialogVisible = false }
    }

    // Runs once when Intro enters composition. Opening and closing the log-off dialog does not
    // recompose Intro out of the tree, so the intro screenview is not resent.
    LaunchedEffect(Unit) {
        onIntroShown()
    }
}

/**
 * Shows the title, the description, a 160 dp QR code for state.imageUrl and a login button. In the
 * fragment, the login button logs out.
 */
@Composable
internal fun NewAccount(
    step: NonHomeLocationDetectedStep.NewAccount,
    onNewAccountShown: () -> Unit,
    onLoginButtonClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 180.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val state = step.state
        Title(state.title)
        Description(state.description)
        Gap(32.dp)
        QRCode(
            url = state.imageUrl,
            modifier = Modifier.size(160.dp),
        )
        Gap(12.dp)
        val provider = LocalAccountSharingResourceProvider.current as VtmGoAccountSharingResourceProvider
        Text(
            text = stringResource(id = provider.nonHomeLocationDetected.newAccount.scanQrTitle),
            style = lfvpStyleDictionary.baseTypographyTitleLevel12,
            textAlign = TextAlign.Center,
        )
        Gap(12.dp)
        // state.imageUrl is also passed as the format argument of scanQrDescription, so the same
        // URL the QR code encodes can appear in the text.
        Text(
            text = stringResource(id = provider.nonHomeLocationDetected.newAccount.scanQrDescription, state.imageUrl),
            style = lfvpStyleDictionary.baseTypographyTextRegularSmall,
            textAlign = TextAlign.Center,
        )
        Gap(32.dp)
        Button(
            text = state.action.label,
            size = Size.Medium,
            style = Style.Primary,
            onClick = onLoginButtonClicked,
        )
    }
    // Fires once when the new-account step enters composition.
    LaunchedEffect(Unit) {
        onNewAccountShown()
    }
}

/**
 * This composable holds no state of its own and renders the screen that matches state.currentStep.
 * Callbacks that need no step (the shown, log-out, login and continue callbacks) are passed
 * through unchanged. The others are wrapped so the caller also learns which step fired them.
 */
@Composable
internal fun NonHomeLocationDetected(
    state: NonHomeLocationDetectedViewModel.State,
    onIntroShown: () -> Unit,
    onMakeANewAccountButtonClicked: (NonHomeLocationDetectedStep.Intro, ValidateAccountViewState.NonHomeLocationDetected.Actions.NewAccount) -> Unit,
    onLogoutButtonClicked: () -> Unit,
    onHolidayButtonClicked: (NonHomeLocationDetectedStep.Intro, ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps) -> Unit,
    onAdjustHomeLocationClicked: (NonHomeLocationDetectedStep.Intro, ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps) -> Unit,
    onNewAccountShown: () -> Unit,
    onLoginButtonClicked: () -> Unit,
    onCodeIntroShown: (NonHomeLocationDetectedStep.CodeIntro) -> Unit,
    onStartCodeEntryFlowButtonClicked: (NonHomeLocationDetectedStep.CodeIntro, ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.Intro) -> Unit,
    onCodeEntryShown: (NonHomeLocationDetectedStep.CodeEntry) -> Unit,
    onCodeEntered: (NonHomeLocationDetectedStep.CodeEntry, String, Int) -> Unit,
    onCodeSuccessShown: (NonHomeLocationDetectedStep.CodeEntrySuccess) -> Unit,
    onCodeSuccessContinueClicked: () -> Unit,
    onTryAgainCodeClicked: (NonHomeLocationDetectedStep.CodeEntry) -> Unit,
    onTryAgainNewMailClicked: (NonHomeLocationDetectedStep.CodeEntry, ValidateAccount.Action.Server) -> Unit,
    onCodeFailureShown: (NonHomeLocationDetectedStep.CodeEntry) -> Unit,
) {
    val viewState = state.state
    // The scaffold takes its background image and user e-mail from the view state, and only the
    // content inside it changes with the step.
    LimitedAccountSharingScaffold(backgroundImageUrl = viewState.backgroundImageUrl, userId = viewState.userEmail) {
        Column(modifier = Modifier.padding(top = 60.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Each branch smart-casts step, so the wrapping lambdas capture the concrete subtype. For
        // example, onCodeEntered(step, code, codeLength) receives a CodeEntry.
        when (val step = state.currentStep) {
            is NonHomeLocationDetectedStep.Intro -> Intro(
                step = step,
                onIntroShown = onIntroShown,
                onMakeANewAccountButtonClicked = {
                    onMakeANewAccountButtonClicked(step, it)
                },
                onLogoutButtonClicked = onLogoutButtonClicked,
                onHolidayButtonClicked = {
                    onHolidayButtonClicked(step, it)
                },
                onAdjustHomeLocationClicked = {
                    onAdjustHomeLocationClicked(step, it)
                },
            )
            is NonHomeLocationDetectedStep.NewAccount -> NewAccount(
                step = step,
                onNewAccountShown = onNewAccountShown,
                onLoginButtonClicked = onLoginButtonClicked,
            )
            is NonHomeLocationDetectedStep.CodeIntro -> EnterCodeStepIntro(
                intro = step.state.intro,
                onCodeIntroShown = {
                    onCodeIntroShown(step)
                },
                onStartCodeEntryFlowButtonClicked = {
                    onStartCodeEntryFlowButtonClicked(step, it)
                },
            )
            is NonHomeLocationDetectedStep.CodeEntry -> CodeEntry(
                screen = step.state.enterCode,
                onCodeEntryShown = {
                    onCodeEntryShown(step)
                },
                onCodeEntered = { code, codeLength ->
                    onCodeEntered(step, code, codeLength)
                },
                onTryAgainCodeClicked = {
                    onTryAgainCodeClicked(step)
                },
                onTryAgainNewMailClicked = {
                    onTryAgainNewMailClicked(step, it)
                },
                onCodeFailureShown = {
                    onCodeFailureShown(step)
                },
            )
            is NonHomeLocationDetectedStep.CodeEntrySuccess -> CodeSuccess(
                success = step.state.success,
                onCodeSuccessShown = {
                    onCodeSuccessShown(step)
                },
                onCodeSuccessContinueClicked = onCodeSuccessContinueClicked,
            )
        }
        }
    }

}

/**
 * Hosts the wizard. ctx supplies the user-info provider and action interactor for the view model,
 * plus the callbacks used for analytics, log-out, completion and errors.
 */
internal class NonHomeLocationDetectedWizardFragment(
    val ctx: AccountSharingContext,
) : Fragment() {

    internal val viewModel: NonHomeLocationDetectedViewModel by viewModels {
        viewModelFactory {
            // The initializer runs only when the view model is first created in this fragment's
            // store, so the argument is read only once. requireArguments, requireNotNull and the
            // cast each throw if the bundle is absent, the key is missing or the value has another
            // type.
            initializer {
                // The argument must be present and be a ValidateAccount.NonHomeLocationDetected.
                val detected = requireNotNull(
                    requireArguments().getParcelable<Parcelable>("be.pellatix.lfvp.limit.account.sharing.presentation#ARG"),
                ) as ValidateAccount.NonHomeLocationDetected
                // The state mapper is built from two default mappers, and the inner one reads user
                // info from ctx.
                NonHomeLocationDetectedViewModel(
                    detected,
                    DefaultNonHomeLocationStateMapper(DefaultSharingDetectedViewStateMapper(ctx.userInfoProvider)),
                    ctx.validateAccountActionInteractor(),
                    ctx.callbacks,
                )
            }
        }
    }

    /**
     * The callback is created on first access, when onViewCreated registers it. It is enabled from
     * the start, so it consumes every back press while registered and leaves the outcome to
     * viewModel.onBackPressed.
     */
    private val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.onBackPressed()
        }
    }

    /**
     * Returns a Compose view whose content wraps Wizard in LfvpProviders and supplies the resource
     * provider that the step composables cast.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        // As in the sharing-detected wizard: on TV the view blocks focus from leaving it up or down.
        val content: @Composable () -> Unit = {
            LfvpProviders(this@NonHomeLocationDetectedWizardFragment) {
                CompositionLocalProvider(
                    LocalAccountSharingResourceProvider provides VtmGoAccountSharingResourceProvider.INSTANCE,
                ) {
                    Wizard()
                }
            }
        }
        // R.bool.is_tv chooses the view type. Only the TV branch adds the layout-change listener,
        // and it does so before setContent; both branches get the same content.
        return if (context.resources.getBoolean(R.bool.is_tv)) {
            FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                addOnLayoutChangeListener(OnCreateViewInlinedSetContentListener())
                setContent(content)
            }
        } else {
            ComposeView(context).apply { setContent(content) }
        }
    }

    /**
     * Maps every screen callback to a view model method, a ctx callback or a screenview. The
     * holiday and adjust-home-location buttons both go to onEnterCodeStepsClicked. The new-account
     * login button calls ctx.callbacks.onLogout, the same call the log-off dialog receives.
     */
    @Composable
    private fun Wizard() {
        // Collection stops while the lifecycle is below STARTED. Each new state recomposes
        // NonHomeLocationDetected, which is how the wizard moves between steps.
        val state by viewModel.state.collectAsStateWithLifecycle()
        // onIntroShown and onNewAccountShown receive a screenView lambda directly, while the other
        // shown callbacks wrap one; the effect is the same. onCodeEntered ignores codeLength and
        // sends the entry screen's action string with the code. On continue, onComplete runs
        // first, then the grandparent's navigation stack is popped; requireParentFragment throws
        // unless the fragment is nested two levels deep.
        NonHomeLocationDetected(
            state = state,
            onIntroShown = screenView("non_home_location_detected_intro"),
            onMakeANewAccountButtonClicked = viewModel::onMakeANewAccountButtonClicked,
            onLogoutButtonClicked = { ctx.callbacks.onLogout(requireActivity()) },
            onHolidayButtonClicked = viewModel::onEnterCodeStepsClicked,
            onAdjustHomeLocationClicked = viewModel::onEnterCodeStepsClicked,
            onNewAccountShown = screenView("non_home_location_detected_new_account"),
            onLoginButtonClicked = { ctx.callbacks.onLogout(requireActivity()) },
            onCodeIntroShown = { screenView("non_home_location_detected_code_intro")() },
            onStartCodeEntryFlowButtonClicked = { step, intro ->
                viewModel.onStartCodeEntryFlowButtonClicked(intro.confirmationScreen.confirmationAction, step)
            },
            onCodeEntryShown = { screenView("non_home_location_detected_code_entry")() },
            onCodeEntered = { step, code, _ -> viewModel.onCodeEntered(step.state.enterCode.enterCode.action, code, step) },
            onCodeSuccessShown = { screenView("non_home_location_detected_code_success")() },
            onCodeSuccessContinueClicked = {
                ctx.callbacks.onComplete()
                NavHostFragment.findNavController(requireParentFragment().requireParentFragment()).popBackStack()
            },
            onTryAgainCodeClicked = viewModel::onTryAgainCodeClicked,
            // A new mail brings a new code, which is entered in an empty field again.
            onTryAgainNewMailClicked = { step, action ->
                viewModel.onTryAgainNewMailClicked(action)
                viewModel.onTryAgainCodeClicked(step)
            },
            onCodeFailureShown = { screenView("non_home_location_detected_code_failure")() },
        )
    }

    /** Sends a "screenview" analytics event for one of the wizard's steps. */
    private fun screenView(screenName: String): () -> Unit = {
        val analyticsEventTracker = ctx.callbacks.analyticsEventTracker
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventTracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = screenName
        analyticsEventTracker.trackEvent("screenview", map)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because it is registered with viewLifecycleOwner, the callback is removed when the view
        // is destroyed. The single lazy instance is added again for any new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts each time it
            // returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Error is the only event type handled here. It passes the activity, the
                // grandparent's navigation controller and the error to ctx.callbacks.onError.
                viewModel.actions.collect { event ->
                    when (event) {
                        is NonHomeLocationDetectedViewModel.Event.Error -> {
                            // The same two-level parent lookup as the sharing-detected wizard.
                            val parentFragment = requireParentFragment().requireParentFragment()
                            // The cast throws if the controller that findNavController returns is
                            // not a NavHostController.
                            ctx.callbacks.onError(
                                requireActivity(),
                                NavHostFragment.findNavController(parentFragment) as NavHostController,
                                event.error,
                            )
                        }
                    }
                }
            }
        }
    }
}
