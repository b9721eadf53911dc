/*
 * Dispatches on an integer tag to one of several unrelated actions, using two untyped values held
 * by the object. Tag 0 wraps a fetcher factory and class pair in a list. Tags 1 to 7 pass a value,
 * sometimes unwrapped to its domain object, to a callback and return Unit. Tags 8 to 10 ask a
 * dependency graph for fragment factories, and any other tag builds a map of alternative JSON
 * names for a serial descriptor. What first and second must be depends entirely on classId, so a
 * mismatched pairing fails with a ClassCastException only when invoke runs.
 */
package coil3

import androidx.cardview.widget.`CardView$1`
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.leanback.transition.`SlideKitkat$2`
import androidx.webkit.internal.WebMessagePortImpl
import androidx.work.impl.utils.PreferenceUtils

import arrow.atomic.AtomicBoolean

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.SnackbarFunctionalTracking
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.domain.createMoshiInstance
import be.pellatix.lfvp.config.`LfvpConfigParserKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.features.downloads.DefaultDownloadsRedirectionErrorHandler
import be.pellatix.lfvp.features.limit.account.sharing.LimitAccountSharingAwaiter
import be.pellatix.lfvp.features.offline.`OfflineManagerKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.features.profile.`E2EAwareMathCodeChallengeValidatorKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.features.profile.`MaestroPopcornVersionProviderKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.features.profile.`PopcornVersionProviderKt$sam$be_pellatix_lfvp_profile_api_PopcornVersionProvider$0`
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.limit.account.sharing.di.AccountSharingFragmentFactory
import be.pellatix.lfvp.profile.api.AuthenticatedProfileOverviewItemProvider
import be.pellatix.lfvp.profile.di.ProfileFeatureFragmentFactory
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane as PresentationSwimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.di.profileFragmentFactory
import be.pellatix.vtmgo.di.accountSharingFragmentFactory
import be.pellatix.vtmgo.di.settingsFragmentFactory
import be.pellatix.vtmgo.`VtmGoDependencyGraph$createPushHelper$3`
import be.pellatix.vtmgo.features.profile.`VtmGoAuthenticatedProfileOverviewItemProviderKt$vtmGoMobileAuthenticatedProfileOverviewItemProvider$1`
import be.pellatix.vtmgo.features.profile.`VtmGoAuthenticatedProfileOverviewItemProviderKt$vtmGoTvAuthenticatedProfileOverviewItemProvider$1`
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider

import coil3.fetch.Fetcher
import coil3.memory.RealStrongMemoryCache
import coil3.size.listOf
import coil3.util.ImmutableHardwareBitmapService

import com.google.android.gms.cast.zzu

import be.pellatix.vtmgo.lfvpApiUrl
import kotlin.reflect.KClass

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException
import kotlinx.serialization.json.internal.namingStrategy

import net.openid.appauth.TokenResponse
import net.pellatix.popcorn.Popcorn

import okhttp3.dnsoverhttps.BootstrapDns

import retrofit2.Retrofit

/**
 * A deferred call: nothing happens at construction, and the work runs each time the object is
 * invoked as a function.
 */
class ComponentRegistryBuilderLambda(
    val classId: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {

    /**
     * Each branch casts first and second to the types its tag expects, and returns Unit where the
     * action is only a side effect.
     */
    override fun invoke(): Any? {
        val unit = Unit
        return when (this.classId) {
            0 -> listOf(Pair(first as Fetcher.Factory<*>, second as KClass<*>))
            1 -> {
                (first as Function1<PresentationSwimlane.Banner.Button.MyList, Unit>)(second as PresentationSwimlane.Banner.Button.MyList)
                unit
            }
            2 -> {
                (first as Function1<PresentationSwimlane.Banner.Button.Play, Unit>)(second as PresentationSwimlane.Banner.Button.Play)
                unit
            }
            3 -> {
                (first as Function1<Swimlane.Springboard.Tile, Unit>)((second as PresentationSwimlane.Springboard.Tile).domain)
                unit
            }
            4 -> {
                (first as Function1<PresentationSwimlane.TvGuide.Channel, Unit>)(second as PresentationSwimlane.TvGuide.Channel)
                unit
            }
            5 -> {
                (first as Function0<Unit>)()
                val mutableState = second as MutableState<Boolean>
                mutableState.value = !mutableState.value
                unit
            }
            6 -> {
                (first as Function1<Swimlane.Live.Teaser, Unit>)((second as TeaserViewState.Live).domain)
                unit
            }
            7 -> {
                (first as Function1<Swimlane.Top10.Teaser, Unit>)((second as TeaserViewState.Top10).domain)
                unit
            }
            // Tags 8 to 10 return whatever the graph's extension function builds, so the result
            // type varies by tag.
            8 -> (first as VtmGoDependencyGraph).accountSharingFragmentFactory()
            9 -> (first as VtmGoDependencyGraph).profileFragmentFactory(second as `CardView$1`)
            10 -> (first as VtmGoDependencyGraph).settingsFragmentFactory(second as DefaultPushHelper)
            else -> {
                // Maps each alternative name to the index of the element that declares it.
                val map = LinkedHashMap<String, Int>()
                val json = second as Json
                val configuration = json.configuration
                val descriptor = first as SerialDescriptor
                namingStrategy(descriptor, json)
                val elementsCount = descriptor.elementsCount
                for (i in 0 until elementsCount) {
                    // Keeps only the JsonNames annotations among all of the element's annotations.
                    val annotations = descriptor.getElementAnnotations(i) as Iterable<*>
                    val list = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is JsonNames) list.add(annotation)
                    }
                    // singleOrNull gives null both when there is no JsonNames annotation and when
                    // there are several, so such elements add no names.
                    val jsonNames = list.singleOrNull() as JsonNames?
                    if (jsonNames != null) {
                        for (name in jsonNames.names) {
                            val model = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                            // A name may belong to only one element. For example, if element 0
                            // lists "a" and "b" and element 2 lists "b", then at i = 2 the lookup
                            // finds "b" mapped to 0 and throws.
                            if (map.containsKey(name)) {
                                val message = "The suggested name '" + name + "' for " + model + " " +
                                        descriptor.getElementName(i) + " is already one of the names for " +
                                        model + " " + descriptor.getElementName(map.getValue(name)) +
                                        " in " + descriptor
                                throw JsonException(message)
                            }
                            // An earlier entry can never be overwritten here, because a repeated
                            // name has already thrown above.
                            map[name] = i
                        }
                    }
                }
                // With no alternative names at all, the shared empty map is returned instead of
                // the unused LinkedHashMap.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
        }
    }
}
