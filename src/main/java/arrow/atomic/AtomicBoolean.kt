/*
 * Holds one untyped object in inner, which each constructor sets, and each member casts inner to
 * the type it needs. Those types cover a MutableScatterMap used as a multimap (add, remove,
 * removeScope), DNS over HTTPS with a system fallback, profile installer and media route
 * callbacks, an offline position store, a push token helper, emoji font load state and forwarding
 * animation methods. An instance works only with the members that match the object it was built
 * with; members that cast inner to a different type throw ClassCastException. The companion parses
 * SVG path strings into PathNode lists. It calls parseNumber for every number and keeps those
 * numbers in a FloatArray stored in the inner of an instance the caller passes in.
 */
package arrow.atomic

import android.os.Build
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.Stack
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.PathParserKt
import androidx.compose.ui.text.platform.ImmutableBool
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.viewsintegration.EmojiInputFilter
import androidx.mediarouter.media.GlobalMediaRouter
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouter
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import androidx.work.impl.utils.PreferenceUtils
import arrow.core.Either
import arrow.core.right
import be.pellatix.lfvp.common.`ImageLoadingKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.components.userdata.`UserDataOfflinePositionDataSourceKt$userDataOfflinePositionDataSource$1`
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.domain.db.OfflineUserPosition
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import be.pellatix.lfvp.network.`LfvpDns$lookup$$inlined$sortedBy$1`
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import be.pellatix.lfvp.userdata.api.UserDataOfflinePositionDataSource
import java.io.Serializable
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Lambda
import okhttp3.Dispatcher
import okhttp3.Dns
import okhttp3.dnsoverhttps.DnsOverHttps
import okhttp3.internal.http2.Hpack
import timber.log.Timber

/**
 * Most members below read inner through a cast, while the profile diagnostic callback and the
 * three text sizing callbacks never touch it.
 */
open class AtomicBoolean : AppCompatTextView.SuperCaller, VectorizedFiniteAnimationSpec<AnimationVector>,
    ProfileInstaller.DiagnosticsCallback, Dns {
    /**
     * This is the single shared slot every casting member reads. It is public and mutable, and the
     * path parser replaces it with a larger FloatArray when its number buffer fills.
     */
    @JvmField
    var inner: Any? = null

    /**
     * Wraps an existing object as is. Null is accepted, and members that cast to a nullable type,
     * such as pushToken, then see null.
     */
    constructor(inner: Any?) {
        this.inner = inner
    }

    /**
     * Picks the inner object by code: 1 gives a HashSet, 6 a MutableScatterMap as used by add,
     * remove and removeScope, 8 an Hpack.Reader built with 8, and 24 a lazy value. Any other code,
     * including 0 or a negative one, gives an AtomicInteger starting at 1.
     */
    constructor(type: Int) {
        inner = when (type) {
            1 -> HashSet<Any?>()
            6 -> MutableScatterMap<Any?, Any?>()
            8 -> Hpack.Reader(8)
            24 -> lazy(`ImageLoadingKt$$ExternalSyntheticLambda0`(17))
            else -> AtomicInteger(1)
        }
    }

    constructor(sharedPrefs: SharedPrefManager) {
        inner = sharedPrefs
    }

    /**
     * The cast to Lambda throws ClassCastException for a function object that is not a Lambda
     * subclass; null passes through and leaves inner null.
     */
    constructor(function: Function1<*, *>?) {
        inner = function as Lambda<*>?
    }

    constructor(mView: View?) {
        // On API level 30 and above the view is wrapped in
        // SoftwareKeyboardControllerCompat.Impl30, with its mView assigned again after
        // construction. Below that, a PreferenceUtils is built from the same view and 10.
        if (Build.VERSION.SDK_INT >= 30) {
            val impl = SoftwareKeyboardControllerCompat.Impl30(mView, 10)
            impl.mView = mView
            inner = impl
        } else {
            inner = PreferenceUtils(mView, 10)
        }
    }

    /**
     * Leaves inner null, so each member that casts inner to a non-null type fails until inner is
     * assigned.
     */
    constructor()

    /**
     * Stores [value] for [key]; a key holding several values keeps them in a [MutableScatterSet].
     */
    fun add(key: Any?, value: Any?) {
        // Each key maps either to one value or, once it has two distinct values, to a
        // MutableScatterSet holding them.
        val map = inner as MutableScatterMap<Any?, Any?>
        // The code treats a negative result as an absent key and recovers the free slot from it
        // with inv(); a non-negative result is the slot already holding the key.
        val insertIndex = map.findInsertIndex(key)
        val absent = insertIndex < 0
        // A present key whose stored value is null is handled like an absent one by the branch
        // below.
        var oldValue = if (absent) null else map.values[insertIndex]
        if (oldValue == null) {
            // no previous mapping for key
            oldValue = value
        } else if (oldValue is MutableScatterSet<*>) {
            // previous mapping was a set; add to it
            (oldValue as MutableScatterSet<Any?>).add(value)
        } else if (oldValue !== value) {
            // previous mapping existed; allocate a set, put both values, and store it
            val newSet = MutableScatterSet<Any?>()
            // Reached only when the stored value differs by identity; adding the same instance
            // again leaves the single value as it was. Example: add(k, a) then add(k, b) stores
            // the set {a, b}, and a third add(k, c) goes into that same set.
            newSet.add(oldValue)
            newSet.add(value)
            oldValue = newSet
        }
        if (absent) {
            // inv() turns the negative insert index back into a slot number, for example -4
            // becomes 3.
            val index = insertIndex.inv()
            map.keys[index] = key
            map.values[index] = oldValue
        } else {
            map.values[insertIndex] = oldValue
        }
    }

    /**
     * Converts the API-level position into the database entity field by field and writes it
     * through the repository reached from inner. The result is Right(Unit) whenever the write
     * returns, so a failing write shows up only as a thrown exception.
     */
    suspend fun updatePlayerPosition(
        assetId: String,
        userPositionInSeconds: Int,
        assetDurationInSeconds: Int,
        marker: String?
    ): Either<Nothing, Unit> {
        val position = UserDataOfflinePositionDataSource.OfflineUserPosition(
            userPositionInSeconds,
            assetDurationInSeconds,
            assetId,
            marker
        )
        // inner must be this data source object, and its backing store must be an
        // LfvpDownloadRepository, or the casts throw.
        val source = inner as `UserDataOfflinePositionDataSourceKt$userDataOfflinePositionDataSource$1`
        (source.`$offlineUserPositionDataSource`.backing as be.pellatix.lfvp.download.LfvpDownloadRepository).insertOrUpdateOfflineUserPosition(
            OfflineUserPosition(
                position.userPositionInSeconds,
                position.assetDurationInSeconds,
                position.assetId,
                position.marker
            )
        )
        return Unit.right()
    }

    /**
     * This method, the three below and isInfinite only forward to inner, which must be a
     * Dispatcher; any other inner fails the cast with ClassCastException.
     */
    override fun getDurationNanos(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): Long {
        return (inner as Dispatcher).getDurationNanos(
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    override fun getEndVelocity(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        return (inner as Dispatcher).getEndVelocity(
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        return (inner as Dispatcher).getValueFromNanos(
            playTimeNanos,
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        return (inner as Dispatcher).getVelocityFromNanos(
            playTimeNanos,
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    override val isInfinite: Boolean
        get() {
            // The cast serves only as a type check; the property then returns false whatever inner
            // holds.
            inner as Dispatcher
            return false
        }

    /**
     * Resolves first through DNS over HTTPS and falls back to the system resolver when that
     * throws. Whichever list succeeds is sorted with the same comparator before it is returned.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        val addresses: List<InetAddress> = try {
            (inner as DnsOverHttps).lookup(hostname)
        } catch (dohError: Exception) {
            // The failure is wrapped in a new Exception for logging and not rethrown, so any
            // Exception from DNS over HTTPS leads on to the system resolver.
            Timber.e(Exception(dohError), "Tried lookup for $hostname with dns-over-http, but it failed.")
            try {
                try {
                    InetAddress.getAllByName(hostname).toList()
                } catch (npe: NullPointerException) {
                    // A NullPointerException from getAllByName becomes an UnknownHostException
                    // with the original as cause, which is the failure type the okhttp Dns
                    // contract uses for lookups.
                    throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply { initCause(npe) }
                }
            } catch (systemError: Exception) {
                Timber.e(Exception(systemError), "Tried lookup for $hostname with system dns, but it failed.")
                // Rethrown unchanged after logging, so when both resolvers fail the caller gets
                // the system error and the DNS over HTTPS error appears only in the log.
                throw systemError
            }
        }
        // Sorting applies to results from either resolver.
        return addresses.sortedWith(`LfvpDns$lookup$$inlined$sortedBy$1`())
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps the result code to its name for logging. Codes 6, 7 and 8 are logged as errors with
     * resultList as the throwable, and all other codes at debug level. The code is then stored on
     * the ProfileInstallReceiver held in inner.
     */
    override fun onResultReceived(resultCode: Int, resultList: Serializable?) {
        val result: String
        when (resultCode) {
            2 -> {
                result = "RESULT_ALREADY_INSTALLED"
            }
            6 -> {
                result = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }
            11 -> {
                result = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
            5 -> {
                result = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }
            10 -> {
                result = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }
            1 -> {
                result = "RESULT_INSTALL_SUCCESS"
            }
            7 -> {
                result = "RESULT_IO_EXCEPTION"
            }
            4 -> {
                result = "RESULT_NOT_WRITABLE"
            }
            8 -> {
                result = "RESULT_PARSE_EXCEPTION"
            }
            3 -> {
                result = "RESULT_UNSUPPORTED_ART_VERSION"
            }
            else -> {
                // An unlisted code such as 9 logs an empty message but is still passed on to
                // setResultCode.
                result = ""
            }
        }
        // For these three codes resultList must be null or a Throwable; any other Serializable
        // fails the cast.
        if (resultCode == 7 || resultCode == 8 || resultCode == 6) {
            Log.e(
                "ProfileInstaller",
                result,
                resultList as Throwable?
            )
        } else {
            Log.d("ProfileInstaller", result)
        }
        (inner as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Handles changes from two possible controllers. The controller with a pending requested route
     * completes a transfer, and the selected controller refreshes its descriptors; a controller
     * matching neither is ignored.
     */
    fun onRoutesChanged(
        controller: MediaRouteProvider.DynamicGroupRouteController?,
        controllerDescriptor: MediaRouteDescriptor?,
        groupRoutes: ArrayList<MediaRouteProvider.DynamicGroupRouteController.DynamicRouteDescriptor>?
    ) {
        val router = inner as GlobalMediaRouter
        // When the requested controller arrives with a null descriptor, this branch is skipped,
        // and the change is applied only if that controller is also the selected one.
        if (controller === router.mRequestedRouteController && controllerDescriptor != null) {
            val provider = router.mRequestedRoute.mProvider
            val id: String = controllerDescriptor.id
            val uniqueId: String? = router.assignRouteUniqueId(provider, id)
            val info = MediaRouter.RouteInfo(provider, id, uniqueId, false)
            info.maybeUpdateDescriptor(controllerDescriptor)
            if (router.mSelectedRoute === info) {
                return
            }
            // notifyTransfer is passed mRequestedRouteController and mRequestedRoute, so both are
            // cleared only after this call; clearing them first would pass nulls.
            router.notifyTransfer(
                router,
                info,
                router.mRequestedRouteController, 3,
                router.mRequestedRoute, groupRoutes
            )
            // Clearing ends the pending request, so a later change from the same controller no
            // longer matches this branch.
            router.mRequestedRoute = null
            router.mRequestedRouteController = null
        } else if (controller === router.mSelectedRouteController) {
            if (controllerDescriptor != null) {
                router.updateRouteDescriptorAndNotify(router.mSelectedRoute, controllerDescriptor)
            }
            // The group routes are updated even when controllerDescriptor is null.
            router.mSelectedRoute.updateDynamicDescriptors(groupRoutes)
        }
    }

    /**
     * Returns null when inner is null. Otherwise it invokes the helper's token provider and
     * unwraps the result with getOrNull.
     */
    suspend fun pushToken(): String? =
        (inner as DefaultPushHelper?)?.let { it.pushTokenProvider.invoke() }?.getOrNull()

    /**
     * This is the counterpart of add: it removes one value for key and reports whether anything
     * was removed.
     */
    fun remove(key: Any?, value: Any?): Boolean {
        val map = inner as MutableScatterMap<Any?, Any?>
        // A missing key, or a key mapped to null, returns false without changing the map.
        val current = map[key] ?: return false

        return if (current is MutableScatterSet<*>) {
            val removed = (current as MutableScatterSet<Any?>).remove(value)
            // An emptied set is dropped together with its key, so the key does not linger with an
            // empty set.
            if (removed && current.isEmpty()) {
                map.remove(key)
            }
            removed
        } else if (current == value) {
            map.remove(key)
            true
        } else {
            false
        }
    }

    /**
     * Removes [scope] from every entry, dropping entries that end up empty.
     */
    fun removeScope(scope: Any?) {
        val map = inner as MutableScatterMap<Any?, Any?>
        // Use metadata to guide which slots to inspect
        val metadata = map.metadata
        // lastIndex is the last metadata word scanned; with fewer than two words the method
        // returns before scanning.
        val lastIndex = metadata.size - 2
        if (lastIndex < 0) return

        var index = 0
        while (true) {
            // Each metadata Long packs eight one-byte slot states. A byte below 128, meaning its
            // high bit is clear, marks a full slot, and the inner loop tests the lowest byte
            // before shifting the next one down.
            var slotMask = metadata[index]
            // Skip metadata words without any full slot
            if (((slotMask.inv() shl 7) and slotMask and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // Evaluates to 8 for every word before lastIndex and to 7 at lastIndex. For index
                // 2 and lastIndex 3, (2 - 3).inv() is 0, giving 8; at index 3, 0.inv() is -1,
                // whose ushr 31 is 1, giving 7.
                val numSlotsInspected = 8 - ((index - lastIndex).inv() ushr 31)

                // Inspect all slots in current metadata word
                for (i in 0 until numSlotsInspected) {
                    if ((slotMask and 0xffL) < 128L) {
                        // The slot number is the word index times eight plus the byte position, so
                        // word 2, byte 5 is slot 21.
                        val slot = (index shl 3) + i
                        val storedEntry = map.values[slot]

                        // A set loses scope, and its entry goes only when the set is left empty. A
                        // single value is removed only when it is the same instance as scope.
                        val valueFound: Boolean = if (storedEntry is MutableScatterSet<*>) {
                            (storedEntry as MutableScatterSet<Any?>).remove(scope)
                            storedEntry.isEmpty()
                        } else {
                            storedEntry === scope
                        }
                        if (valueFound) {
                            // slotMask is a local copy of the word, so removing here does not
                            // disturb the bytes still to be checked in it.
                            map.removeValueAt(slot)
                        }
                    }
                    slotMask = slotMask shr 8
                }
                // A count below 8 marks the last word, so the scan ends there.
                if (numSlotsInspected != 8) {
                    return
                }
            }
            if (index == lastIndex) return
            index++
        }
    }

    /**
     * The three text sizing callbacks ignore their arguments and do nothing.
     */
    override fun setFirstBaselineToTopHeight(firstBaselineToTopHeight: Int) {

    }

    override fun setLastBaselineToBottomHeight(lastBaselineToBottomHeight: Int) {

    }

    override fun setLineHeight(i: Int, f: Float) {

    }

    /**
     * EmojiCompat.get() throws IllegalStateException if EmojiCompat was never initialized. When
     * loading has already succeeded, a constant true state is returned; otherwise a false state is
     * returned and registered with an init callback that receives both that state and this
     * instance.
     */
    fun getFontLoadState(): State<Boolean> {
        val emojiCompat = EmojiCompat.get()
        if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return ImmutableBool(true)
        }
        val state = Updater.mutableStateOf(false, NeverEqualPolicy.`INSTANCE$3`)
        emojiCompat.registerInitCallback(EmojiInputFilter.InitCallbackImpl(state, this))
        return state
    }

    companion object {
        /**
         * Volatile, so a value written on one thread is seen by reads on other threads.
         */
        @JvmField
        @Volatile
        var INSTANCE: AtomicBoolean? = null

        /**
         * Parses SVG path data into [PathNode]s, using [parser]'s float array as argument buffer.
         */
        @JvmStatic
        fun `pathStringToNodes$default`(parser: AtomicBoolean, pathData: String): ArrayList<PathNode> {
            // Precondition: parser.inner must be a non-empty FloatArray. It collects each
            // command's numbers and is replaced with a doubled copy when full, so the grown buffer
            // stays on parser for later calls. Example: "M10 20L30 40z" yields MoveTo(10, 20),
            // LineTo(30, 40) and Close.
            val nodes = ArrayList<PathNode>()
            var end = pathData.length
            var index = 0
            // Characters at or below space, including tabs and newlines, are trimmed from both
            // ends.
            while (index < end && pathData[index] <= ' ') {
                index++
            }
            while (end > index && pathData[end - 1] <= ' ') {
                end--
            }
            var count = 0
            while (index < end) {
                var next = index
                var cmd = '\u0000'
                // Find the next command letter; 'e' belongs to an exponent
                while (true) {
                    // next is one past the candidate letter, so a command's numbers are read
                    // starting right after it.
                    next = index + 1
                    cmd = pathData[index]
                    // or 0x20 lowercases ASCII letters. The product of the two distances is at
                    // most zero only from 'a' to 'z': 'M' becomes 'm', whose distances to 'z' and
                    // 'a' are negative and positive.
                    val lower = cmd.code or 0x20
                    if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) {
                        break
                    }
                    // When no further letter exists, cmd resets to zero and the outer loop steps
                    // to end, which finishes parsing.
                    if (next >= end) {
                        cmd = '\u0000'
                        break
                    }
                    index = next
                }
                if (cmd == '\u0000') {
                    index = next
                    continue
                }
                // Close takes no numbers, so its count is neither reset nor read.
                if ((cmd.code or 0x20) != 'z'.code) {
                    count = 0
                    while (true) {
                        // Skip any whitespace
                        if (next < end && pathData[next] <= ' ') {
                            next++
                            continue
                        }
                        // parseNumber returns NaN without moving past anything when no number
                        // starts at next, for example at the following letter, and that NaN ends
                        // this command's list.
                        val result = parseNumber(pathData, next, end)
                        next = (result ushr 32).toInt()
                        val curNumber = Float.fromBits(result.toInt())
                        if (!curNumber.isNaN()) {
                            val buffer = parser.inner as FloatArray
                            buffer[count++] = curNumber
                            // Growth doubles the buffer: a 4-slot buffer filled by a fourth number
                            // becomes 8 slots, and the next number lands in slot 4.
                            if (count >= buffer.size) {
                                parser.inner = buffer.copyOf(count * 2)
                            }
                        }
                        // Commas act as separators like spaces. "10,20" and "10 20" both give two
                        // numbers, and so does "10-5", because the minus starts a new number.
                        while (next < end && pathData[next] == ',') {
                            next++
                        }
                        // A NaN means the next command is up
                        if (next >= end || curNumber.isNaN()) {
                            break
                        }
                    }
                }
                // Scanning resumes right after the last number, at the next command letter or at
                // the end.
                index = next
                val current = parser.inner as FloatArray
                // Numbers are taken in groups of the command's size, and a trailing partial group
                // is dropped: "L1 2 3" gives only LineTo(1, 2).
                if (cmd == 'z' || cmd == 'Z') {
                    nodes.add(PathNode.Close)
                } else if (cmd == 'm') {
                    // In a move, the first pair moves and every later pair becomes a line of the
                    // same relative or absolute kind. "m1 2 3 4" gives RelativeMoveTo(1, 2) then
                    // RelativeLineTo(3, 4); fewer than two numbers add nothing.
                    val last = count - 2
                    if (last >= 0) {
                        nodes.add(
                            PathNode.RelativeMoveTo(
                                current[0], current[1]
                            )
                        )
                        var i = 2
                        while (i <= last) {
                            nodes.add(
                                PathNode.RelativeLineTo(
                                    current[i], current[i + 1]
                                )
                            )
                            i += 2
                        }
                    }
                } else if (cmd == 'M') {
                    val last = count - 2
                    if (last >= 0) {
                        nodes.add(
                            PathNode.MoveTo(
                                current[0], current[1]
                            )
                        )
                        var i = 2
                        while (i <= last) {
                            nodes.add(
                                PathNode.LineTo(
                                    current[i], current[i + 1]
                                )
                            )
                            i += 2
                        }
                    }
                } else if (cmd == 'l') {
                    val last = count - 2
                    var i = 0
                    while (i <= last) {
                        nodes.add(
                            PathNode.RelativeLineTo(
                                current[i], current[i + 1]
                            )
                        )
                        i += 2
                    }
                } else if (cmd == 'L') {
                    val last = count - 2
                    var i = 0
                    while (i <= last) {
                        nodes.add(
                            PathNode.LineTo(
                                current[i], current[i + 1]
                            )
                        )
                        i += 2
                    }
                } else if (cmd == 'h') {
                    // Horizontal and vertical commands build one node per number.
                    val last = count - 1
                    var i = 0
                    while (i <= last) {
                        nodes.add(
                            PathNode.RelativeHorizontalTo(
                                current[i]
                            )
                        )
                        i++
                    }
                } else if (cmd == 'H') {
                    val last = count - 1
                    var i = 0
                    while (i <= last) {
                        nodes.add(
                            PathNode.HorizontalTo(
                                current[i]
                            )
                        )
                        i++
                    }
                } else if (cmd == 'v') {
                    val last = count - 1
                    var i = 0
                    while (i <= last) {
                        nodes.add(
                            PathNode.RelativeVerticalTo(
                                current[i]
                            )
                        )
                        i++
                    }
                } else if (cmd == 'V') {
                    val last = count - 1
                    var i = 0
                    while (i <= last) {
                        nodes.add(
                            PathNode.VerticalTo(
                                current[i]
                            )
                        )
                        i++
                    }
                } else if (cmd == 'c') {
                    // last is the start of the final complete six-number group. With count 13, i
                    // takes the values 0 and 6, and the thirteenth number is dropped.
                    val last = count - 6
                    var i = 0
                    while (i <= last) {
                        nodes.add(
                            PathNode.RelativeCurveTo(
                                current[i],
                                current[i + 1],
                                current[i + 2],
                                current[i + 3],
                                current[i + 4],
                                current[i + 5]
                            )
                        )
                        i += 6
                    }
                } else if (cmd == 'C') {
                    val last = count - 6
                    var i = 0
                    while (i <= last) {
                        nodes.add(
                            PathNode.CurveTo(
                                current[i],
                                current[i + 1],
                                current[i + 2],
                                current[i + 3],
                                current[i + 4],
                                current[i + 5]
                            )
                        )
                        i += 6
                    }
                } else if (cmd == 's') {
                    // Smooth cubic and quadratic commands both read four-number groups.
                    val last = count - 4
                    var i = 0
                    while (i <= last) {
                        nodes.add(
                            PathNode.RelativeReflectiveCurveTo(
                                current[i],
                                current[i + 1],
                                current[i + 2],
                                current[i + 3]
                            )
                        )
                        i += 4
                    }
                } else if (cmd == 'S') {
                    val last = count - 4
                    var i = 0
                    while (i <= last) {
                        nodes.add(
                            PathNode.ReflectiveCurveTo(
                                current[i],
                                current[i + 1],
                                current[i + 2],
                                current[i + 3]
                            )
                        )
                        i += 4
                    }
                } else if (cmd == 'q') {
                    val last = count - 4
                    var i = 0
                    while (i <= last) {
                        nodes.add(
                            PathNode.RelativeQuadTo(
                                current[i],
                                current[i + 1],
                                current[i + 2],
                                current[i + 3]
                            )
                        )
                        i += 4
                    }
                } else if (cmd == 'Q') {
                    val last = count - 4
                    var i = 0
                    while (i <= last) {
                        nodes.add(
                            PathNode.QuadTo(
                                current[i],
                                current[i + 1],
                                current[i + 2],
                                current[i + 3]
                            )
                        )
                        i += 4
                    }
                } else if (cmd == 't') {
                    val last = count - 2
                    var i = 0
                    while (i <= last) {
                        nodes.add(
                            PathNode.RelativeReflectiveQuadTo(
                                current[i], current[i + 1]
                            )
                        )
                        i += 2
                    }
                } else if (cmd == 'T') {
                    val last = count - 2
                    var i = 0
                    while (i <= last) {
                        nodes.add(
                            PathNode.ReflectiveQuadTo(
                                current[i], current[i + 1]
                            )
                        )
                        i += 2
                    }
                } else if (cmd == 'a') {
                    // Arcs take seven numbers. The fourth and fifth are flags, true for any value
                    // other than 0.0, so 1 and 0.5 both read as true.
                    val last = count - 7
                    var i = 0
                    while (i <= last) {
                        nodes.add(
                            PathNode.RelativeArcTo(
                                current[i],
                                current[i + 1],
                                current[i + 2],
                                current[i + 3].compareTo(0.0f) != 0,
                                current[i + 4].compareTo(0.0f) != 0,
                                current[i + 5],
                                current[i + 6]
                            )
                        )
                        i += 7
                    }
                } else if (cmd == 'A') {
                    val last = count - 7
                    var i = 0
                    while (i <= last) {
                        nodes.add(
                            PathNode.ArcTo(
                                current[i],
                                current[i + 1],
                                current[i + 2],
                                current[i + 3].compareTo(0.0f) != 0,
                                current[i + 4].compareTo(0.0f) != 0,
                                current[i + 5],
                                current[i + 6]
                            )
                        )
                        i += 7
                    }
                } else {
                    // Any other letter, such as 'x', throws. 'e' never reaches here because the
                    // letter scan skips it.
                    throw IllegalArgumentException("Unknown command for: $cmd")
                }
            }
            return nodes
        }

        // Packs the end index into the high and the float bits into the low 32 bits
        private fun pack(index: Int, value: Float): Long =
            (index.toLong() shl 32) or (value.toRawBits().toLong() and 0xffffffffL)

        /**
         * Reads one decimal number, with optional minus sign, fraction and exponent, from input
         * between startIndex and endIndex, and returns pack(end, value). When no digits are found,
         * value is NaN and the index is where parsing stopped.
         */
        private fun parseNumber(input: String, startIndex: Int, endIndex: Int): Long {
            val strLength = input.length

            // An empty range gives NaN at startIndex.
            if (startIndex == endIndex) return pack(startIndex, Float.NaN)

            var index = startIndex
            var char = input[index]

            val isNegative = char == '-'
            if (isNegative) {
                index++
                if (index == endIndex) return pack(index, Float.NaN)
                char = input[index]
                // Only a digit or '.' may follow a minus sign, so "-x" gives NaN.
                if (char !in '0'..'9' && char != '.') {
                    return pack(index, Float.NaN)
                }
            }
            val significandStart = index

            // First parse individual digits
            var significand = 0L
            // Integer digits accumulate into significand, so "125" gives 125. Positions past the
            // string length read as zero, which stops the loop.
            while (index != endIndex && char in '0'..'9') {
                significand = significand * 10 + (char - '0')
                index++
                char = if (index < strLength) input[index] else '\u0000'
            }
            val integerEnd = index
            var digits = integerEnd - significandStart

            // Then any fraction
            var fractionStart = integerEnd
            // exponent is the power of ten to apply to significand at the end.
            var exponent = 0
            if (index != endIndex && char == '.') {
                index++
                fractionStart = index
                // Four characters at a time, one per 16-bit lane of a Long
                while (endIndex - index >= 4) {
                    val chars = input[index].code.toLong() or
                            (input[index + 1].code.toLong() shl 16) or
                            (input[index + 2].code.toLong() shl 32) or
                            (input[index + 3].code.toLong() shl 48)
                    // Subtracting 0x30 per lane turns digit characters into 0..9. A lane below '0'
                    // borrows and sets high bits, and adding 0x46 pushes any lane above '9' past
                    // 0x7f, so the mask test catches both.
                    val lanes = chars - 0x0030003000300030L

                    // Any lane outside '0'..'9' sets bits outside the mask
                    val value = if ((((chars + 0x0046004600460046L) or lanes) and 0x007f007f007f007fL.inv()) != 0L) {
                        -1
                    } else {
                        // Combines the four lanes into d0 * 1000 + d1 * 100 + d2 * 10 + d3
                        ((lanes * 0x03e80064000a0001L) ushr 48).toInt()
                    }
                    if (value < 0) break
                    // Four digits at once scale significand by 10000: 12 followed by "3456" gives
                    // 123456.
                    significand = significand * 10000 + value
                    index += 4
                }

                // Fewer than four remaining characters, or a group containing a non-digit, are
                // read one digit at a time.
                char = if (index < strLength) input[index] else '\u0000'
                while (index != endIndex && char in '0'..'9') {
                    significand = significand * 10 + (char - '0')
                    index++
                    char = if (index < strLength) input[index] else '\u0000'
                }

                // Each fraction digit lowers exponent by one and adds one to digits, so "12.5"
                // ends with significand 125, exponent -1 and digits 3.
                exponent = fractionStart - index
                digits -= exponent
            }

            if (digits == 0) {
                // A lone "." or "-" is not a number
                return pack(index, Float.NaN)
            }

            var end = index
            var exponentValue = 0
            // An exponent suffix is 'e' or 'E' with an optional sign. "1.5e3" adds 3 to -1, for a
            // final exponent of 2 and the value 15 times 100.
            if ((char.code or 0x20) == 'e'.code) {
                end = index + 1
                val signChar = if (end < strLength) input[end] else '\u0000'
                val isExponentNegative = signChar == '-'
                if (isExponentNegative || signChar == '+') {
                    end = index + 2
                }
                var digit = input[end].code
                while (end != endIndex) {
                    digit -= '0'.code
                    if (digit !in 0..9) break
                    // Accumulation stops growing once the value reaches 1024, which keeps long
                    // exponent strings from overflowing Int while their digits are still consumed.
                    if (exponentValue < 1024) {
                        exponentValue = exponentValue * 10 + digit
                    }
                    end++
                    digit = if (end < strLength) input[end].code else 0
                }
                if (isExponentNegative) exponentValue = -exponentValue
                exponent += exponentValue
            }

            var truncated = false
            // Up to 19 digits fit the 64-bit significand when read as unsigned; beyond that the
            // value may have overflowed.
            if (digits > 19) {
                // Leading zeros don't count as significant digits
                var ch = input[significandStart]
                var i = significandStart
                while (end != endIndex && (ch == '0' || ch == '.')) {
                    if (ch == '0') digits--
                    i++
                    ch = if (i < strLength) input[i] else '\u0000'
                }
                if (digits > 19) {
                    // Too many digits: re-read up to 1e18 and move the rest into the exponent
                    var position = significandStart
                    ch = input[position]
                    significand = 0L
                    while (position != integerEnd && significand.toULong() < 1000000000000000000UL) {
                        significand = significand * 10 + (ch - '0')
                        position++
                        ch = if (position < strLength) input[position] else '\u0000'
                    }
                    // The integer digits alone reached the limit, so the unread integer digits
                    // move into the exponent. A 21-digit integer reads 19 digits and gets exponent
                    // 2 plus the written exponent.
                    if (significand.toULong() >= 1000000000000000000UL) {
                        exponent = integerEnd - position + exponentValue
                    } else {
                        position = fractionStart
                        ch = input[position]
                        while (position != index && significand.toULong() < 1000000000000000000UL) {
                            significand = significand * 10 + (ch - '0')
                            position++
                            ch = if (position < strLength) input[position] else '\u0000'
                        }
                        // Otherwise fraction digits are read until the limit, and exponent becomes
                        // minus the number of fraction digits read plus the written exponent.
                        exponent = fractionStart - position + exponentValue
                    }
                    // truncated keeps this value off the exact fast path, since the dropped digits
                    // make it inexact.
                    truncated = true
                }
            }

            // Exact fast path: the significand fits a float and the power of ten is exact
            if (-10 <= exponent && exponent < 11 && !truncated && significand.toULong() <= 16777216UL) {
                // Both significand and the power of ten are exact in float, so one multiply or
                // divide rounds only once: "12.5" gives 125f / 10, which is 12.5f.
                var f = significand.toFloat()
                f = if (exponent < 0) {
                    f / PathParserKt.PowersOfTen[-exponent]
                } else {
                    f * PathParserKt.PowersOfTen[exponent]
                }
                if (isNegative) f = -f
                return pack(end, f)
            }

            // A zero significand gives a signed zero whatever the exponent, so "-0.0e5" gives
            // -0.0f.
            if (significand == 0L) {
                return pack(end, if (isNegative) -0.0f else 0.0f)
            }

            // Outside this exponent range, or when the checks below fail, the platform parser
            // produces the result.
            if (-126 <= exponent && exponent < 128) {
                // 64x64 bit multiplication with the power of ten mantissa, keeping the upper half
                val factor = PathParserKt.Mantissa64[exponent + 325]
                // Shifting left by the leading zero count puts the significand's top bit at bit 63
                // before the multiply.
                val zeros = java.lang.Long.numberOfLeadingZeros(significand)
                val shifted = significand shl zeros
                val lowA = shifted and 0xffffffffL
                val highA = shifted ushr 32
                val lowB = factor and 0xffffffffL
                val highB = factor ushr 32
                val cross = highB * lowA
                val upper = highA * highB +
                        ((highA * lowB + ((lowA * lowB) ushr 32) + (cross and 0xffffffffL)) ushr 32) +
                        (cross ushr 32)
                // The product's top bit decides whether the mantissa is taken with a shift of 9 or
                // 10, and leadingZeros is adjusted to match.
                val upperBit = (upper ushr 63).toInt()
                var mantissa = upper ushr (upperBit + 9)
                var leadingZeros = zeros + (upperBit xor 1)
                // lowBits holds the nine bits below the kept mantissa. All ones, or zero with an
                // odd halfway pattern, sends the value to the platform parser instead.
                val lowBits = upper and 0x1ffL

                // Ambiguous rounding falls back to the platform parser
                if (lowBits != 0x1ffL && (lowBits != 0L || (mantissa and 3L) != 1L)) {
                    // Rounds by adding one before dropping the extra bit. A carry into bit 53
                    // resets the mantissa to 1 shl 52 and raises the exponent by one through
                    // leadingZeros.
                    mantissa = (mantissa + 1L) ushr 1
                    if (mantissa >= (1L shl 53)) {
                        leadingZeros--
                        mantissa = 1L shl 52
                    }
                    // The leading bit is cleared because the double format stores it implicitly.
                    mantissa = mantissa and (1L shl 52).inv()
                    val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - leadingZeros
                    // Only exponent fields from 1 to 2046, that is normal finite doubles, are
                    // built here; anything else falls through to the platform parser.
                    if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                        val bits = (biasedExponent shl 52) or mantissa or
                                (if (isNegative) Long.MIN_VALUE else 0L)
                        // The value is assembled as a double, with the sign in bit 63, and then
                        // narrowed to float.
                        return pack(end, Double.fromBits(bits).toFloat())
                    }
                }
            }

            // The substring starts at startIndex and so includes any minus sign and exponent,
            // letting String.toFloat see the whole number as written.
            return pack(end, input.substring(startIndex, end).toFloat())
        }
    }
}
