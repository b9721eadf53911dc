// Stand-in for the app's backend (test and development only): the state the stand-in keeps for
// real. Sign-in codes and tokens it issues and refreshes, profiles, my list, watch progress,
// downloads, push registrations and consents, per account and profile.
package be.pellatix.stubs.backend

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Account(val id: String, val email: String, val firstName: String, val birthDate: String, val gender: String)

class Profile(
    val id: String,
    var name: String,
    var colorId: Int,
    var kids: Boolean,
    var birthDate: String = "2000-01-01",
    var gender: String = "UNDEFINED",
    val main: Boolean = false,
)

/** An avatar colour the profile form offers: a gradient from start to end. */
class AvatarColor(val id: Int, val name: String, val start: String, val end: String)

/** An LFVP token the stand-in issued; a refreshed token is revoked. */
class IssuedToken(val accountId: String, val expiresAt: Long, var revoked: Boolean = false)

class BackendState(private val clock: () -> Long, private val tokenLifetimeSeconds: Long) {
    /** The one account the sign-in stand-in signs in. */
    val testAccount = Account("acc-test", "tester@example.invalid", "Tess", "1990-04-01", "FEMALE")

    /** The oldest app version (major to minor) the config accepts; older apps have to update. */
    @Volatile
    var minimumRequiredVersion: Pair<Int, Int> = 1 to 0

    /** At most this many downloads per account, as the manage-downloads answer tells the app. */
    val maxDownloads = 3

    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val authorizationCodes = ConcurrentHashMap<String, Map<String, Any?>>()
    private val deviceCodes = ConcurrentHashMap<String, Map<String, Any?>>()
    private val idTokens = ConcurrentHashMap<String, String>()
    private val oidcRefreshTokens = ConcurrentHashMap<String, Map<String, Any?>>()
    private val lfvpTokens = ConcurrentHashMap<String, IssuedToken>()
    private val playerTokens = ConcurrentHashMap<String, String>()

    val profiles = ConcurrentHashMap<String, MutableList<Profile>>()
    val myList = ConcurrentHashMap<String, MutableList<String>>()
    val progress = ConcurrentHashMap<String, MutableMap<String, Int>>()
    val downloads = ConcurrentHashMap<String, MutableSet<String>>()
    val pushRegistrations = ConcurrentHashMap<String, Map<String, Any?>>()
    val pushCategories = ConcurrentHashMap<String, MutableMap<String, Boolean>>()

    /** The privacy consents given on the consent page, by consent id: its TC string and the granted purposes. */
    val consents = ConcurrentHashMap<String, Map<String, Any?>>()

    /** The privacy gate SDK's settings its config service gives: timeouts in milliseconds, the cache's lifetime in seconds. */
    val privacyGateConfig = ConcurrentHashMap<String, Any>(
        mapOf("fetchConsentTimeout" to 3000, "fetchIntegratorConfigTimeout" to 3000, "webViewTimeout" to 3000, "cacheDuration" to 300),
    )

    /** The errors the privacy gate SDK reported to its metrics service, in order. */
    val privacyGateMetrics: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(ArrayList())

    /** The consent each account gave on the web (TV reads it): the TC string and the tracking flags. */
    val accountConsents = ConcurrentHashMap<String, Map<String, Any?>>()

    val avatarColors = listOf(
        AvatarColor(1, "blue", "#3A7BD5", "#00D2FF"), AvatarColor(2, "red", "#CB2D3E", "#EF473A"),
        AvatarColor(3, "green", "#11998E", "#38EF7D"), AvatarColor(4, "purple", "#8E2DE2", "#4A00E0"),
    )
    val maxProfileCount = 5
    val maximumAdultProfileCount = 4
    val mainProfileMinimumAge = 18
    val marketingFeedback = ConcurrentHashMap<String, MutableMap<String, String>>()

    /** The marketing overlay the live page carries (a pop-up or a toast, as the backend sends it), none when null. */
    @Volatile var liveMarketingOverlay: Map<String, Any?>? = null

    /** The marketing message a storefront page carries at its top (by the page's id), none by default. */
    val storefrontTopOfScreen = ConcurrentHashMap<String, Map<String, Any?>>()

    /** The marketing overlay a storefront page carries (by the page's id) until the user answers it (its feedback). */
    val storefrontMarketingOverlay = ConcurrentHashMap<String, Map<String, Any?>>()

