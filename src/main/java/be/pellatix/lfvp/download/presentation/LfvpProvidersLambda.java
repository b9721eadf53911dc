/*
 * Holds the innermost layers of the provider nesting: contrast colour, Material theme, ripple
 * configuration, minimum interactive size enforcement, and finally a full-size box with a circular
 * progress indicator in its centre. Each case wraps the next one in a remembered composable
 * lambda. The first chain runs 0, then 4, 3, 2 and 1; the second runs the default (entered as 9),
 * then 8, 7, 6 and 5. Both chains use the same calls and lambda keys and draw the same output.
 * Only the variant numbers they pass on differ, so a change to one chain has to be copied to the
 * other.
 */
package be.pellatix.lfvp.download.presentation;

import android.content.Context;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.InteractiveComponentSizeKt;
import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ThreadMap_jvmKt;
import androidx.compose.ui.Actual_jvmKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import be.pellatix.lfvp.common.FormFactorType;
import be.pellatix.lfvp.designsystem.ContrastColorProviderKt;
import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt;
import be.pellatix.lfvp.libs.common.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// Innermost provider steps; variants 0-4 and 5-9 form two chains ending in a centered progress indicator.
public final class LfvpProvidersLambda implements Function2 {
    /**
     * Chooses the case. LfvpStyleDictionaryLambda enters at 0 and 9, the other values are created
     * by this class, and any value outside 0 to 8 behaves like 9.
     */
    public final int variant;

