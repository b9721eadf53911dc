/*
 * Reads and writes push-notification category subscriptions through DPGNotificationApi, returning
 * results as Either with an LfvpError on failure. fetchCurrentState lists every category of the
 * configured group, then overlays the subscription states the server reports as registered for the
 * token. subscribeForPushes sends the chosen states in a timestamped registration body. Each API
 * call passes through callApi, which captures thrown exceptions, then mapResult, which turns a
 * failure into a logged LfvpError and transforms a success. HTTP failures are classified by status
 * code, and a 404 body is parsed as JSON to pick a more specific NotFound variant.
 */
package be.pellatix.lfvp.push.dpg.internal

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull

import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.push.dpg.internal.models.DPGNotificationCategoryRequest
import be.pellatix.lfvp.push.dpg.internal.models.DPGNotificationRegisterRequest
import be.pellatix.lfvp.push.dpg.internal.models.DPGRemoteNotificationConfig
import be.pellatix.lfvp.push.dpg.internal.models.NotificationCategoryData

import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

import retrofit2.HttpException
import retrofit2.Response

import timber.log.Timber

class DPGRemoteNotificationDataSource(
    private val notificationsApi: DPGNotificationApi,
    private val config: DPGRemoteNotificationConfig,
    private val dateFormatter: Lazy<SimpleDateFormat>,
) {
    /**
     * Fails only when listing all categories fails; an empty list returns early without asking for
     * registered categories.
     */
    internal suspend fun fetchCurrentState(
        oktaToken: String?
    ): Either<LfvpError, List<NotificationCategory>> = either {
        val categories = fetchAllCategories().bind()

        if (categories.isNotEmpty()) {
            // When the registered categories can't be fetched, the categories keep their own state
            val registeredCategories = fetchRegisteredCategories(oktaToken).getOrElse { categories }
            // mergeWith returns Unit and changes the elements in place, so the same list is
            // returned next; with the fallback above it merges the list with itself and no state
            // changes.
            categories.mergeWith(registeredCategories)
            categories
        } else {
            emptyList()
        }
    }

    /**
     * The token is sent as deviceToken and meId as the online account id; success maps to Unit, so
     * callers learn only whether the call failed.
     */
    internal suspend fun subscribeForPushes(
        oktaToken: String,
        meId: String,
        categories: List<NotificationCategory>
    ) = callApi {
        notificationsApi.registerForNotifications(
            body = buildRegistrationRequest(
                oktaToken = oktaToken,
                meId = meId,
                categories = categories.mapToRequest()
            )
        )
    }.mapResult { }

    private suspend fun fetchAllCategories() =
        callApi {
            notificationsApi.listCategories(config.categoryGroupId)
        }.mapResult { it.toDomainModel() }

    private suspend fun fetchRegisteredCategories(
        oktaToken: String?
    ): Either<LfvpError, ArrayList<NotificationCategory>> = callApi {
        notificationsApi.listRegisteredCategories(oktaToken, categoryGroupId = config.categoryGroupId)
    }.mapResult { categories -> categories.toDomainModel() }

    /**
     * Sends the enum constant name of subscriptionState as text and questionId as the consent
     * question id; the ArrayList is presized to the list size.
     */
    private fun List<NotificationCategory>.mapToRequest() =
        mapTo(ArrayList(size)) {
            DPGNotificationCategoryRequest(
                categoryId = it.categoryId,
                subscriptionState = it.subscriptionState.name,
                consentCategoryData = NotificationCategoryData(consentQuestionId = it.questionId),
            )
        }

    // Copies the subscription state of the registered category with the same name
    private fun List<NotificationCategory>.mergeWith(registeredCategories: List<NotificationCategory>) {
        // Matching is by name, not categoryId; the first registered match wins, and categories
        // with no match keep their own state.
        forEach { category ->
            registeredCategories.firstOrNull { it.name == category.name }
                ?.let { category.subscriptionState = it.subscriptionState }
        }
    }

    /**
     * Exceptions thrown by the call become a Left, so failures travel as values into mapResult.
     */
    private suspend fun <T> callApi(blockToExecute: suspend () -> T): Either<Throwable, T> =
        Either.catch {
            blockToExecute()
        }

    // Turns a failure into a logged LfvpError and transforms a success
    private fun <T, TT> Either<Throwable, T>.mapResult(
        transformCallback: (T) -> TT
    ) = either {
        // raise inside either short-circuits, so transformCallback runs only for a success.
        fold(
            ifLeft = { throwable ->
                raise(
                    throwable.toLfvpError().also(::logError)
                )
            },
            ifRight = { transformCallback(it) }
        )
    }

    /**
     * Only HttpException and UnknownHostException get specific errors; any other throwable keeps
     * just its message.
     */
    private fun Throwable.toLfvpError(): LfvpError =
        when (this) {
            is HttpException -> this.toHttpError()
            is UnknownHostException -> LfvpError.NoNetwork
            else -> LfvpError.Generic(message)
        }

    /**
     * The request id is read from the error response's request-id header and is null when absent.
     * For example, 426 gives ForcedUpdate, while 500 gives GenericHttp with the url, error body
     * text, request id and code.
     */
    private fun HttpException.toHttpError(): LfvpError {
        val errorResponse = response()
        val akamai = errorResponse
            ?.headers()
            ?.get("akamai-request-id")

        return when (code()) {
            401 -> LfvpError.Unauthorized(requestUrl = url(), akamai)
            404 -> this.mapToErrorType(errorResponse, akamai)
            426 -> LfvpError.ForcedUpdate(akamai)
            488 -> LfvpError.ProfileIssue(akamai)
            else -> LfvpError.GenericHttp(
                requestUrl = url(),
                errorBody = errorResponse?.errorBody()?.string(),
                akamai,
                code()
            )
        }
    }

    /**
     * A blank body gives NotFound.Generic; otherwise the body must be JSON with a non-null
     * "message", and a "cause" of KIDS_PROFILE or AGE selects Kids or Age. For example,
     * {"message":"x","cause":"AGE"} gives Age("x", id). A missing body, bad JSON or a missing
     * message raises a String that getOrElse logs before falling back to NotFound.Generic.
     */
    private fun HttpException.mapToErrorType(
        errorResponse: Response<*>?,
        akamai: String?
    ) = either {
        val body =
            errorResponse?.errorBody()?.string()
                ?: raise("No error body found")

        if (body.isBlank())
            return@either LfvpError.NotFound.Generic(requestUrl = url(), akamai)

        val json = body.JSONObject().bind()

        val message =
            ensureNotNull(json.getStringOrNull("message")) { "no 'message' property found in JSON" }

        when (json.getStringOrNull("cause")) {
            "KIDS_PROFILE" -> LfvpError.NotFound.Kids(message, akamai)
            "AGE" -> LfvpError.NotFound.Age(message, akamai)
            else -> LfvpError.NotFound.Generic(requestUrl = url(), akamai)
        }
    }.getOrElse { error ->
        error.logAsError()
        LfvpError.NotFound.Generic(requestUrl = url(), akamai)
    }

    /**
     * On a parse failure the message includes the whole body text.
     */
    private fun String.JSONObject(): Either<String, JSONObject> =
        Either.catch { JSONObject(this) }.mapLeft {
            "Could not parse $this to a valid JSON"
        }

    private fun logError(lfvpError: LfvpError) {
        // The when is an exhaustive expression over LfvpError's cases that yields the text to log.
        when (lfvpError) {
            is LfvpError.ForcedUpdate -> "Forced Update received"
            is LfvpError.Generic -> lfvpError.msg ?: "Generic error"
            is LfvpError.GenericHttp ->
                "HTTP ${lfvpError.httpStatusCode}\n${lfvpError.requestUrl}\n${lfvpError.errorBody}\n"
            LfvpError.NoNetwork -> "No network"
            is LfvpError.NotFound.Age -> "Age restricted"
            is LfvpError.NotFound.Generic -> "404\n${lfvpError.requestUrl}\n"
            is LfvpError.NotFound.Kids -> "Kids profile"
            is LfvpError.ProfileIssue -> "Profile issue"
            is LfvpError.Unauthorized -> "401\n${lfvpError.requestUrl}\n"
        }.logAsError()
    }

    private fun HttpException.url(): String? = response()?.raw()?.request?.url?.toString()

    /**
     * isNull is true both for a missing key and for JSON null, so both return null instead of
     * letting getString throw.
     */
    private fun JSONObject.getStringOrNull(name: String): String? = if (isNull(name)) null else getString(name)

    private fun String.logAsError() {
        // Wrapping the text in an Exception makes Timber log it at error level with a stack trace.
        Timber.e(Exception(this))
    }

    private fun buildRegistrationRequest(
        oktaToken: String,
        meId: String,
        categories: ArrayList<DPGNotificationCategoryRequest>
    ) = DPGNotificationRegisterRequest(
        deviceToken = oktaToken,
        channelId = config.channelId,
        platformIdentifier = "ANDROID",
        categoryGroupId = config.categoryGroupId,
        categories = categories,
        rootEventTimestamp = Date().asString(),
        meta = DPGNotificationRegisterRequest.Meta(onlineAccountId = meId)
    )

    /**
     * A formatting failure yields an empty timestamp rather than failing the registration; the
     * formatter is created on first use through Lazy.
     */
    private fun Date.asString(): String =
        try {
            dateFormatter.value.format(this)
        } catch (e: Exception) {
            ""
        }


}
