/*
 * Chooses a layout by screen class in two steps. FormFactorProvider reads the device type and the
 * window size, turns them into a FormFactor and publishes it through LocalFormFactor.
 * FormFactorAware, composed anywhere inside that content, reads the value back and runs one of
 * four content lambdas. Outside a provider, FormFactorAware gets whatever default
 * LocalFormFactor's factory yields. Both functions register restart blocks so Compose can re-run
 * each scope by itself.
 */
package be.pellatix.lfvp.designsystem;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import be.pellatix.lfvp.common.FormFactorType;
import be.pellatix.lfvp.common.ImageLoadingKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.libs.common.R$bool;

import kotlin.NoWhenBranchMatchedException;

public abstract class FormFactorAwareKt {
    /**
     * Composition local that carries the current FormFactor. FormFactorProvider supplies the
     * value, and the factory lambda passed here supplies the default.
     */
    public static final DynamicProvidableCompositionLocal LocalFormFactor = new DynamicProvidableCompositionLocal(new ImageLoadingKt$$ExternalSyntheticLambda0(9));

    /**
     * Runs the content that matches the current FormFactor. Bits 2, 4 and 8 of defaults mark
     * mediumContent, expandedContent and tvContent as omitted. For example, defaults 14 with only
     * compactContent given makes every form factor render compactContent. Defaults 8 makes Tv
     * render expandedContent.
     */
    public static final void FormFactorAware(ComposableLambdaImpl compactContent, ComposableLambdaImpl mediumContent, ComposableLambdaImpl expandedContent, ComposableLambdaImpl tvContent, ComposerImpl composer, int changed, int defaults) {
        int dirty;
        composer.startRestartGroup(-1661526699);
        // When a parameter's two bits in changed are zero, the composer compares the lambda
        // instance and sets the higher bit (32 for mediumContent) if it changed or the lower one
        // (16) if it did not. An omitted parameter counts as unchanged.
        if ((changed & 48) == 0) {
            dirty = ((defaults & 2) == 0 && composer.changedInstance(mediumContent) ? 32 : 16) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 384) == 0) {
            dirty |= (defaults & 4) == 0 && composer.changedInstance(expandedContent) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= (defaults & 8) == 0 && composer.changedInstance(tvContent) ? 2048 : 1024;
        }
        // Skipping needs the force bit clear and the "same" bit of all four parameter slots set: 2
        // + 16 + 128 + 1024 = 1170. The bit for compactContent (2) comes only from the caller's
        // changed word.
        if ((dirty & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // On a forced restart with valid defaults, the fallback assignments are skipped, so
            // the parameters arrive already resolved.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                // Each missing layout falls back to the next smaller one
                if ((defaults & 2) != 0) {
                    mediumContent = compactContent;
                }
                if ((defaults & 4) != 0) {
                    expandedContent = mediumContent;
                }
                if ((defaults & 8) != 0) {
                    tvContent = expandedContent;
                }
            }
            composer.endDefaults();
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.designsystem.FormFactorAware (FormFactorAware.kt:53)");
            }
            // Reading the local ties this group to the value provided by the nearest
            // FormFactorProvider, so the group recomposes when that value changes.
            FormFactor formFactor = (FormFactor) composer.consume(LocalFormFactor);
            ComposableLambdaImpl content;
            switch (formFactor) {
                case Compact:
                    content = compactContent;
                    break;
                case Medium:
                    content = mediumContent;
                    break;
                case Expanded:
                    content = expandedContent;
                    break;
                case Tv:
                    content = tvContent;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Only the chosen lambda runs, and it is passed a changed word of 0.
            content.invoke(composer, 0);
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd();
            }
        }
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The block stores the lambdas after fallbacks were applied, together with the
            // original changed and defaults words. classId 0 selects the FormFactorAware branch.
            endRestartGroup.block = new FormFactorAwareKt$$ExternalSyntheticLambda2(compactContent, mediumContent, expandedContent, tvContent, changed, defaults, 0);
        }
    }

    /**
     * Works out the FormFactor and provides it to everything inside content.
     */
    public static final void FormFactorProvider(ComposableLambdaImpl content, ComposerImpl composer, int changed) {
        composer.startRestartGroup(406613325);
        // The body may be skipped only when content's bits under mask 3 equal 2, meaning
        // unchanged, and the composer is skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.designsystem.FormFactorProvider (FormFactorAware.kt:29)");
            }
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            Resources resources = context.getResources();
            // The is_tv resource boolean takes precedence. Otherwise a smallest screen width of at
            // least 600 dp means tablet, and anything smaller means phone.
            FormFactorType formFactorType = resources.getBoolean(R$bool.is_tv) ? FormFactorType.TV : context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? FormFactorType.TABLET_SW600 : FormFactorType.PHONE;
            WindowInformation windowInformation = (WindowInformation) composer.consume(WindowInfoProviderKt.LocalWindowInformation);
            float width = windowInformation.width;
            float height = windowInformation.height;
            // The size class is based on the smaller window dimension
            SizeClass$Width widthClass;
            // For example, a 700 by 1200 window has a smaller side of 700, which is at least 600
            // and below 840, so it is Medium. A 900 by 1600 window gives Expanded, and 400 by 800
            // gives Compact.
            if (Float.compare(Math.min(width, height), 600) < 0) {
                widthClass = SizeClass$Width.Compact;
            } else if (Float.compare(Math.min(width, height), 840) < 0) {
                widthClass = SizeClass$Width.Medium;
            } else {
                widthClass = SizeClass$Width.Expanded;
            }
            // Keyed on the form factor type and size class, so the value is computed again when
            // the window or configuration changes them.
            composer.startReplaceGroup(182930124);
            boolean keysChanged = composer.changed(formFactorType) | composer.changed(widthClass);
            Object rememberedValue = composer.rememberedValue();
            // Composer$Companion.Empty means nothing has been remembered yet, which is the case on
            // the first composition.
            if (keysChanged || rememberedValue == Composer$Companion.Empty) {
                // A TV device maps to Tv whatever the window size. Tablet and phone are treated
                // alike, and only widthClass separates them.
                if (formFactorType == FormFactorType.TV) {
                    rememberedValue = FormFactor.Tv;
                } else {
                    switch (widthClass) {
                        case Compact:
                            rememberedValue = FormFactor.Compact;
                            break;
                        case Medium:
                            rememberedValue = FormFactor.Medium;
                            break;
                        case Expanded:
                            rememberedValue = FormFactor.Expanded;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                composer.updateRememberedValue(rememberedValue);
            }
            FormFactor formFactor = (FormFactor) rememberedValue;
            composer.end(false);
            // Makes formFactor the value of LocalFormFactor for everything composed inside
            // content.
            Updater.CompositionLocalProvider(LocalFormFactor.defaultProvidedValue$runtime_release(formFactor), content, composer, 56);
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new MaterialThemeKt$$ExternalSyntheticLambda0(content, changed, 1);
        }
    }
}