    /** The pop-up overlay a details page's primary button opens instead of playing (as the backend sends it), none when null. */
    @Volatile var detailPopUp: Map<String, Any?>? = null

    /** The titles (by id) of a product the account lacks: their details page's first button is the upgrade page's address. */
    val upgradeTitles: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The account-sharing actions each account chose (validate-account feedback), in order. */
    val validationFeedback = ConcurrentHashMap<String, MutableList<String>>()

    /** What validate-account answers an account (sharing detected, non-home location); OK when none. */
    val accountValidations = ConcurrentHashMap<String, Map<String, Any?>>()

    /** The last code mailed to each account: the code action it is for and the code. */
    val mailedCodes = ConcurrentHashMap<String, Pair<String, String>>()

    /**
     * Mails a new code when [action] starts one of the code steps of the account's answer (the
     * steps' intro) or asks for a new mail (their error screen).
     */
    fun mailCodeFor(accountId: String, action: String) {
        val actions = accountValidations[accountId]?.get("actions") as? Map<*, *> ?: return
        val steps = listOf(actions["holiday"], actions["newHomeLocation"]).filterIsInstance<Map<*, *>>().firstOrNull {
            val intro = (it["intro"] as Map<*, *>)["confirmAction"] as Map<*, *>
            val newMail = (it["error"] as Map<*, *>)["tryAgainNewMailAction"] as Map<*, *>
            action == intro["action"] || action == newMail["action"]
        } ?: return
        val enterCode = steps["enterCode"] as Map<*, *>
        val random = SecureRandom()
        val code = (1..(enterCode["codeLength"] as Number).toInt()).joinToString("") { random.nextInt(10).toString() }
        mailedCodes[accountId] = enterCode["action"] as String to code
    }

    /** A mailed code is right once, for its code action; then the account's location is valid again. */
    fun checkCode(accountId: String, action: String, code: String): Boolean {
        val right = mailedCodes.remove(accountId, action to code)
        if (right) accountValidations.remove(accountId)
        return right
    }

    fun now(): Long = clock()

    private fun random(): String = UUID.randomUUID().toString()

    // OIDC stand-in: every sign-in signs in the test account. A code keeps what its sign-in's ID token says: the
    // account, the client it was asked for (its audience) and the authorization request's nonce.
    fun newAuthorizationCode(clientId: String?, nonce: String?): String =
        random().also { authorizationCodes[it] = mapOf("sub" to testAccount.id, "aud" to clientId, "nonce" to nonce) }

    fun newDeviceCode(clientId: String?): String = random().also { deviceCodes[it] = mapOf("sub" to testAccount.id, "aud" to clientId) }

    /** Redeems a code once for the OIDC tokens of its sign-in, their ID token issued by [issuer], or null for an unknown code. */
    fun redeem(code: String, device: Boolean, issuer: String): Map<String, Any?>? {
        val claims = (if (device) deviceCodes.remove(code) else authorizationCodes.remove(code)) ?: return null
        return oidcTokens(claims, issuer)
    }

    fun refreshOidc(refreshToken: String, issuer: String): Map<String, Any?>? =
        oidcRefreshTokens.remove(refreshToken)?.let { oidcTokens(it - "nonce", issuer) }

    private fun oidcTokens(claims: Map<String, Any?>, issuer: String): Map<String, Any?> {
        val issuedAt = now() / 1000
        val idToken = jwt(
            (claims + mapOf("iss" to issuer, "email" to testAccount.email, "iat" to issuedAt, "exp" to issuedAt + tokenLifetimeSeconds))
                .filterValues { it != null },
        )
        val refreshToken = random()
        idTokens[idToken] = claims["sub"] as String
        oidcRefreshTokens[refreshToken] = claims
        return mapOf(
            "access_token" to random(), "id_token" to idToken, "refresh_token" to refreshToken,
            "token_type" to "Bearer", "expires_in" to tokenLifetimeSeconds,
        )
    }

    fun accountOfIdToken(idToken: String): String? = idTokens[idToken]

    /** Issues an LFVP token for the account, valid for the stand-in's token lifetime. */
    fun issueLfvpToken(accountId: String): Pair<String, Long> {
        val expiresAt = now() + tokenLifetimeSeconds * 1000
        val token = jwt(
            mapOf("sub" to accountId, "accountId" to accountId, "isBetaUser" to false, "exp" to expiresAt / 1000, "jti" to random()),
        )
        lfvpTokens[token] = IssuedToken(accountId, expiresAt)
        ensureProfiles(accountId)
        return token to tokenLifetimeSeconds
    }

