/*
 * Runs, from one Function0, the body picked by lambdaId. Depending on the id, each invoke builds a
 * fresh value, such as a date formatter, a Dp size, a Compose mutable state, a grid item
 * decoration or a sharing-detected view state. Other ids log an error, throw, or just return Unit.
 * Nothing is cached between calls, so every call to a value-returning id allocates a new object.
 */
package be.pellatix.lfvp.login.domain;

import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.unit.Dp;

import be.pellatix.lfvp.details.presentation.view.DetailButtonsComposeView;
import be.pellatix.lfvp.download.presentation.downloadbutton.ThumbnailButtonComposeView;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount$Action$Client;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount$Action$Server;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount$ClientConfirmationScreen;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount$ServerConfirmationScreen;
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedWizardFragmentKt;
import be.pellatix.lfvp.limit.account.sharing.presentation.ValidateAccountViewState$SharingDetected;
import be.pellatix.lfvp.limit.account.sharing.presentation.ValidateAccountViewState$SharingDetected$Intro;
import be.pellatix.lfvp.limit.account.sharing.presentation.ValidateAccountViewState$SharingDetected$LocationComplete;
import be.pellatix.lfvp.limit.account.sharing.presentation.ValidateAccountViewState$SharingDetected$LocationConfirm;
import be.pellatix.lfvp.limit.account.sharing.presentation.ValidateAccountViewState$SharingDetected$LocationRequest;
import be.pellatix.lfvp.uicomponents.recyclerview.GridSpacingItemDecoration;

import coil3.size.DimensionKt;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

// Several merged lambdas; the id picks which body runs.
public final class DefaultLoginDateFormatter$$ExternalSyntheticLambda0 implements Function0 {
    /**
     * Set once in the constructor and never changed, so an instance always runs the same branch.
     */
    public final int lambdaId;

    public DefaultLoginDateFormatter$$ExternalSyntheticLambda0(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object invoke() {
        // Result for the branches that only act for their side effect.
        Unit unit = Unit.INSTANCE;
        switch (this.lambdaId) {
            case 0:
                // A new formatter on each call keeps callers from sharing one SimpleDateFormat,
                // which is not thread-safe. The default locale is read at call time, and the
                // output is a four-digit year, a two-digit month and a two-digit day joined by
                // dashes.
                return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            case 1:
                return new Dp(24);
            case 2:
                return new Dp(100);
            case 3:
                // Logs through Timber without throwing, so an unexpected call is reported while
                // the UI keeps running.
                Timber.Forest.e(new Exception("Wonton duplicate banner secondary action should never be called"));
                return unit;
            case 4: {
                // Only reads a static field of the view class, which makes the JVM initialise that
                // class if it isn't already; the callback then returns Unit.
                int i = DetailButtonsComposeView.$r8$clinit;
                return unit;
            }
            case 5:
                // Float.NaN is the value Compose uses for an unspecified Dp.
                return new Dp(Float.NaN);
            case 6:
                return new Dp(400);
            case 7:
                return new Dp(Float.NaN);
            case 8: {
                // Same static read as id 4, here on the thumbnail button view.
                int i = ThumbnailButtonComposeView.$r8$clinit;
                return unit;
            }
            case 9: {
                // A single-span decoration with no horizontal spacing between items.
                GridSpacingItemDecoration decoration = new GridSpacingItemDecoration();
                decoration.spanCount = 1;
                decoration.totalHorizontalItemSpacing = 0;
                decoration.orientation = 1;
                return decoration;
            }
            case 10:
                // Fails fast whenever this default is used, so a missing provider shows up as an
                // exception instead of a silent fallback.
                throw new IllegalStateException("No Account Sharing Resource Provider");
            case 11: {
                // Same static read as id 4, here on the wizard fragment file's class.
                int i = NonHomeLocationDetectedWizardFragmentKt.$r8$clinit;
                return unit;
            }
            case 12:
                // Builds a full four-step sharing-detected state (intro, location request,
                // location confirmation, completion) with fixed Dutch copy and fixed account and
                // user values. The request step offers both a client and a server action, the
                // confirmation a server action, and the intro and completion client actions.
                return new ValidateAccountViewState$SharingDetected("",
                        new ValidateAccountViewState$SharingDetected$Intro("",
                                "Een Streamz-account is voor iedereen die samenwoont op \u00e9\u00e9n thuislocatie.",
                                DimensionKt.listOf("Iedereen die op jouw thuislocatie woont, kan Streamz gebruiken, ook onderweg of op reis."),
                                new ValidateAccount$Action$Client("Ga verder")),
                        new ValidateAccountViewState$SharingDetected$LocationRequest("Ben je op de thuislocatie van dit account?",
                                DimensionKt.listOf("In de volgende stappen helpen we je graag om je thuislocatie in te stellen."),
                                new ValidateAccount$Action$Client("Stel je thuislocatie in"),
                                new ValidateAccount$Action$Server("Ik doe dit later", ""), "john.doe@mail.example"),
                        new ValidateAccountViewState$SharingDetected$LocationConfirm(new ValidateAccount$ServerConfirmationScreen("Bevestig je thuislocatie",
                                CollectionsKt__CollectionsKt.listOf(new String[]{"Je thuislocatie wordt ingesteld op basis van de locatie van dit televisietoestel.",
                                        "Je kan per account slechts \u00e9\u00e9n locatie instellen."}),
                                new ValidateAccount$Action$Server("Bevestig mijn thuislocatie", ""))),
                        new ValidateAccountViewState$SharingDetected$LocationComplete(new ValidateAccount$ClientConfirmationScreen("Jouw thuislocatie werd succesvol ingesteld.",
                                DimensionKt.listOf("Bedankt voor jouw tijd!"),
                                new ValidateAccount$Action$Client("Ga verder naar Streamz"))), "john-doe-user-id");
            case 13:
                return new Dp(40);
            case 14:
                return new Dp(48);
            case 15:
                return new Dp(160);
            case 16:
                return new Dp(320);
            case 17:
                return new Dp(30);
            case 18:
                return new Dp(104);
            case 19:
                return new Dp(72);
            case 20:
                return new Dp(48);
            case 21:
                // NeverEqualPolicy makes every write count as a change, so writing false again
                // still notifies readers.
                return Updater.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 22:
                return Updater.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 23:
                // Same fail-fast default as id 10.
                throw new IllegalStateException("did not provide a resource provider");
            case 24:
                // Int-specialised state that starts at 0.
                return Updater.mutableIntStateOf(0);
            case 25:
                // Same never-equal boolean state as id 21.
                return Updater.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 26:
                throw new IllegalStateException("did not provide a resource provider");
            case 27:
                return new Dp(460);
            case 28:
                return new Dp(660);
            default:
                // Any id outside 0 to 28, including negatives, falls through to 760 dp.
                return new Dp(760);
        }
    }
}
