@file:JvmName("Utf8")

package okio

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.room.RoomDatabase
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.raise.either
import arrow.core.right
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.storefront.presentation.composables.getStorefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SwimlaneTeaser
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SwimlaneTitle
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.ViewAllTile
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import com.google.android.gms.measurement.internal.zzab
import kotlin.enums.EnumEntriesList
import kotlin.reflect.jvm.internal.impl.types.AbbreviatedType
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAliasExpander
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.isError
import kotlin.time.TeaserLane
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import okio.ByteString.Companion.decodeBase64

@JvmField
var zza: zzab? = null

/**
 * A swimlane with a clickable title row followed by a horizontal lane of teasers.
 */
@Composable
fun DefaultSwimlane(
    swimlane: Swimlane.Default,
    modifier: Modifier,
    onSwimlaneTitleClicked: () -> Unit,
    onTeaserFocused: (Any?) -> Unit,
    onViewAllClicked: () -> Unit,
    onTeaserClicked: (Any?, Any?) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .focusGroup()
            .padding(bottom = getStorefrontComposeConfigProvider().grid.verticalSwimlaneGap)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SwimlaneTitle(swimlane.title, onSwimlaneTitleClicked)
        }
        Gap(4)
        TeaserLane(
            swimlane.id,
            swimlane.title,
            swimlane.teasers,
            { teaser ->
                SwimlaneTeaser(swimlane, teaser, onTeaserClicked, onTeaserFocused)
            },
            viewAllContent = { ViewAllTile(swimlane, onViewAllClicked) },
        )
    }
}

/** Tracks whether any hover interaction of this source is currently active. */
@Composable
fun MutableInteractionSourceImpl.collectIsHoveredAsState(): MutableState<Boolean> {
    val isHovered = remember { mutableStateOf(false) }
    // Keyed on the source, so switching to a different source restarts collection with an empty
    // list.
    LaunchedEffect(this) {
        val hoverInteractions = mutableListOf<HoverInteraction.Enter>()
        // Each Exit removes its own Enter, so overlapping hovers keep the state true until the
        // last one exits; an Exit with no recorded Enter changes nothing.
        interactions.collect { interaction ->
            when (interaction) {
                is HoverInteraction.Enter -> hoverInteractions.add(interaction)
                is HoverInteraction.Exit -> hoverInteractions.remove(interaction.enter)
            }
            isHovered.value = hoverInteractions.isNotEmpty()
        }
    }
    return isHovered
}

/**
 * Decodes [input] as Base64 and returns the result as a UTF-8 [String],
 * or the failure when the input could not be decoded.
 */
fun decodeFromBase64(input: String): Either<Throwable, String> = either {
    // Exceptions from decoding become Left; a null decode result, meaning invalid Base64, becomes
    // a Left IllegalStateException that includes the input.
    Either.catch { input.decodeBase64()?.utf8() }
        .flatMap { it?.right() ?: IllegalStateException("Could not decode Base64 encoded input: $input ").left() }
        .bind()
}

fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntriesList<E> = EnumEntriesList(entries)

fun RoomDatabase.getTransactionDispatcher(): CoroutineDispatcher {
    // The dispatcher is created on first use and stored, so later calls return the same instance;
    // the cast relies on this key holding only a CoroutineDispatcher.
    return backingFieldMap.getOrPut("TransactionDispatcher") {
        transactionExecutor.asCoroutineDispatcher()
    } as CoroutineDispatcher
}

fun UnwrappedType.makeDefinitelyNotNullOrNotNull(isNullabilityFlexible: Boolean): UnwrappedType {
    // Fallbacks run in order: definitely-not-null form, then an intersection with non-null
    // members, then the plain non-null type.
    return TypeAliasExpander.makeDefinitelyNotNull(this, isNullabilityFlexible)
        ?: makeIntersectionTypeDefinitelyNotNullOrNotNull(this)
        ?: this.makeNullableAsSpecified(false)
}

fun makeIntersectionTypeDefinitelyNotNullOrNotNull(type: UnwrappedType): SimpleType? {
    val constructor = type.constructor as? IntersectionTypeConstructor ?: return null
    var wasNotNullified = false
    val prevSupertypes = constructor.supertypes
    val newSupertypes = prevSupertypes
        .map {
            if (TypeUtils.isNullableType(it)) {
                wasNotNullified = true
                it.unwrap().makeDefinitelyNotNullOrNotNull(isNullabilityFlexible = false)
            } else {
                it
            }
        }
    // Returning null when no member was nullable lets the caller fall back to the plain non-null
    // type.
    if (!wasNotNullified) return null

    // The alternative is made non-null the same way, so it stays consistent with the rewritten
    // supertypes.
    val alternative = constructor.alternative?.let {
        if (TypeUtils.isNullableType(it)) {
            it.unwrap().makeDefinitelyNotNullOrNotNull(isNullabilityFlexible = false)
        } else {
            it
        }
    }
    val newIntersectionConstructor = IntersectionTypeConstructor(newSupertypes)
    newIntersectionConstructor.alternative = alternative
    return newIntersectionConstructor.createType()
}