    public LfvpProvidersLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (variant) {
            case 0:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    // changed & 3 keeps the two low flag bits, and only the result 2 with a
                    // skipping composer skips. For example, changed = 6 also gives 2 and can skip,
                    // while changed = 1 gives 1 and always composes.
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Start and end are both guarded by isTraceInProgress, so a trace section
                        // is opened and closed only while tracing is active.
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:122)");
                        }
                        // Derives the default contrast provider from the style dictionary obtained
                        // through the composer, inside the LfvpStyleDictionaryProvider that
                        // LfvpStyleDictionaryLambda set up, and encloses case 4.
                        ContrastColorProviderKt.LfvpContrastColorProvider(ContrastColorProviderKt.defaultContrastProvider(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)),
                                ThreadMap_jvmKt.rememberComposableLambda(-1260806311, new LfvpProvidersLambda(4), composer),
                                composer, 48);
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:128)");
                        }
                        // Opens a replace group around the box. Case 5 opens a group with the same
                        // key for its copy of this layout.
                        composer.startReplaceGroup(467455755);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        // The box fills all available space, and its measure policy places
                        // children at the top start unless a child asks for its own alignment, as
                        // the indicator below does.
                        FillElement fillMaxSize = SizeKt.FillWholeMaxSize;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false);
                        // The hash and locals are read before the node is started, so they
                        // describe this position in the composition and can be written into the
                        // node below.
                        int compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer);
                        PersistentCompositionLocalMap localMap = composer.currentCompositionLocalScope();
                        Modifier modifier = Actual_jvmKt.materializeModifier(composer, fillMaxSize);
                        composer.startReusableNode();
                        // On a first composition a new layout node is created. On recomposition
                        // the existing node is reused and only updated through the setters that
                        // follow.
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Companion.Constructor_2);
                        } else {
                            composer.useNode();
                        }
                        Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy);
                        Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals);
                        // The composite key hash is written on insertion, and otherwise only when
                        // the remembered hash differs. A remembered 17 against a current 17 skips
                        // the write, while a current 42 rewrites it, so an unchanged node is not
                        // updated on every pass.
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(),
                                Integer.valueOf(compositeKeyHash))) {
                            Anchor$$ExternalSyntheticOutline0.m(compositeKeyHash, composer, compositeKeyHash,
                                    ComposeUiNode.Companion.SetCompositeKeyHash);
                        }
                        Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier);
                        // BoxScopeInstance.align overrides the top start default for this child
                        // only, so the indicator sits in the centre of the full-size box. The
                        // other arguments are left to the library.
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(BoxScopeInstance.INSTANCE.align(modifierCompanion,
                                Alignment.Companion.Center), 0L, 0.0F, 0L, 0, composer, 0, 30);
                        if (Anchor$$ExternalSyntheticOutline0.m(composer, true, false)) {
                            Updater.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:125)");
                        }
                        // Material components read this local to decide whether to enlarge
                        // interactive elements to a minimum touch size.
                        StaticProvidableCompositionLocal local = InteractiveComponentSizeKt.LocalMinimumInteractiveComponentEnforcement;
                        // The context comes from LocalContext, so the form factor is judged from
                        // the composition's own resources with the same TV flag and 600dp rule the
                        // fragment uses.
                        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
                        FormFactorType formFactor = context.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV
                                : context.getResources().getConfiguration().smallestScreenWidthDp >= 600
                                ? FormFactorType.TABLET_SW600 : FormFactorType.PHONE;
                        // The value is true unless the device is a TV. A TV flag gives false,
                        // while a phone or a tablet of 600dp or more gives true, so only TV turns
                        // enforcement off for the box below.
                        Updater.CompositionLocalProvider(local.defaultProvidedValue$runtime_release(Boolean.valueOf(formFactor != FormFactorType.TV)),
                                ThreadMap_jvmKt.rememberComposableLambda(-1854315899, new LfvpProvidersLambda(1), composer),
                                composer, 56);
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:124)");
                        }
                        // The ripple configuration step encloses case 2, so the interactive size
                        // local and the box are composed inside it.
                        GapKt.LfvpRippleConfigurationProvider(null,
                                ThreadMap_jvmKt.rememberComposableLambda(302853957, new LfvpProvidersLambda(2), composer),
                                composer, 24576, 15);
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:123)");
                        }
                        // Each provider encloses only the content it is given. The box at the
                        // bottom is therefore composed inside every layer set up by cases 0, 4, 3
                        // and 2, in that order.
                        GapKt.MaterialThemeProvider(ThreadMap_jvmKt.rememberComposableLambda(1906301329,
                                new LfvpProvidersLambda(3), composer), composer, 6);
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:128)");
                        }
                        // Same layout as case 1, reached only through the second chain from case
                        // 6.
                        composer.startReplaceGroup(467455755);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        FillElement fillMaxSize = SizeKt.FillWholeMaxSize;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false);
                        int compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer);
                        PersistentCompositionLocalMap localMap = composer.currentCompositionLocalScope();
                        Modifier modifier = Actual_jvmKt.materializeModifier(composer, fillMaxSize);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Companion.Constructor_2);
                        } else {
                            composer.useNode();
                        }
                        Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy);
                        Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(),
                                Integer.valueOf(compositeKeyHash))) {
                            Anchor$$ExternalSyntheticOutline0.m(compositeKeyHash, composer, compositeKeyHash,
                                    ComposeUiNode.Companion.SetCompositeKeyHash);
                        }
                        Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier);
                        // Identical indicator call to case 1, so a change to the loading display
                        // must be made in both cases to keep the two chains alike.
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(BoxScopeInstance.INSTANCE.align(modifierCompanion,
                                Alignment.Companion.Center), 0L, 0.0F, 0L, 0, composer, 0, 30);
                        // Closes the trace section only when this call returns true, mirroring the
                        // end of case 1.
                        if (Anchor$$ExternalSyntheticOutline0.m(composer, true, false)) {
                            Updater.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:125)");
                        }
                        StaticProvidableCompositionLocal local = InteractiveComponentSizeKt.LocalMinimumInteractiveComponentEnforcement;
                        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
                        FormFactorType formFactor = context.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV
                                : context.getResources().getConfiguration().smallestScreenWidthDp >= 600
                                ? FormFactorType.TABLET_SW600 : FormFactorType.PHONE;
                        // Same TV rule as case 2, but the content handed on is case 5.
                        Updater.CompositionLocalProvider(local.defaultProvidedValue$runtime_release(Boolean.valueOf(formFactor != FormFactorType.TV)),
                                ThreadMap_jvmKt.rememberComposableLambda(-1854315899, new LfvpProvidersLambda(5), composer),
                                composer, 56);
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:124)");
                        }
                        // Ripple step of the second chain, enclosing case 6 with the same
                        // arguments as case 3.
                        GapKt.LfvpRippleConfigurationProvider(null,
                                ThreadMap_jvmKt.rememberComposableLambda(302853957, new LfvpProvidersLambda(6), composer),
                                composer, 24576, 15);
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:123)");
                        }
                        // Encloses case 7 in the Material theme, mirroring case 4.
                        GapKt.MaterialThemeProvider(ThreadMap_jvmKt.rememberComposableLambda(1906301329,
                                new LfvpProvidersLambda(7), composer), composer, 6);
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:122)");
                        }
                        // Entry of the second chain. LfvpStyleDictionaryLambda variant 2 creates
                        // variant 9, which lands here; it mirrors case 0 and hands on case 8.
                        ContrastColorProviderKt.LfvpContrastColorProvider(ContrastColorProviderKt.defaultContrastProvider(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)),
                                ThreadMap_jvmKt.rememberComposableLambda(-1260806311, new LfvpProvidersLambda(8), composer),
                                composer, 48);
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
