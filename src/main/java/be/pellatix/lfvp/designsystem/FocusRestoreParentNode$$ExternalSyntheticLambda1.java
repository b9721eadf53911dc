/*
 * Packs nine unrelated behaviours into one Function1: three captured values plus an int selector,
 * with invoke running the body that classId picks. The bodies are a focus-restore descendant
 * visitor, an item-selector list builder, a download DAO update and its entity mapping step, a
 * download button decoration, colour-swatch semantics, a birthday DatePicker factory, a storefront
 * toolbar setup and the upsell list builder. Each branch casts the argument and its captures
 * without checks, so a classId paired with captures of the wrong types fails with
 * ClassCastException only when invoke runs. Branch 2 takes another instance of this class as its
 * update function, so two instances can work together on one download update.
 */
package be.pellatix.lfvp.designsystem;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;

import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.LazyListIntervalContent$item$3;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.RootMeasurePolicy$measure$4;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.leanback.transition.SlideKitkat$2;
import androidx.room.RoomDatabaseKt;

import be.pellatix.lfvp.designsystem.api.EditButtonResProvider;
import be.pellatix.lfvp.download.domain.db.DefaultDownloadEntityMapper;
import be.pellatix.lfvp.download.domain.db.DownloadDao_Impl;
import be.pellatix.lfvp.download.domain.db.PopcornDownloadEntity;
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource;
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadViewState;
import be.pellatix.lfvp.profile.R.attr;
import be.pellatix.lfvp.profile.domain.CurrentDateProviderKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.profile.presentation.composable.AvatarColorPickerKt$AvatarColorPicker$3$$ExternalSyntheticLambda2;
import be.pellatix.lfvp.profile.presentation.composable.BirthdayDialogKt$BirthdayDialog$1$1$1$1$$ExternalSyntheticLambda3;
import be.pellatix.lfvp.profile.presentation.composable.SelectedBirthday;
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm;
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState.Standalone;
import be.pellatix.lfvp.upsell.api.UpsellResourceProvider;
import be.pellatix.lfvp.upsell.presentation.ComposableSingletons$UpsellScreenKt;
import be.pellatix.lfvp.upsell.presentation.NeededSubscriptionsSectionViewState;
import be.pellatix.lfvp.upsell.presentation.UpsellScreenKt$UpsellScreen$1$1$2$invoke$lambda$4$lambda$3$lambda$2$lambda$1$$inlined$items$default$3;
import be.pellatix.lfvp.upsell.presentation.UpsellSubscriptionViewState;
import be.pellatix.lfvp.upsell.presentation.UpsellViewState;

import coil3.size.DimensionKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import net.pellatix.popcorn.download.domain.Download;

public final class FocusRestoreParentNode$$ExternalSyntheticLambda1 implements Function1 {
    /**
     * Selects the branch in invoke: values 0 to 7 pick a case, and any other value falls through
     * to the upsell list builder.
     */
    public final int classId;
    /**
     * The three captures have a different meaning in each branch, and each branch's casts show the
     * type it expects in each slot.
     */
    public final Object capture0;
    public final Object capture1;
    public final Object capture2;

