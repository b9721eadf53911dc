package be.pellatix.lfvp.profile.presentation.domain

import arrow.core.toNonEmptyListOrNull
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.ProfileOverviewItem
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider

/**
 * Turns the profile page's items into what is drawn, with the titles and icons of the app; on TV
 * the account is shown, not linked.
 */
internal class ProfileOverviewViewStateMapper(
    private val resourceProvider: VtmGoProfileResourceProvider,
    private val isTv: Boolean,
) {
    fun map(item: ProfileOverviewItem): ProfileOverviewItemViewState = when (item) {
        is ProfileOverviewItem.Profiles -> ProfileOverviewItemViewState.Profiles(
            ProfileViewState(item.currentProfile, item.currentProfile.canEdit),
            ArrayList(item.otherProfiles.map { ProfileViewState(it, it.canEdit) }),
            item.type?.let {
                val title = if (it == ProfileFormType.Kid) resourceProvider.addKidsProfile else resourceProvider.addProfile
                ProfileOverviewItemViewState.Profiles.AddProfile(title.title, it)
            },
            item.constraints,
        )
        ProfileOverviewItem.ManageProfiles -> ProfileOverviewItemViewState.ManageProfiles(resourceProvider.manageProfileTitle)
        is ProfileOverviewItem.CurrentProfile -> if (isTv) {
            CurrentProfile.Static(
                be.pellatix.vtmgo.R.string.profile_current_account,
                item.email,
                be.pellatix.vtmgo.R.string.profile_current_account_web_instructions,
            )
        } else {
            CurrentProfile.Link(
                be.pellatix.vtmgo.R.string.profile_current_account,
                item.email,
                null,
                resourceProvider.settings.endIcon,
                item.onlineManageUrl,
            )
        }
        is ProfileOverviewItem.CurrentSubscription -> ProfileOverviewItemViewState.CurrentSubscription(
            resourceProvider.currentSubscription.icon,
            item.subscriptions,
            resourceProvider.currentSubscription.title,
            item.currentSubscriptionsName,
            resourceProvider.currentSubscription.endIcon,
        )
        ProfileOverviewItem.Settings -> resourceProvider.settings.run {
            ProfileOverviewItemViewState.Settings(title, icon, endIcon)
        }
        ProfileOverviewItem.LogOff -> ProfileOverviewItemViewState.LogOff(resourceProvider.logOff.title, resourceProvider.logOff.icon)
        ProfileOverviewItem.LogIn -> ProfileOverviewItemViewState.LogIn(resourceProvider.loginNudgeTitle)
        ProfileOverviewItem.PrivacyWallSettings ->
            ProfileOverviewItemViewState.PrivacyWallSettings(resourceProvider.privacyWallSettingsTitle)
        is ProfileOverviewItem.CurrentVersionNumber -> ProfileOverviewItemViewState.CurrentVersionNumber(
            resourceProvider.resources.getString(
                be.pellatix.vtmgo.R.string.profile_version,
                item.lfvpVersion,
                item.popcornVersion,
            ),
            item.compatibilityModeDescription,
        )
        is ProfileOverviewItem.Url ->
            ProfileOverviewItemViewState.Url(item.title, resourceProvider.resources.getString(item.url))
    }

    /**
     * The selected profile id is cleared while the dialog is open. A Loading state is returned
     * unchanged, with no dialog.
     */
    fun showMathCodeDialog(
        selectedProfile: SelectedProfile,
        currentState: ProfileOverviewListViewState,
    ): ProfileOverviewListViewState {
        return when (currentState) {
            is ProfileOverviewListViewState.Items -> currentState.copy(
                wrongCodeDialogViewState = null,
                mathCodeDialog = ProfileOverviewListViewState.Items.MathCodeDialog(selectedProfile),
            )
            ProfileOverviewListViewState.Loading -> currentState
        }
    }
}

internal fun List<ProfileOverviewItem>.toViewState(mapper: ProfileOverviewViewStateMapper) =
    ProfileOverviewListViewState.Items(map(mapper::map).toNonEmptyListOrNull()!!, null, null)