    /** Replaces a token the stand-in issued (expired or not) by a new one; the old one is revoked. */
    fun refreshLfvpToken(token: String): Pair<String, Long>? {
        val issued = lfvpTokens[token] ?: return null
        synchronized(issued) {
            if (issued.revoked) return null
            issued.revoked = true
        }
        return issueLfvpToken(issued.accountId)
    }

    fun accountOfIssued(token: String): String? = lfvpTokens[token]?.accountId

    /** The account of a valid token: one the stand-in issued, not revoked and not expired. */
    fun accountOf(token: String?): String? {
        val issued = token?.let { lfvpTokens[it] } ?: return null
        return issued.accountId.takeIf { !issued.revoked && issued.expiresAt > now() }
    }

    fun hashedAccountId(accountId: String): String =
        MessageDigest.getInstance("SHA-256").digest(accountId.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun ensureProfiles(accountId: String) {
        profiles.computeIfAbsent(accountId) {
            mutableListOf(Profile(random(), testAccount.firstName, 1, false, testAccount.birthDate, testAccount.gender, main = true))
        }
    }

    /** The profile a request names in x-dpp-profile, else the account's first profile. */
    fun profileOf(accountId: String, profileId: String?): Profile {
        ensureProfiles(accountId)
        val list = profiles.getValue(accountId)
        return synchronized(list) { list.firstOrNull { it.id == profileId } ?: list.first() }
    }

    fun newProfileId(): String = random()

    /** What the account consented to; before any consent only the functional and analytics purposes. */
    fun accountConsentOf(accountId: String): Map<String, Any?> = accountConsents[accountId] ?: mapOf(
        "tcfConsentString" to "",
        "trackingConsents" to listOf(
            "functional", "analytics", "personalisation", "marketing", "social_media", "targeted_advertising",
            "non-personalised_ads", "advertising_1", "advertising_2", "advertising_3", "advertising_4", "advertising_7",
            "advertising_8", "advertising_9", "advertising_10", "geolocation",
        ).associateWith { it == "functional" || it == "analytics" },
    )

    /**
     * The consent service's answer to the privacy gate SDK for [consentId]: valid once a consent was given for it, with
     * what the SDK keeps of it (the TC string, the granted purposes as its consent string and every purpose's flag).
     */
    fun privacyConsentOf(consentId: String?): Map<String, Any?> {
        val given = consentId?.let { consents[it] } ?: return mapOf("hasValidConsent" to false, "mobileSdkStorageData" to null)
        val granted = (given["purposes"] as? List<*>).orEmpty()
        val tcString = given["tcString"] as? String ?: ""
        val purposes = listOf(
            "advertising1", "advertising2", "advertising3", "advertising4", "advertising7", "advertising9", "advertising10",
            "marketing", "functional", "deviceLocation", "analytics", "personalisation", "socialMedia",
            "targetedAdvertising", "nonPersonalisedAds",
        ).associateWith { it in granted }
        return mapOf(
            "hasValidConsent" to true,
            "mobileSdkStorageData" to mapOf(
                "IABTCF_TCString" to tcString,
                "dpg-pg-backend-tc-string" to tcString,
                "dpg-pg-backend-dpg-consent-string" to purposes.filterValues { it }.keys
                    .joinToString("|") { it.replace(Regex("[A-Z]")) { c -> "-" + c.value.lowercase() } },
                "dpg-pg-backend-tracking-consents" to Json.write(purposes),
            ),
        )
    }

    fun issuePlayerToken(titleId: String): String = random().also { playerTokens[it] = titleId }

    fun titleOfPlayerToken(token: String?): String? = token?.let { playerTokens[it] }

    /** Heartbeats received per heartbeat token (each token is issued with a play configuration). */
    val heartbeats = ConcurrentHashMap<String, Int>()

    fun issueHeartbeatToken(titleId: String): String = "hb-$titleId-" + random().also { heartbeats["hb-$titleId-$it"] = 0 }

    fun beat(token: String?): Boolean = token != null && heartbeats.computeIfPresent(token) { _, n -> n + 1 } != null

    private fun jwt(claims: Map<String, Any?>): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val payload = encoder.encodeToString(Json.write(claims).toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        return "$header.$payload." + encoder.encodeToString(mac.doFinal("$header.$payload".toByteArray()))
    }
}