    public FocusRestoreParentNode$$ExternalSyntheticLambda1(Object capture0, Object capture1, Object capture2, int classId) {
        this.classId = classId;
        this.capture0 = capture0;
        this.capture1 = capture1;
        this.capture2 = capture2;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.classId) {
            case 0: {
                // Descendant visitor that looks for the FocusRestoreChildNode whose key equals
                // capture1, stores the match in the ObjectRef in capture2 and logs each visited
                // node into the StringBuilder in capture0, taking the same steps as
                // findFocusedChild.
                TraversableNode descendantNode = (TraversableNode) argument;
                StringBuilder logBuilder = (StringBuilder) this.capture0;
                TraversableNode.Companion.TraverseDescendantsAction action;
                if (descendantNode instanceof FocusRestoreChildNode) {
                    FocusRestoreChildNode childNode = (FocusRestoreChildNode) descendantNode;
                    logBuilder.append("- Found FocusRestoreChildNode with key " + childNode.key);
                    // Intrinsics.areEqual compares with equals and treats two nulls as equal, so a
                    // null child key matches a null capture1.
                    if (Intrinsics.areEqual(childNode.key, this.capture1)) {
                        logBuilder.append(", this is the focused node");
                        if (childNode.isAttached) {
                            logBuilder.append('\n');
                            ((Ref.ObjectRef) this.capture2).element = descendantNode;
                        } else {
                            logBuilder.append(", but descendantNode is not attached");
                        }
                        // Traversal stops at the first key match even if that node is detached, so
                        // a detached match leaves the ObjectRef untouched and later nodes with the
                        // same key are never checked.
                        action = TraversableNode.Companion.TraverseDescendantsAction.CancelTraversal;
                    } else {
                        logBuilder.append(", this is not the focused node").append('\n');
                        action = TraversableNode.Companion.TraverseDescendantsAction.ContinueTraversal;
                    }
                } else {
                    logBuilder.append("- Found unrelated node " + descendantNode + ", continue traversal").append('\n');
                    action = TraversableNode.Companion.TraverseDescendantsAction.ContinueTraversal;
                }
                return action;
            }
            case 1: {
                // Adds one lazy-column item per element of the list in capture0, and each item's
                // content gets the list, the callback from capture1 and the MutableState from
                // capture2; a list of 3 entries gives size 3 and three items, while an empty list
                // adds none.
                LazyListIntervalContent lazyColumn = (LazyListIntervalContent) argument;
                ArrayList items = (ArrayList) this.capture0;
                int size = items.size();
                RootMeasurePolicy$measure$4 contentType = new RootMeasurePolicy$measure$4(4, items);
                MutableState state = (MutableState) this.capture2;
                Function1 onItemSelected = (Function1) this.capture1;
                ItemSelectionKt$ItemSelector$1$invoke$lambda$16$lambda$12$lambda$11$$inlined$items$default$4 itemContent = new ItemSelectionKt$ItemSelector$1$invoke$lambda$16$lambda$12$lambda$11$$inlined$items$default$4(items,
                        onItemSelected, state, 0);
                // The key argument is null, so items are identified by their position in the list.
                lazyColumn.items(size, null, contentType, new ComposableLambdaImpl(itemContent, true, -632812321));
                return Unit.INSTANCE;
            }
            case 2: {
                // Suspending body that hands the id string in capture1 and the update function in
                // capture2 to the DAO implementation and returns whatever that call returns for
                // this continuation.
                Continuation continuation = (Continuation) argument;
                DownloadDao_Impl downloadDao_Impl = (DownloadDao_Impl) this.capture0;
                // The update function is another instance of this class, so what the update does
                // depends on that instance's own classId.
                FocusRestoreParentNode$$ExternalSyntheticLambda1 update = (FocusRestoreParentNode$$ExternalSyntheticLambda1) this.capture2;
                return DownloadDao_Impl.updatePopcornDownloadEntity$suspendImpl(downloadDao_Impl, (String) this.capture1,
                        update, continuation);
            }
            case 3: {
                // Update step that works on domain objects: the stored entity, or null when there
                // is none, becomes a Download, the caller's function in capture1 transforms it,
                // and the result is both recorded in the ObjectRef in capture2 and mapped back to
                // an entity.
                PopcornDownloadEntity entity = (PopcornDownloadEntity) argument;
                DefaultDownloadEntityMapper downloadEntityMapper = ((DefaultLfvpDownloadDataSource) this.capture0).downloadEntityMapper;
                Download current = entity != null
                        ? downloadEntityMapper.popcornDownloadEntityToPopcornDomain(entity) : null;
                // The function receives null for a missing entity, and whenever it returns null
                // this branch returns null as well.
                Download download = (Download) ((Function1) this.capture1).invoke(current);
                ((Ref.ObjectRef) this.capture2).element = download;
                return download != null ? downloadEntityMapper.popcornDomainDownloadToPopcornEntity(download) : null;
            }
            case 4: {
                // Decorates the download button from the DownloadViewState in capture0, taking
                // icon resources from the EditButtonResProvider in capture1 and, for the error
                // state, a colour from the StyleDictionary in capture2.
                ButtonDecorationBuilder buttonDecoration = (ButtonDecorationBuilder) argument;
                DownloadViewState downloadViewState = (DownloadViewState) this.capture0;
                EditButtonResProvider editButtonResProvider = (EditButtonResProvider) this.capture1;
                if (downloadViewState instanceof DownloadViewState.NotDownloaded) {
                    Text.StrRes contentDescription = Text.StrRes.box_impl(((DownloadViewState.NotDownloaded) downloadViewState).contentDescription);
                    GapKt.icon_gP2Z1ig$default(buttonDecoration, editButtonResProvider.selectedLabel, contentDescription, null, null, 12);
                } else if (downloadViewState instanceof DownloadViewState.Finished) {
                    Text.StrRes contentDescription = Text.StrRes.box_impl(((DownloadViewState.Finished) downloadViewState).contentDescription);
                    GapKt.icon_gP2Z1ig$default(buttonDecoration, editButtonResProvider.unSelectedIcon, contentDescription, null, null, 12);
                } else if (downloadViewState instanceof DownloadViewState.Downloading) {
                    Text.StrRes contentDescription = Text.StrRes.box_impl(((DownloadViewState.Downloading) downloadViewState).contentDescription);
                    GapKt.icon_gP2Z1ig$default(buttonDecoration, editButtonResProvider.selectedIcon, contentDescription, null, null, 12);
                    // Progress is a percentage while the circular indicator takes a fraction: 45
                    // becomes 0.45f and 100 becomes 1.0f.
                    float progress = ((DownloadViewState.Downloading) downloadViewState).progress / 100.0F;
                    ((ButtonContentBuilderImpl) buttonDecoration).items.add(new ButtonDecorationItem.Progress.Circular(progress));
                } else if (downloadViewState instanceof DownloadViewState.Error) {
                    Text.StrRes contentDescription = Text.StrRes.box_impl(((DownloadViewState.Error) downloadViewState).contentDescription);
                    // Only the error state passes a colour, the dictionary's default highlight,
                    // wrapped in Color.
                    long highlightColor = GapKt.getColor(((StyleDictionary) this.capture2).getBaseColorSetDefaultHighlight());
                    GapKt.icon_gP2Z1ig$default(buttonDecoration, editButtonResProvider.unSelectedLabel, contentDescription, null,
                            new Color(highlightColor), 4);
                } else if (downloadViewState instanceof DownloadViewState.Removing) {
                    ((ButtonContentBuilderImpl) buttonDecoration).items
                            .add(ButtonDecorationItem.Progress.CircularIndeterminate.INSTANCE);
                } else if (!Intrinsics.areEqual(downloadViewState, DownloadViewState.Unknown.INSTANCE)) {
                    // Unknown adds nothing, and any other DownloadViewState subtype reaches this
                    // throw, so each new state needs its own branch here.
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // Replaces a colour swatch's semantics with four entries: a role, a toggleable
                // state derived from the Boolean State in capture1, the colour's name as text, and
                // a click action that hands the colour in capture0 to the handler in capture2.
                SemanticsConfiguration clearAndSetSemantics = (SemanticsConfiguration) argument;
                SemanticsPropertiesKt.setRole_kuIjeqM(clearAndSetSemantics, 3);
                SemanticsPropertiesKt.setToggleableState(clearAndSetSemantics,
                        SlideKitkat$2.ToggleableState((Boolean) ((State) this.capture1).getValue()));
                ProfileForm.State.Color color = (ProfileForm.State.Color) this.capture0;
                SemanticsPropertiesKt.setText(clearAndSetSemantics, new AnnotatedString(6, color.name, null));
                Function1 uiEventSelectColor = (Function1) this.capture2;
                SemanticsPropertiesKt.onClick$default(clearAndSetSemantics,
                        new AvatarColorPickerKt$AvatarColorPicker$3$$ExternalSyntheticLambda2(uiEventSelectColor, color, 1));
                return Unit.INSTANCE;
            }
            case 6: {
                // Factory for the birthday DatePicker: it resolves the theme overlay from a
                // context attribute, builds the picker in the wrapped context, caps the latest
                // date using the Integer in capture0 and the date provider in capture1, and starts
                // the picker on the birthday held in the MutableState from capture2.
                Context context = (Context) argument;
                int birthdayDialogThemeOverlay = DimensionKt.getAttrResId$default(context, attr.birthdayDialogThemeOverlay);
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, birthdayDialogThemeOverlay);
                DatePicker datePicker = new DatePicker(contextThemeWrapper);
                MutableState mutableState = (MutableState) this.capture2;
                // The change listener is built on the same MutableState the picker is initialised
                // from, so picked dates flow back into that state.
                BirthdayDialogKt$BirthdayDialog$1$1$1$1$$ExternalSyntheticLambda3 onDateChangedListener = new BirthdayDialogKt$BirthdayDialog$1$1$1$1$$ExternalSyntheticLambda3(mutableState);
                CurrentDateProviderKt$$ExternalSyntheticLambda0 currentDateProvider = (CurrentDateProviderKt$$ExternalSyntheticLambda0) this.capture1;
                datePicker.setMaxDate(RoomDatabaseKt.calculateMaxBirthdayDate((Integer) this.capture0, currentDateProvider).getTimeInMillis());
                SelectedBirthday selectedBirthday = (SelectedBirthday) mutableState.getValue();
                datePicker.init(selectedBirthday.year, ((SelectedBirthday) mutableState.getValue()).month,
                        ((SelectedBirthday) mutableState.getValue()).dayOfMonth, onDateChangedListener);
                // The picker becomes focusable and asks for focus as soon as it is created.
                datePicker.setFocusable(true);
                datePicker.requestFocus();
                return datePicker;
            }
            case 7: {
                // Configures the standalone storefront toolbar: the title is set only when the
                // view state has one, the back action comes from capture1 and the search handler
                // from capture2.
                ToolbarScopeImpl toolbar = (ToolbarScopeImpl) argument;
                Standalone standalone = (Standalone) this.capture0;
                String title = standalone.title;
                if (title != null) {
                    ToolbarKt.withTitle(toolbar, title);
                }
                toolbar.withBack((Function0) this.capture1);
                Function0 onSearchButtonClicked = (Function0) this.capture2;
                // Adds the search action to the toolbar configuration
                toolbar.config = ToolbarScopeImpl.Config.copy$default(toolbar.config, null, null, null, onSearchButtonClicked,
                        null, 55);
                return Unit.INSTANCE;
            }
            default: {
                // Builds the upsell list in a fixed order: a static header, then the
                // current-subscriptions item, then the needed-subscriptions header with one item
                // per subscription, and finally a footer that is always added.
                LazyListIntervalContent lazyColumn = (LazyListIntervalContent) argument;
                LazyListIntervalContent.item$default(lazyColumn, ComposableSingletons$UpsellScreenKt.lambda_1);
                UpsellViewState upsellViewState = (UpsellViewState) this.capture0;
                boolean noCurrentSubscriptions = upsellViewState.getCurrentSubscriptions().isEmpty();
                UpsellResourceProvider upsellResourceProvider = (UpsellResourceProvider) this.capture1;
                // The current-subscriptions item is skipped when that list is empty.
                if (!noCurrentSubscriptions) {
                    LazyListScopeImpl$item$1 currentSubscriptionsItem = new LazyListScopeImpl$item$1(18, upsellViewState,
                            upsellResourceProvider);
                    LazyListIntervalContent.item$default(lazyColumn,
                            new ComposableLambdaImpl(currentSubscriptionsItem, true, 1612987630));
                }
                NeededSubscriptionsSectionViewState neededSubscriptionsSection = upsellViewState.getNeededSubscriptionsSection();
                // A null section leaves out both its header and all its subscription items.
                if (neededSubscriptionsSection != null) {
                    StyleDictionary styleDictionary = (StyleDictionary) this.capture2;
                    LazyListScopeImpl$item$1 sectionItem = new LazyListScopeImpl$item$1(19, neededSubscriptionsSection,
                            styleDictionary);
                    LazyListIntervalContent.item$default(lazyColumn, new ComposableLambdaImpl(sectionItem, true, 150493398));
                    List<UpsellSubscriptionViewState> upsellSubscriptions = neededSubscriptionsSection.getUpsellSubscriptions();
                    int size = upsellSubscriptions.size();
                    UpsellScreenKt$UpsellScreen$1$1$2$invoke$lambda$4$lambda$3$lambda$2$lambda$1$$inlined$items$default$3 contentType = new UpsellScreenKt$UpsellScreen$1$1$2$invoke$lambda$4$lambda$3$lambda$2$lambda$1$$inlined$items$default$3(0,
                            upsellSubscriptions);
                    LazyListIntervalContent$item$3 itemContent = new LazyListIntervalContent$item$3(upsellSubscriptions, 1);
                    // Adds one item per UpsellSubscriptionViewState with position-based keys, so
                    // an empty list leaves the section header on its own.
                    lazyColumn.items(size, null, contentType, new ComposableLambdaImpl(itemContent, true, -632812321));
                }
                // The footer comes last and needs only the resource provider.
                QRCodeKt$QRCode$1 footerItem = new QRCodeKt$QRCode$1(upsellResourceProvider, 9);
                LazyListIntervalContent.item$default(lazyColumn, new ComposableLambdaImpl(footerItem, true, -1599160374));
                return Unit.INSTANCE;
            }
        }
    }
}
