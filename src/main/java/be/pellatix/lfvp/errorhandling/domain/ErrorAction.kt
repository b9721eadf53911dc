package be.pellatix.lfvp.errorhandling.domain

/**
 * The actions of the buttons of an error screen; a button carries its action as a tag.
 */
sealed interface ErrorAction {
    data object Reload : ErrorAction
    data object SwitchProfile : ErrorAction
    data object Restart : ErrorAction
    data object Login : ErrorAction
    data object LogOut : ErrorAction
    data object GoToPlayStore : ErrorAction
    data object GoToOfflineMode : ErrorAction

    /** A tag that names none of the actions above, e.g. a feature's own action. */
    data class Unknown(val tag: String) : ErrorAction
}

/**
 * What has to happen besides showing the error.
 */
sealed interface ErrorActionSideEffect {
    data object Unauthorized : ErrorActionSideEffect
}

/**
 * Turns a value into the tag a button carries and back.
 */
class TagMapper<T>(
    val toTag: (T) -> String,
    val fromTag: (String) -> T,
)

private const val ERROR_ACTION_TAG_PREFIX = "be.pellatix.lfvp.errorhandling.action."

private val errorActionsByName = listOf(
    ErrorAction.Reload,
    ErrorAction.SwitchProfile,
    ErrorAction.Restart,
    ErrorAction.Login,
    ErrorAction.LogOut,
    ErrorAction.GoToPlayStore,
    ErrorAction.GoToOfflineMode,
).associateBy { it.toString() }

/**
 * Created once when the class loads and shared by every caller.
 */
val errorActionTagMapper: TagMapper<ErrorAction> = TagMapper(
    { action -> if (action is ErrorAction.Unknown) action.tag else ERROR_ACTION_TAG_PREFIX + action },
    { tag ->
        tag.removePrefix(ERROR_ACTION_TAG_PREFIX)
            .takeIf { tag.startsWith(ERROR_ACTION_TAG_PREFIX) }
            ?.let { errorActionsByName[it] }
            ?: ErrorAction.Unknown(tag)
    },
)