/** Returns the length of this [String] when encoded as UTF-8. */
@JvmName("size")
fun String.utf8Size(beginIndex: Int = 0, endIndex: Int = length): Long {
    // Both bounds are checked before counting, so an empty range (beginIndex == endIndex) returns
    // 0 and a reversed range throws.
    require(endIndex >= beginIndex) { "endIndex < beginIndex: $endIndex < $beginIndex" }
    require(endIndex <= length) { "endIndex > string.length: $endIndex > $length" }

    var result = 0L
    var i = beginIndex

    while (i < endIndex) {
        // Equivalent to String.charAt(i).
        val c = get(i).code

        when {
            c < 0x80 -> {
                result += 1L
                i++
            }
            c < 0x800 -> {
                result += 2L
                i++
            }
            // Remaining non-surrogate BMP chars take 3 bytes; for example 'é' (0xe9) counts 2 and
            // '€' (0x20ac) counts 3.
            c < 0xd800 || c > 0xdfff -> {
                result += 3L
                i++
            }
            else -> { // c in 0xd800..0xdfff
                // A valid pair consists of a high surrogate and a low surrogate.
                val low = if ((i + 1 < endIndex)) get(i + 1).code else 0
                // A pair needs a high surrogate (0xd800..0xdbff) followed, before endIndex, by a
                // low one; a pair cut off by endIndex counts as lone.
                if (c > 0xdbff || low !in 0xdc00..0xdfff) {
                    result += 1L // A lone surrogate counts as a single replacement byte.
                    i++
                    continue
                }

                result += 4L
                i += 2
            }
        }
    }

    return result
}

/**
 * Returning Nothing lets these be used where a value is expected, for example after ?:.
 */
fun throwIllegalArgumentException(message: String): Nothing = throw IllegalArgumentException(message)

fun throwIllegalStateException(message: String): Nothing = throw IllegalStateException(message)

fun throwIllegalStateExceptionForNullCheck(message: String): Nothing = throw IllegalStateException(message)

fun SimpleType.withAbbreviation(abbreviatedType: SimpleType): SimpleType {
    // Error types come back unchanged, without an abbreviation.
    if (isError) return this
    return AbbreviatedType(this, abbreviatedType)
}

/**
 * Gets the parent activity Intent for the given activity,
 * as specified explicitly in the AndroidManifest.xml's &lt;activity&gt; android:parentActivityName attribute
 * and/or &lt;meta-data&gt; android:name="android.support.PARENT_ACTIVITY" android:value=".ParentActivity" attribute.
 *
 * @return a new Intent with component and package name specified or null if
 * no parent is specified
 */
fun AppCompatActivity.getParentActivityIntent(): Intent? {
    val parentActivity = parentActivityIntent
    if (parentActivity != null) {
        return parentActivity
    }

    val activityName = try {
        getParentActivityName(componentName)
    } catch (e: PackageManager.NameNotFoundException) {
        // A missing entry for this activity itself is rethrown, whereas a bad parent name below is
        // only logged and gives null.
        throw IllegalArgumentException(e)
    } ?: return null
    val component = ComponentName(this, activityName)
    return try {
        // A parent with no parent of its own gets a main-activity intent; otherwise the intent
        // only names the component.
        if (getParentActivityName(component) == null) {
            // If the parent itself has no parent, generate a main activity intent.
            Intent.makeMainActivity(component)
        } else {
            Intent().setComponent(component)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '$activityName' in manifest")
        null
    }
}

/**
 * Gets the parent activity Intent for the given activity,
 * as specified explicitly in the manifest's &lt;activity&gt; android:parentActivityName attribute
 * and/or &lt;meta-data&gt; android:name="android.support.PARENT_ACTIVITY" android:value=".ParentActivity" attribute.
 *
 * @param componentName the component containing the current parent activity specification
 * @return a new Intent with component and package name specified or null if
 * no parent is specified
 */
@Throws(PackageManager.NameNotFoundException::class)
fun Context.getParentActivityIntent(componentName: ComponentName): Intent? {
    var parentActivity = getParentActivityName(componentName) ?: return null
    // The parent name is resolved in the package of the given component.
    val componentParent = ComponentName(componentName.packageName, parentActivity)
    return if (getParentActivityName(componentParent) == null) {
        // If the parent itself has no parent, generate a main activity intent.
        Intent.makeMainActivity(componentParent)
    } else {
        Intent().setComponent(componentParent)
    }
}

/**
 * @param componentName the component containing the current parent activity specification
 * @return the name of the parent Activity class from the manifest,
 * or null if no parent is specified.
 * @see .getParentActivityIntent
 */
@Throws(PackageManager.NameNotFoundException::class)
fun Context.getParentActivityName(
    componentName: ComponentName
): String? {
    // Includes meta-data as well as disabled and direct-boot components.
    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        269222528
    } else {
        787072
    }
    val info = packageManager.getActivityInfo(componentName, flags)
    if (info.parentActivityName != null) {
        return info.parentActivityName
    }
    if (info.metaData == null) {
        return null
    } else {
        var parentActivity = info.metaData.getString(
            "android.support.PARENT_ACTIVITY"
        )
        return if (parentActivity == null) {
            return null
        } else if (parentActivity[0] == '.') {
            this.packageName + parentActivity
        } else {
            parentActivity
        }
    }
}
