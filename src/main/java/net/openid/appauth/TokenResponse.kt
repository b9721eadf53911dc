/*
 * Holds five untyped slots whose meaning is chosen by the integer classId that each constructor
 * sets, so one class serves many unrelated roles. The classId 1 role wraps a text Layout: it
 * splits the text into paragraphs and builds Bidi data for each paragraph only when needed, so it
 * can find the horizontal position of an offset on a line edge. The classId 2 and 13 roles hold a
 * parsed TTML subtitle tree and turn it into cues for a given time. Other roles build a
 * Crashlytics execution record through setters and build(), parse token JSON, bind inflated views,
 * forward image-load and annotation-visitor callbacks, fill analytics properties, or wire provider
 * graphs. Every method casts the slots to the types its role expects, so calling a method on an
 * instance built for another role fails with a ClassCastException.
 */
package net.openid.appauth

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.TooltipPopup
import androidx.cardview.widget.`CardView$1`
import androidx.compose.ui.node.UiApplier
import androidx.compose.ui.text.android.LayoutHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Util
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.ttml.DeleteTextSpan
import androidx.media3.extractor.text.ttml.TtmlNode
import androidx.media3.extractor.text.ttml.TtmlRegion
import androidx.media3.extractor.text.ttml.TtmlStyle
import androidx.navigation.NavHostController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.tracing.Trace
import androidx.transition.`FragmentTransitionSupport$1`
import androidx.viewbinding.ViewBindings
import androidx.work.ListenableFutureKt
import androidx.work.impl.Api21Impl
import arrow.core.Either
import arrow.core.EitherKt
import arrow.core.NonFatalOrThrowKt
import be.pellatix.lfvp.analytics.gen.UpsellScreenName
import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.designsystem.buttons.IconTransparentMediumButton
import be.pellatix.lfvp.designsystem.buttons.IconTransparentSmallButton
import be.pellatix.lfvp.details.api.DetailsResourceProvider
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.domain.MetaData
import be.pellatix.lfvp.details.domain.RatingIcon
import be.pellatix.lfvp.details.network.mapper.`PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.details.presentation.TvodUpsellFragment
import be.pellatix.lfvp.details.presentation.viewstate.ComingSoonLabel
import be.pellatix.lfvp.details.presentation.viewstate.DescriptionMetaData
import be.pellatix.lfvp.details.presentation.viewstate.HeaderTitleMapper
import be.pellatix.lfvp.details.presentation.viewstate.MenuHeaderItem
import be.pellatix.lfvp.details.presentation.viewstate.RatingIconMapper
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.details.presentation.viewstate.ViewStatePanel
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.limit.account.sharing.LimitAccountSharingAwaiter
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.navigation.`PlayStoreNavigationKt$$ExternalSyntheticLambda3`
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.presentation.MyListTab
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData
import be.pellatix.lfvp.trending.R
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import be.pellatix.vtmgo.VtmGoEnvKt
import be.pellatix.vtmgo.features.details.VtmGoDetailsResourceProvider
import be.pellatix.vtmgo.features.storefront.VtmGoStorefrontIdentifiers
import coil3.Image
import coil3.network.cachecontrol.internal.`UtilsKt$$ExternalSyntheticLambda0`
import coil3.target.Target
import coil3.toBitmap
import coil3.util.BitmapsKt
import coil3.util.LifecyclesKt
import coil3.util.MimeTypeMap
import com.google.android.gms.ads.internal.client.zzbe
import com.google.android.gms.ads.internal.util.client.zzm
import com.google.android.gms.ads.internal.zzg
import com.google.android.gms.ads.internal.zzu
import com.google.android.gms.ads.nonagon.signalgeneration.zzap
import com.google.android.gms.ads.nonagon.signalgeneration.zzbd
import com.google.android.gms.cast.zzt
import com.google.android.gms.common.zzac
import com.google.android.gms.internal.ads.zzakq
import com.google.android.gms.internal.ads.zzalq
import com.google.android.gms.internal.ads.zzals
import com.google.android.gms.internal.ads.zzalw
import com.google.android.gms.internal.ads.zzbcv
import com.google.android.gms.internal.ads.zzbek
import com.google.android.gms.internal.ads.zzbzi
import com.google.android.gms.internal.ads.zzbzp
import com.google.android.gms.internal.ads.zzcas
import com.google.android.gms.internal.ads.zzcjk
import com.google.android.gms.internal.ads.zzcka
import com.google.android.gms.internal.ads.zzcqr
import com.google.android.gms.internal.ads.zzcsk
import com.google.android.gms.internal.ads.zzcsl
import com.google.android.gms.internal.ads.zzcsm
import com.google.android.gms.internal.ads.zzcsn
import com.google.android.gms.internal.ads.zzcso
import com.google.android.gms.internal.ads.zzcsp
import com.google.android.gms.internal.ads.zzctu
import com.google.android.gms.internal.ads.zzctv
import com.google.android.gms.internal.ads.zzctw
import com.google.android.gms.internal.ads.zzctx
import com.google.android.gms.internal.ads.zzcty
import com.google.android.gms.internal.ads.zzcvo
import com.google.android.gms.internal.ads.zzcxu
import com.google.android.gms.internal.ads.zzcz
import com.google.android.gms.internal.ads.zzcza
import com.google.android.gms.internal.ads.zzczn
import com.google.android.gms.internal.ads.zzczr
import com.google.android.gms.internal.ads.zzdcm
import com.google.android.gms.internal.ads.zzdfq
import com.google.android.gms.internal.ads.zzemi
import com.google.android.gms.internal.ads.zzemn
import com.google.android.gms.internal.ads.zzfbi
import com.google.android.gms.internal.ads.zzfcg
import com.google.android.gms.internal.ads.zzfci
import com.google.android.gms.internal.ads.zzfcn
import com.google.android.gms.internal.ads.zzfco
import com.google.android.gms.internal.ads.zzfea
import com.google.android.gms.internal.ads.zzfgh
import com.google.android.gms.internal.ads.zzfgt
import com.google.android.gms.internal.ads.zzfhe
import com.google.android.gms.internal.ads.zzflp
import com.google.android.gms.internal.ads.zzgfk
import com.google.android.gms.internal.ads.zzhih
import com.google.android.gms.internal.ads.zzhij
import com.google.android.gms.internal.ads.zzhiq
import com.google.android.gms.internal.ads.zzhir
import com.google.android.gms.internal.ads.zzhiw
import com.google.android.gms.internal.ads.zzyc
import com.google.android.material.sidesheet.LeftSheetDelegate
import com.google.android.play.core.appupdate.zzi
import com.google.common.primitives.Longs
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_Session_Event_Application_Execution
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Exception
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Signal
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.squareup.moshi.Moshi
import java.text.Bidi
import java.util.Arrays
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import be.pellatix.lfvp.uicomponents.R as UiComponentsR
import be.pellatix.lfvp.vtmgo.design.R as DesignR
import be.pellatix.vtmgo.copy.R as CopyR

/**
 * Shared holder whose five slots are used for different purposes depending on [classId].
 */
@Suppress("UNCHECKED_CAST")
class `TokenResponse$Builder` : Subtitle, Target, zzgfk, zzakq, zzfbi, zzcsl, zzg,
	KotlinJvmBinaryClass.AnnotationArgumentVisitor {
	/**
	 * Role tag set once by the constructor. Methods never check it, except getRoot, so the caller
	 * must only call methods that match the constructor it used.
	 */
	@JvmField
	val classId: Int
	/**
	 * First slot. Among other things it holds the Layout (classId 1), the TTML root (2 and 13),
	 * the screen name (3), the thread list in the execution builder, or the inflated root view (7
	 * and 9).
	 */
	@JvmField
	var mAccessToken: Any? = null
	/**
	 * Second slot. It holds the paragraph-end list (1), the sorted event-time LongArray (2 and
	 * 13), the campaign id (3), or the exception in the execution builder.
	 */
	@JvmField
	var mIdToken: Any? = null
	/**
	 * Third slot. It holds the per-paragraph Bidi cache (1), the read-only style map (2 and 13),
	 * the notification id (3), or the app exit info in the execution builder.
	 */
	@JvmField
	var mRefreshToken: Any? = null
	/**
	 * Fourth slot. It holds the per-paragraph "resolved" flags (1), the region map (2 and 13), the
	 * notification title (3), or the signal that build() requires.
	 */
	@JvmField
	var mScope: Any? = null
	/**
	 * Fifth slot. It holds the reusable char buffer (1), the id-to-base64 image map (2 and 13),
	 * the asset id (3), the binaries list that build() requires, or an expiration time in
	 * milliseconds.
	 */
	@JvmField
	var mAccessTokenExpirationTime: Any? = null

	/**
	 * Leaves all five slots null. The setters or fromResponseJson must fill them before build() or
	 * the other readers are used.
	 */
	constructor(classId: Int) {
		this.classId = classId
	}

	companion object {
		/**
		 * Inflates the trending layout without attaching it to the parent, then looks up four
		 * children in a fixed order. The result has classId 7, with the root, swipe refresh,
		 * recycler, search button and toolbar in the five slots in that order.
		 */
		@JvmStatic
		fun inflate(inflater: LayoutInflater, group: ViewGroup?): `TokenResponse$Builder` {
			val view = inflater.inflate(R.layout.fragment_trending, group, false)
			// missingId always holds the id being looked up, so when a lookup returns null the
			// exception below names the first child that is missing.
			var missingId = R.id.swipe_refresh
			val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, missingId)
			if (swipeRefresh != null) {
				val root = view as ConstraintLayout
				missingId = R.id.trending_recyclerview
				val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
				if (recyclerView != null) {
					missingId = R.id.trending_search
					val searchButton = ViewBindings.findChildViewById<IconTransparentSmallButton>(view, missingId)
					if (searchButton != null) {
						missingId = R.id.trending_toolbar
						val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId)
						if (toolbar != null) {
							return `TokenResponse$Builder`(root, swipeRefresh, recyclerView, searchButton, toolbar, 7)
						}
					}
				}
			}
			// Turns the numeric id into its resource name so the message is readable. Any missing
			// child ends here, because the success path returns from inside the nested checks.
			val resourceName = view.resources.getResourceName(missingId)
			throw NullPointerException("Missing required view with ID: " + resourceName)
		}

		/**
		 * Same lookup chain as inflate but for the dropdown layout. The result has classId 9, with
		 * the root, background, close button, recycler and shadow overlay in the slots.
		 */
		@JvmStatic
		fun inflateDropdown(inflater: LayoutInflater, group: ViewGroup?): `TokenResponse$Builder` {
			val view = inflater.inflate(UiComponentsR.layout.fragment_dropdown, group, false)
			var missingId = UiComponentsR.id.dropdown_bg
			val background = ViewBindings.findChildViewById<ImageView>(view, missingId)
			if (background != null) {
				missingId = UiComponentsR.id.dropdown_btn_close
				val closeButton = ViewBindings.findChildViewById<IconTransparentMediumButton>(view, missingId)
				if (closeButton != null) {
					missingId = UiComponentsR.id.dropdown_rcv
					val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
					if (recyclerView != null) {
						missingId = UiComponentsR.id.dropdown_shadow_overlay
						val shadowOverlay = ViewBindings.findChildViewById<ImageView>(view, missingId)
						if (shadowOverlay != null) {
							return `TokenResponse$Builder`(view as ConstraintLayout, background, closeButton, recyclerView,
								shadowOverlay, 9)
						}
					}
				}
			}
			val resourceName = view.resources.getResourceName(missingId)
			throw NullPointerException("Missing required view with ID: " + resourceName)
		}
	}

	/**
	 * Gives the Bidi for one paragraph, computing it at most once. The flag in mScope marks that
	 * an answer was found, and that answer may be null. For example, with paragraph ends [5, 12,
	 * 20], paragraph 2 covers offsets 12 to 20, so it copies 8 chars.
	 */
	fun analyzeBidi(paragraphIndex: Int): Bidi? {
		val resolved = mScope as BooleanArray
		val cachedBidis = mRefreshToken as ArrayList<Bidi?>
		if (resolved[paragraphIndex]) {
			return cachedBidis[paragraphIndex]
		}
		val paragraphEnds = mIdToken as ArrayList<Int>
		// Paragraph 0 starts at 0. Every other paragraph starts at the end of the one before it.
		val start = if (paragraphIndex == 0) 0 else paragraphEnds[paragraphIndex - 1]
		val end = paragraphEnds[paragraphIndex]
		val length = end - start
		val buffer = mAccessTokenExpirationTime as CharArray?
		var chars: CharArray? = if (buffer == null || buffer.size < length) CharArray(length) else buffer
		val layout = mAccessToken as Layout
		TextUtils.getChars(layout.text, start, end, chars, 0)
		var bidi: Bidi?
		if (Bidi.requiresBidi(chars, 0, length)) {
			// Layout returns -1 for a right-to-left paragraph. Flag 1 tells java.text.Bidi to use
			// right-to-left as the base direction, and 0 means left-to-right. The direction is
			// read from the paragraph's first line.
			val flags = if (layout.getParagraphDirection(layout.getLineForOffset(getParagraphStart(paragraphIndex))) == -1) 1 else 0
			bidi = Bidi(chars, 0, null, 0, length, flags)
			// A single run means the whole paragraph has one direction, so null is cached. Callers
			// then treat the paragraph as plain text.
			if (bidi.runCount == 1) {
				bidi = null
			}
		} else {
			bidi = null
		}
		// The null result is cached too, and resolved is set, so text that needs no Bidi is not
		// scanned again.
		cachedBidis[paragraphIndex] = bidi
		resolved[paragraphIndex] = true
		// After a Bidi is kept, the array it was built from is not left as the scratch buffer. If
		// that array was the current buffer, the buffer becomes null. If the method allocated a
		// new array instead, the old buffer stays.
		if (bidi != null) {
			val currentBuffer = mAccessTokenExpirationTime as CharArray?
			chars = if (chars === currentBuffer) null else currentBuffer
		}
		// When the result is null, the array just used becomes the scratch buffer for the next
		// paragraph.
		mAccessTokenExpirationTime = chars
		return bidi
	}

	/**
	 * Copies the classId 3 values into analytics keys. Each of the first four keys is written even
	 * when its value is null. asset_id is added only when it is present.
	 */
	internal fun applyIncludedProperties(map: LinkedHashMap<String, Any?>) {
		map["screen_name"] = mAccessToken as String?
		map["campaign_id"] = mIdToken as String?
		map["notification_id"] = mRefreshToken as String?
		map["notification_title"] = mScope as String?
		val assetId = mAccessTokenExpirationTime as String?
		if (assetId != null) {
			map["asset_id"] = assetId
		}
	}

	/**
	 * Needs both the signal (mScope) and the binaries (mAccessTokenExpirationTime). Threads,
	 * exception and app exit info may stay null.
	 */
	fun build(): AutoValue_CrashlyticsReport_Session_Event_Application_Execution {
		val signal = mScope as AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Signal?
		if (signal != null) {
			val binaries = mAccessTokenExpirationTime as List<Any?>?
			if (binaries != null) {
				return AutoValue_CrashlyticsReport_Session_Event_Application_Execution(mAccessToken as List<Any?>?,
					mIdToken as AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Exception?,
					mRefreshToken as CrashlyticsReport.ApplicationExitInfo?, signal, binaries)
			}
		}
		// Lists every missing required property, not only the first one. For example, if both are
		// missing the message is "Missing required properties: signal binaries".
		val missing = StringBuilder()
		if (mScope as AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Signal? == null) {
			missing.append(" signal")
		}
		if (mAccessTokenExpirationTime as List<Any?>? == null) {
			missing.append(" binaries")
		}
		throw IllegalStateException("Missing required properties:" + missing)
	}

	/**
	 * Reads token fields from the JSON into the slots. Each string that is present is checked with
	 * checkNotEmpty using its own message. A field that is absent leaves its slot null.
	 */
	fun fromResponseJson(json: JSONObject) {
		LeftSheetDelegate.checkNotEmpty(JsonUtil.getString("token_type", json),
			"token type must not be empty if defined")
		val accessToken = JsonUtil.getStringIfDefined("access_token", json)
		if (accessToken != null) {
			LeftSheetDelegate.checkNotEmpty(accessToken, "access token cannot be empty if specified")
		}
		mAccessToken = accessToken
		// Starts from the value returned by getLongIfDefined. A present expires_in then replaces
		// it with an absolute time.
		mAccessTokenExpirationTime = JsonUtil.getLongIfDefined(json)
		if (json.has("expires_in")) {
			val expiresIn = json.getLong("expires_in")
			val now = System.currentTimeMillis()
			// expires_in is in seconds and is added to the current wall-clock time in
			// milliseconds. For example, 3600 at time N gives N + 3,600,000.
			mAccessTokenExpirationTime = TimeUnit.SECONDS.toMillis(expiresIn) + now
		}
		val refreshToken = JsonUtil.getStringIfDefined("refresh_token", json)
		if (refreshToken != null) {
			LeftSheetDelegate.checkNotEmpty(refreshToken, "refresh token must not be empty if defined")
		}
		mRefreshToken = refreshToken
		val idToken = JsonUtil.getStringIfDefined("id_token", json)
		if (idToken != null) {
			LeftSheetDelegate.checkNotEmpty(idToken, "id token must not be empty if defined")
		}
		mIdToken = idToken
		val scope = JsonUtil.getStringIfDefined("scope", json)
		if (TextUtils.isEmpty(scope)) {
			mScope = null
		} else {
			// Splits on runs of one or more spaces, so "openid  email" gives two entries. A null
			// or empty scope skips this and leaves mScope null.
			val scopes: Array<String>? = Pattern.compile(" +").split(scope!!)
			mScope = Longs.iterableToString(Arrays.asList(*(scopes ?: arrayOf())))
		}
		// Collects every top-level key that is not a built-in parameter, with each value turned
		// into a string, and passes the map to checkAdditionalParams.
		val builtInParams = TokenResponse.BUILT_IN_PARAMS
		val additionalParams = LinkedHashMap<String, String>()
		val keys = json.keys()
		while (keys.hasNext()) {
			val key = keys.next()
			if (!builtInParams.contains(key)) {
				additionalParams[key] = json.get(key).toString()
			}
		}
		MimeTypeMap.checkAdditionalParams(additionalParams, TokenResponse.BUILT_IN_PARAMS)
	}

	/**
	 * Builds the cues active at timeUs. Three passes over the TTML tree collect image references,
	 * text builders per region, and styling. Then image cues and text cues are added in that
	 * order.
	 */
	override fun getCues(timeUs: Long): MutableList<Cue> {
		val root = mAccessToken as TtmlNode
		val regionImageOutputs = ArrayList<Pair<String, String>>()
		root.traverseForImage(timeUs, root.regionId, regionImageOutputs)
		val regionTextOutputs = TreeMap<String, Cue.Builder>()
		root.traverseForText(timeUs, false, root.regionId, regionTextOutputs)
		val regionMap = mScope as HashMap<String, TtmlRegion>
		root.traverseForStyle(timeUs, mRefreshToken as Map<String, TtmlStyle>, regionMap, root.regionId, regionTextOutputs)
		val cues = ArrayList<Cue>()
		for (pair in regionImageOutputs) {
			// Each pair is a region id and an image id. An image id with no entry in the image map
			// is skipped. A region id with no entry in regionMap makes the !! throw.
			val encodedImage = (mAccessTokenExpirationTime as HashMap<String, String>)[pair.second] ?: continue
			val imageBytes = Base64.decode(encodedImage, 0)
			val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
			val region = regionMap[pair.first]!!
			cues.add(Cue(null, null, null, bitmap, region.line, 0, region.lineAnchor, region.position, 0,
				Int.MIN_VALUE, -3.4028235E38f, region.width, region.height, false, -16777216,
				region.verticalType, 0.0f))
		}
		// regionTextOutputs is a TreeMap, so text cues come out ordered by region id.
		for (entry in regionTextOutputs.entries) {
			val region = regionMap[entry.key]!!
			val cueBuilder = entry.value
			val text = cueBuilder.text!! as SpannableStringBuilder
			// Removes the text covered by DeleteTextSpan before whitespace is cleaned up, so the
			// spaces left around a deleted span are collapsed too.
			for (span in text.getSpans(0, text.length, DeleteTextSpan::class.java)) {
				text.replace(text.getSpanStart(span), text.getSpanEnd(span), "")
			}
			// Collapse runs of spaces into one.
			var i = 0
			// The cleanup below turns " a  \n b " into "a\nb". It collapses repeated spaces, trims
			// a leading space, drops a space after a newline, trims a trailing space, drops a
			// space before a newline, and finally trims a trailing newline.
			while (i < text.length) {
				if (text[i] == ' ') {
					var j = i + 1
					while (j < text.length && text[j] == ' ') {
						j++
					}
					val extraSpaces = j - (i + 1)
					if (extraSpaces > 0) {
						// Deletes only the extra spaces starting at i and keeps one space. For
						// example, three spaces at i gives extraSpaces 2, and one space remains.
						text.delete(i, extraSpaces + i)
					}
				}
				i++
			}
			if (text.length > 0 && text[0] == ' ') {
				text.delete(0, 1)
			}
			i = 0
			// Stops one char before the end so that text[i + 1] is always in range. After the
			// collapse pass, at most one space can follow a newline.
			while (i < text.length - 1) {
				if (text[i] == '\n') {
					val next = i + 1
					if (text[next] == ' ') {
						text.delete(next, i + 2)
					}
				}
				i++
			}
			if (text.length > 0 && text[text.length - 1] == ' ') {
				text.delete(text.length - 1, text.length)
			}
			i = 0
			while (i < text.length - 1) {
				if (text[i] == ' ') {
					val next = i + 1
					if (text[next] == '\n') {
						text.delete(i, next)
					}
				}
				i++
			}
			if (text.length > 0 && text[text.length - 1] == '\n') {
				text.delete(text.length - 1, text.length)
			}
			// Only after the text is final does it copy the region's line, position, size,
			// text-size and vertical settings onto the cue.
			cueBuilder.line = region.line
			cueBuilder.lineType = region.lineType
			cueBuilder.lineAnchor = region.lineAnchor
			cueBuilder.position = region.position
			cueBuilder.size = region.width
			cueBuilder.textSize = region.textSize
			cueBuilder.textSizeType = region.textSizeType
			cueBuilder.verticalType = region.verticalType
			cues.add(cueBuilder.build())
		}
		return cues
	}

	/**
	 * Clamps the offset to the end of its line, then asks the Layout for the primary or secondary
	 * horizontal position.
	 */
	fun getDownstreamHorizontal(offset: Int, usePrimaryDirection: Boolean): Float {
		var position = offset
		val layout = mAccessToken as Layout
		val lineEnd = layout.getLineEnd(layout.getLineForOffset(position))
		if (position > lineEnd) {
			position = lineEnd
		}
		return if (usePrimaryDirection) layout.getPrimaryHorizontal(position) else layout.getSecondaryHorizontal(position)
	}

	/**
	 * Times come from the constructor's TreeSet, so the array is ascending and has no duplicates.
	 */
	override fun getEventTime(index: Int): Long {
		return (mIdToken as LongArray)[index]
	}

	override fun getEventTimeCount(): Int {
		return (mIdToken as LongArray).size
	}

	/**
	 * Gives the x position of a caret at offset. Downstream requests, and offsets that are not on
	 * a line boundary, use the plain Layout answer. At a line start or end with upstream affinity,
	 * it uses the visual order of bidi runs to choose the edge.
	 */
	fun getHorizontalPosition(offset: Int, usePrimaryDirection: Boolean, upstream: Boolean): Float {
		var position = offset
		if (!upstream) {
			return getDownstreamHorizontal(position, usePrimaryDirection)
		}
		val layout = mAccessToken as Layout
		// The line comes from Api21Impl.getLineForOffset with the upstream flag, so an offset at a
		// line break can be placed at the end of the earlier line.
		val lineNo = Api21Impl.getLineForOffset(layout, position, upstream)
		val lineStart = layout.getLineStart(lineNo)
		val lineEnd = layout.getLineEnd(lineNo)
		if (position != lineStart && position != lineEnd) {
			return getDownstreamHorizontal(position, usePrimaryDirection)
		}
		// Offset 0 and the text end have only one side, so they fall through to the downstream
		// answer at the bottom.
		if (position != 0 && position != layout.text.length) {
			val paragraphNo = getParagraphForOffset(position, upstream)
			var isRtl = layout.getParagraphDirection(layout.getLineForOffset(getParagraphStart(paragraphNo))) == -1
			// Trailing whitespace is left out, so the line Bidi covers only the chars that are
			// shown.
			val visibleEnd = lineEndToVisibleEnd(lineEnd, lineStart)
			val paragraphStart = getParagraphStart(paragraphNo)
			val lineStartInParagraph = lineStart - paragraphStart
			val lineEndInParagraph = visibleEnd - paragraphStart
			// Uses the cached paragraph Bidi, and a null result means one direction. A line Bidi
			// is made only in paragraph-relative offsets, so lineStartInParagraph and
			// lineEndInParagraph are shifted by paragraphStart.
			val paragraphBidi = analyzeBidi(paragraphNo)
			val lineBidi = if (paragraphBidi != null) {
				paragraphBidi.createLineBidi(lineStartInParagraph, lineEndInParagraph)
			} else {
				null
			}
			if (lineBidi != null && lineBidi.runCount != 1) {
				val runCount = lineBidi.runCount
				// Run bounds are shifted back to absolute text offsets by adding lineStart. An odd
				// embedding level marks a right-to-left run.
				val runs = Array(runCount) { run ->
					LayoutHelper.BidiRun(lineBidi.getRunStart(run) + lineStart,
						lineBidi.getRunLimit(run) + lineStart, lineBidi.getRunLevel(run) % 2 == 1)
				}
				val levels = ByteArray(lineBidi.runCount) { run -> lineBidi.getRunLevel(run).toByte() }
				// Reorders the runs into display order, from left to right, using their levels.
				Bidi.reorderVisually(levels, 0, runs, 0, runCount)
				// At a line start, looks for the run that begins at the offset. isRtl is inverted
				// when primary is requested or when it matches that run's direction.
				if (position == lineStart) {
					var runIndex = 0
					while (true) {
						if (runIndex >= runCount) {
							runIndex = -1
							break
						}
						if (runs[runIndex].start == position) {
							break
						}
						runIndex++
					}
					val run = runs[runIndex]
					if (usePrimaryDirection || isRtl == run.isRtl) {
						isRtl = !isRtl
					}
					// The leftmost run with isRtl, or the rightmost run without it, snaps to the
					// line's left or right edge. Otherwise the result is the start of the visual
					// neighbour on the isRtl side.
					if (runIndex == 0 && isRtl) {
						return layout.getLineLeft(lineNo)
					}
					if (runIndex == runCount - 1 && !isRtl) {
						return layout.getLineRight(lineNo)
					}
					if (isRtl) {
						return layout.getPrimaryHorizontal(runs[runIndex - 1].start)
					}
					return layout.getPrimaryHorizontal(runs[runIndex + 1].start)
				}
				// An offset inside the trailing whitespace is moved back to the visible end, so it
				// can equal some run's end.
				if (position > visibleEnd) {
					position = lineEndToVisibleEnd(position, lineStart)
				}
				var runIndex = 0
				while (true) {
					if (runIndex >= runCount) {
						runIndex = -1
						break
					}
					if (runs[runIndex].end == position) {
						break
					}
					runIndex++
				}
				val run = runs[runIndex]
				// At a line end, isRtl is inverted only when secondary is requested and the run
				// direction differs. The neighbour used is by run end, not run start.
				if (!usePrimaryDirection && isRtl != run.isRtl) {
					isRtl = !isRtl
				}
				if (runIndex == 0 && isRtl) {
					return layout.getLineLeft(lineNo)
				}
				if (runIndex == runCount - 1 && !isRtl) {
					return layout.getLineRight(lineNo)
				}
				if (isRtl) {
					return layout.getPrimaryHorizontal(runs[runIndex - 1].end)
				}
				return layout.getPrimaryHorizontal(runs[runIndex + 1].end)
			}
			// Same edge choice without a multi-run Bidi, using the direction of the char at line
			// start in place of a run.
			val rtlCharAt = layout.isRtlCharAt(lineStart)
			if (usePrimaryDirection || isRtl == rtlCharAt) {
				isRtl = !isRtl
			}
			// A line start picks the left edge when isRtl is true. A line end picks the left edge
			// when isRtl is false.
			return if (if (position == lineStart) isRtl else !isRtl) layout.getLineLeft(lineNo)
			else layout.getLineRight(lineNo)
		}
		return getDownstreamHorizontal(position, usePrimaryDirection)
	}

	/**
	 * Gives the end of the line with trailing whitespace removed. For example, the line "ab  \n"
	 * from 0 to 5 ends at 2.
	 */
	fun getLineVisibleEnd(lineNo: Int): Int {
		val layout = mAccessToken as Layout
		return lineEndToVisibleEnd(layout.getLineEnd(lineNo), layout.getLineStart(lineNo))
	}

	/**
	 * Returns -1 once the search runs past the last time. For example, with times [0, 1000, 2000]
	 * and timeUs 2500, the index 3 is out of range.
	 */
	override fun getNextEventTimeIndex(timeUs: Long): Int {
		val eventTimes = mIdToken as LongArray
		val index = Util.binarySearchCeil(eventTimes, timeUs, false)
		return if (index >= eventTimes.size) -1 else index
	}

	/**
	 * Finds the paragraph that holds offset, using the sorted end list. With ends [6, 12], offset
	 * 3 is not found and gives insertion point 0. Offset 6 is found at 0 and gives 1, because an
	 * end begins the next paragraph. With upstream, offset 6 gives 0.
	 */
	fun getParagraphForOffset(offset: Int, upstream: Boolean): Int {
		val paragraphEnds = mIdToken as ArrayList<Int>
		var index = paragraphEnds.binarySearch(offset)
		if (index < 0) {
			// A missed binarySearch returns -(insertion + 1). Adding 1 and negating gives the
			// insertion point.
			index++
			index = -index
		} else {
			index++
		}
		if (upstream && index > 0) {
			val previous = index - 1
			if (offset == paragraphEnds[previous]) {
				return previous
			}
		}
		return index
	}

	fun getParagraphStart(paragraphIndex: Int): Int {
		return if (paragraphIndex == 0) 0 else (mIdToken as ArrayList<Int>)[paragraphIndex - 1]
	}

	/**
	 * Both binding roles, classId 7 and 9, keep the inflated ConstraintLayout in the first slot.
	 */
	fun getRoot(): ConstraintLayout {
		return when (classId) {
			7 -> mAccessToken as ConstraintLayout
			else -> mAccessToken as ConstraintLayout
		}
	}

	/**
	 * Walks back from lineEnd while the char before it is whitespace, and never goes past
	 * lineStart. It counts space, newline, U+1680, U+2000 to U+200A except U+2007, U+205F and
	 * U+3000 as whitespace.
	 */
	fun lineEndToVisibleEnd(lineEnd: Int, lineStart: Int): Int {
		var end = lineEnd
		while (end > lineStart) {
			val ch = (mAccessToken as Layout).text[end - 1]
			if (ch != ' ' && ch != '\n' && ch != '\u1680' && (ch < '\u2000' || ch > '\u200a' || ch == '\u2007') &&
				ch != '\u205f' && ch != '\u3000') {
				break
			}
			end--
		}
		return end
	}

	override fun onStart(placeholder: Image?) {
	}

	/**
	 * Gives the bitmap to the mScope callback. If that callback throws, nonFatalOrThrow rethrows
	 * fatal errors, and any other error calls the mAccessTokenExpirationTime callback with the
	 * string in mIdToken.
	 */
	override fun onSuccess(result: Image) {
		val either: Either<Throwable, Unit> = try {
			(mScope as Function1<Bitmap, Any?>).invoke(result.toBitmap())
			Either.Right(Unit)
		} catch (e: Throwable) {
			NonFatalOrThrowKt.nonFatalOrThrow(e)
			Either.Left(e)
		}
		if (either is Either.Left) {
			(mAccessTokenExpirationTime as Function1<String?, Any?>).invoke(mIdToken as String?)
		}
	}

	fun setAppExitInfo(appExitInfo: CrashlyticsReport.ApplicationExitInfo?) {
		this.mRefreshToken = appExitInfo
	}

	/**
	 * Binaries is the only setter that rejects null, because build() requires it.
	 */
	fun setBinaries(binaries: List<*>?) {
		if (binaries == null) {
			throw NullPointerException("Null binaries")
		}
		this.mAccessTokenExpirationTime = binaries
	}

	fun setException(exception: AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Exception?) {
		this.mIdToken = exception
	}

	fun setSignal(signal: AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Signal?) {
		this.mScope = signal
	}

	fun setThreads(threads: List<*>?) {
		this.mAccessToken = threads
	}

	/**
	 * For classId 18, each visit call is forwarded to the parent visitor held in the first slot.
	 */
	override fun visit(name: Name?, value: Any?) {
		(mAccessToken as TooltipPopup).visit(name, value)
	}

	override fun visitAnnotation(classId: ClassId, name: Name?): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
		return (mAccessToken as TooltipPopup).visitAnnotation(classId, name)
	}

	override fun visitArray(name: Name?): KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor? {
		return (mAccessToken as TooltipPopup).visitArray(name)
	}

	override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) {
		(mAccessToken as TooltipPopup).visitClassLiteral(name, value)
	}

	/**
	 * Ends the parent visitor first. Then it wraps the one collected annotation as an
	 * AnnotationValue and stores it under the name in the owner's mContentView map. single()
	 * throws unless exactly one element was collected.
	 */
	override fun visitEnd() {
		(mIdToken as TooltipPopup).visitEnd()
		val value = AnnotationValue((mAccessTokenExpirationTime as ArrayList<AnnotationDescriptor>).single())
		val name = mScope as Name
		((mRefreshToken as TooltipPopup).mContentView as HashMap<Any?, Any?>)[name] = value
	}

	override fun visitEnum(name: Name?, enumClassId: ClassId, enumEntryName: Name) {
		(mAccessToken as TooltipPopup).visitEnum(name, enumClassId, enumEntryName)
	}

	/**
	 * Same count as getEventTimeCount: the length of the LongArray in mIdToken.
	 */
	override fun zza_5(): Int {
		return (mIdToken as LongArray).size
	}

	override fun zzb() {
	}

	override fun zzc() {
	}

	/**
	 * Role for the signal-generation callbacks. The generator goes to the fifth slot, the future
	 * to the first, the request to the second, the callback to the third and the event to the
	 * fourth.
	 */
	constructor(generator: Any?, future: ListenableFuture<*>?, request: Any?, callback: Any?, event: Any?, classId: Int) {
		this.classId = classId
		mAccessToken = future
		mIdToken = request
		mRefreshToken = callback
		mScope = event
		mAccessTokenExpirationTime = generator
	}

	/**
	 * Passes the request, the third slot, the view and the event to the generator's zzd.zza, and
	 * hands the result to zzc on the first slot.
	 */
	override fun zza(view: View?) {
		val result = (mAccessTokenExpirationTime as zzemi).zzd
			.zza(mIdToken as zzfgt, mRefreshToken as zzfgh, view, mScope as zzemn)
		(mAccessToken as zzcas).zzc(result)
	}

	override fun zzb(index: Int): Long {
		return (mIdToken as LongArray)[index]
	}

	/**
	 * Same steps as getCues, for the classId 13 tree and its region and builder types. Image cues
	 * are set from the region through the builder calls before zzp builds them.
	 */
	override fun zzc(timeUs: Long): MutableList<Any?> {
		val root = mAccessToken as zzals
		val regionImageOutputs = ArrayList<Pair<String, String>>()
		root.zzk(timeUs, root.zzg, regionImageOutputs)
		val regionTextOutputs = TreeMap<String, zzcz>()
		root.zzm(timeUs, false, root.zzg, regionTextOutputs)
		val regionMap = mScope as HashMap<String, zzalw>
		root.zzl(timeUs, mRefreshToken as Map<String, Any?>, regionMap, root.zzg, regionTextOutputs)
		val cues = ArrayList<Any?>()
		val size = regionImageOutputs.size
		for (index in 0 until size) {
			val pair = regionImageOutputs[index]
			val encodedImage = (mAccessTokenExpirationTime as HashMap<String, String>)[pair.second]
			if (encodedImage != null) {
				val imageBytes = Base64.decode(encodedImage, 0)
				val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
				val region = regionMap[pair.first]!!
				val cueBuilder = zzcz()
				cueBuilder.zzc(bitmap)
				cueBuilder.zzh(region.zzb)
				cueBuilder.zzi(0)
				cueBuilder.zze(region.zzc, 0)
				cueBuilder.zzf(region.zze)
				cueBuilder.zzk(region.zzf)
				cueBuilder.zzd(region.zzg)
				cueBuilder.zzo(region.zzj)
				cues.add(cueBuilder.zzp())
			}
		}
		for (entry in regionTextOutputs.entries) {
			val region = regionMap[entry.key]!!
			val cueBuilder = entry.value
			val text = cueBuilder.zzq()!! as SpannableStringBuilder
			for (span in text.getSpans(0, text.length, zzalq::class.java)) {
				text.replace(text.getSpanStart(span), text.getSpanEnd(span), "")
			}
			// Collapse runs of spaces into one.
			var i = 0
			while (i < text.length) {
				if (text[i] == ' ') {
					var j = i + 1
					while (j < text.length && text[j] == ' ') {
						j++
					}
					val extraSpaces = j - (i + 1)
					if (extraSpaces > 0) {
						text.delete(i, extraSpaces + i)
					}
				}
				i++
			}
			if (text.length > 0 && text[0] == ' ') {
				text.delete(0, 1)
			}
			// Same newline-then-space removal as in getCues, with the index moved forward by
			// assigning next.
			i = 0
			while (i < text.length - 1) {
				val next = i + 1
				if (text[i] == '\n' && text[next] == ' ') {
					text.delete(next, i + 2)
				}
				i = next
			}
			if (text.length > 0 && text[text.length - 1] == ' ') {
				text.delete(text.length - 1, text.length)
			}
			i = 0
			while (i < text.length - 1) {
				val next = i + 1
				if (text[i] == ' ' && text[next] == '\n') {
					text.delete(i, next)
				}
				i = next
			}
			if (text.length > 0 && text[text.length - 1] == '\n') {
				text.delete(text.length - 1, text.length)
			}
			cueBuilder.zze(region.zzc, region.zzd)
			cueBuilder.zzf(region.zze)
			cueBuilder.zzh(region.zzb)
			cueBuilder.zzk(region.zzf)
			cueBuilder.zzn(region.zzi, region.zzh)
			cueBuilder.zzo(region.zzj)
			cues.add(cueBuilder.zzp())
		}
		return cues
	}

	constructor(accessToken: Any?, idToken: Any?, refreshToken: Any?, scope: Any?, accessTokenExpirationTime: Any?,
		classId: Int) {
		this.classId = classId
		mAccessToken = accessToken
		mIdToken = idToken
		mRefreshToken = refreshToken
		mScope = scope
		mAccessTokenExpirationTime = accessTokenExpirationTime
	}

	/**
	 * First sets the generator's zzG flag, whatever happens next. If zzbe.zzc().zza(zzbcv.zzhk) is
	 * false, it sends the disabled message to the callback. Otherwise it checks the result and
	 * forwards it.
	 */
	override fun zzb(result: Any?) {
		val signal = result as zzbd?
		val request = mIdToken as zzbzp
		val reporter = zzap.zzr(mAccessToken as ListenableFuture<*>, request)
		val generator = mAccessTokenExpirationTime as zzap
		generator.zzG.set(true)
		val enabled = zzbe.zzc().zza(zzbcv.zzhk) as Boolean
		val callback = mRefreshToken as zzbzi
		val event = mScope as zzflp
		if (!enabled) {
			try {
				callback.zzb("QueryInfo generation has been disabled.")
			} catch (e: RemoteException) {
				zzm.zzg("QueryInfo generation has been disabled." + e.toString())
			}
			// When the feature is off, the event is marked failed and reported only if
			// zzbek.zze.zze() is true and a reporter exists.
			if (zzbek.zze.zze() as Boolean && reporter != null) {
				event.zzc("QueryInfo generation has been disabled.")
				event.zzg(false)
				reporter.zza(event)
				reporter.zzh()
				return
			}
		} else {
			try {
				try {
					// A null result still counts as success, and the callback gets three nulls.
					if (signal == null) {
						callback.zzc(null, null, null)
						event.zzg(true)
						return
					}
					val json = try {
						JSONObject(signal.zzb)
					} catch (e: JSONException) {
						zzm.zzj("Failed to create JSON object from the request string.")
						callback.zzb("Internal error for request JSON: " + e.toString())
						event.zzh(e)
						event.zzg(false)
						zzu.zzo().zzw(e, "SignalGeneratorImpl.generateSignals.onSuccess")
						return
					}
					// The request JSON must carry a non-empty request_id. If it does not, the
					// callback gets an error and the event is marked failed.
					if (TextUtils.isEmpty(json.optString("request_id", ""))) {
						zzm.zzj("The request ID is empty in request JSON.")
						callback.zzb("Internal error: request ID is empty in request JSON.")
						event.zzc("Request ID empty")
						event.zzg(false)
						return
					}
					val extras = signal.zzd
					// Adds the int extra only when its key is absent, because getInt returns the
					// default -1 in that case.
					if (generator.zzu_2 && extras != null && extras.getInt(generator.zzw, -1) == -1) {
						extras.putInt(generator.zzw, generator.zzx.get())
					}
					if (generator.zzt && extras != null && TextUtils.isEmpty(extras.getString(generator.zzv_2))) {
						// zzz is computed once, then cached on the generator and reused for later
						// requests.
						if (TextUtils.isEmpty(generator.zzz)) {
							generator.zzz = zzu.zzp().zzc(generator.zzg, generator.zzy.afmaVersion)
						}
						extras.putString(generator.zzv_2, generator.zzz)
					}
					callback.zzc(signal.zza, signal.zzb, extras)
					event.zzg(true)
				} catch (e: RemoteException) {
					event.zzh(e)
					event.zzg(false)
					zzm.zzh("", e)
					zzu.zzo().zzw(e, "SignalGeneratorImpl.generateSignals.onSuccess")
				}
			} finally {
				// In the enabled branch this reporting runs on every exit, including the early
				// returns and a RemoteException.
				if (zzbek.zze.zze() as Boolean && reporter != null) {
					reporter.zza(event)
					reporter.zzh()
				}
			}
		}
	}

	/**
	 * Same as the classId 2 constructor, for the zz-named node type. The TreeSet sorts and
	 * deduplicates the event times before they are copied into the array.
	 */
	constructor(root: zzals, styles: HashMap<*, *>, regionMap: HashMap<*, *>, imageMap: HashMap<*, *>) {
		classId = 13
		this.mAccessToken = root
		this.mScope = regionMap
		this.mAccessTokenExpirationTime = imageMap
		mRefreshToken = Collections.unmodifiableMap(styles)
		val eventTimes = TreeSet<Long>()
		var i = 0
		root.zzj(eventTimes, false)
		val times = LongArray(eventTimes.size)
		val iterator = eventTimes.iterator()
		while (iterator.hasNext()) {
			times[i] = iterator.next()
			i++
		}
		mIdToken = times
	}

	override fun onError(error: Image?) {
		(mRefreshToken as Function1<String?, Any?>).invoke(mAccessToken as String?)
	}

	/**
	 * Takes the value from the provider in the fifth slot, passes it to zzhiq.zzb, and returns it.
	 */
	override fun zza_6(): zzcqr {
		val component = (mAccessTokenExpirationTime as zzhir).zzb() as zzcsk
		zzhiq.zzb(component)
		return component
	}

	override fun zza(): zzfcn {
		return (mAccessTokenExpirationTime as zzhir).zzb() as zzfcn
	}

	/**
	 * Logs through zzv or zzw depending on a flag. Then it reports the event, if reporting is on,
	 * and gives the callback a message.
	 */
	override fun zza(e: Throwable) {
		val message = e.message
		if (zzbe.zzc().zza(zzbcv.zzhp) as Boolean) {
			zzu.zzo().zzv(e, "SignalGeneratorImpl.generateSignals")
		} else {
			zzu.zzo().zzw(e, "SignalGeneratorImpl.generateSignals")
		}
		val reporter = zzap.zzr(mAccessToken as ListenableFuture<*>, mIdToken as zzbzp)
		if (zzbek.zze.zze() as Boolean && reporter != null) {
			val event = mScope as zzflp
			event.zzh(e)
			event.zzg(false)
			reporter.zza(event)
			reporter.zzh()
		}
		try {
			// Adds "Internal error. " to every message except one known text. For example,
			// "timeout" becomes "Internal error. timeout", and a null message becomes "Internal
			// error. null".
			val errorMessage = if ("Unknown format is no longer supported." != message) "Internal error. " + message
			else message
			(mRefreshToken as zzbzi).zzb(errorMessage)
		} catch (e1: RemoteException) {
			zzm.zzh("", e1)
		}
	}

	/**
	 * The slots are filled in dependency order. The context and name providers come first because
	 * the later providers take them as inputs.
	 */
	constructor(component: zzcjk, context: Context, name: String) {
		classId = 14
		val contextProvider = zzhij.zza(context)
		mAccessToken = contextProvider
		val nameProvider = zzhij.zza(name)
		mIdToken = nameProvider
		val sharedSource = component.zzaL
		val loaderFactory = zzfea(contextProvider, sharedSource, component.zzaM)
		val sharedProvider = zzhih.zzc(zzfcg(component.zzaL))
		mRefreshToken = sharedProvider
		val defaultInstance = zzfhe.zza()
		val componentProvider = component.zzR
		val dependency = component.zzl
		val mainProvider = zzhih.zzc(zzfci(contextProvider, component.zzc, componentProvider, loaderFactory,
			sharedProvider, defaultInstance, dependency))
		mScope = mainProvider
		mAccessTokenExpirationTime = zzhih.zzc(zzfco(componentProvider, contextProvider, nameProvider, mainProvider,
			sharedProvider, dependency, component.zzM))
	}

	/**
	 * Each set builder is finished with zzc before its provider is made. The providers kept in the
	 * first four slots are then passed into zzcvo, whose result feeds the final provider in the
	 * fifth slot.
	 */
	constructor(component: zzcjk, subcomponent: zzcka, module: zzctu, bindingModule: zzcsm) {
		classId = 15
		val moduleContext = zzcty(module)
		val moduleConfig = zzctv(module)
		val listenerSetBuilder = zzhiw.zza(0, 2)
		listenerSetBuilder.zza(subcomponent.zzdr)
		listenerSetBuilder.zza(subcomponent.zzds)
		val listenerSet = listenerSetBuilder.zzc()
		val listenersProvider = zzhih.zzc(zzcza(listenerSet))
		mAccessToken = listenersProvider
		val eventSetBuilder = zzhiw.zza(4, 4)
		eventSetBuilder.zzb(subcomponent.zzdJ)
		eventSetBuilder.zza(subcomponent.zzdK)
		eventSetBuilder.zzb(subcomponent.zzdL)
		eventSetBuilder.zzb(subcomponent.zzdM)
		eventSetBuilder.zza(subcomponent.zzdX)
		eventSetBuilder.zza(subcomponent.zzdY)
		eventSetBuilder.zza(subcomponent.zzdZ)
		eventSetBuilder.zzb(subcomponent.zzdN)
		val eventSet = eventSetBuilder.zzc()
		val eventsProvider = zzhih.zzc(zzczn(eventSet))
		mIdToken = eventsProvider
		val moduleExtra = zzctw(module)
		val moduleData = zzctx(module)
		val appProvider = subcomponent.zzp
		val loader = zzcxu(moduleConfig, moduleExtra, subcomponent.zzcb, moduleData, appProvider)
		val singletonProvider = zzhih.zzc(zzdcm.zza())
		mRefreshToken = singletonProvider
		val handlerSetBuilder = zzhiw.zza(1, 1)
		handlerSetBuilder.zza(subcomponent.zzeb)
		handlerSetBuilder.zzb(subcomponent.zzec)
		val handlerSet = handlerSetBuilder.zzc()
		val handlers = zzczr(handlerSet)
		val observerSetBuilder = zzhiw.zza(0, 1)
		observerSetBuilder.zza(subcomponent.zzdG)
		val observerSet = observerSetBuilder.zzc()
		val observersProvider = zzhih.zzc(zzdfq(observerSet))
		mScope = observersProvider
		val sharedDependency = subcomponent.zzea
		val adModule = zzcvo(moduleContext, moduleConfig, listenersProvider, eventsProvider, sharedDependency, loader,
			singletonProvider, handlers, observersProvider)
		val firstBinding = zzcso(bindingModule)
		val secondBinding = zzcsn(bindingModule)
		val executorProvider = component.zzc
		mAccessTokenExpirationTime = zzhih.zzc(zzcsp(adModule, firstBinding, secondBinding, executorProvider))
	}

	/**
	 * Analytics role read by applyIncludedProperties. Only the screen name is non-null by type.
	 */
	constructor(screenName: String, campaignId: String?, notificationId: String?, notificationTitle: String?,
		assetId: String?) {
		classId = 3
		this.mAccessToken = screenName
		this.mIdToken = campaignId
		this.mRefreshToken = notificationId
		this.mScope = notificationTitle
		this.mAccessTokenExpirationTime = assetId
	}

	/**
	 * Builds two separate RatingIconMapper instances. One is given to zzac and the other is kept
	 * in the fifth slot.
	 */
	constructor(titleSource: zzi, resourceProvider: VtmGoDetailsResourceProvider,
		labelMapper: `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`) {
		classId = 5
		val headerTitleMapper = HeaderTitleMapper(titleSource)
		val buttonMapper = zzac(4, RatingIconMapper(resourceProvider), resourceProvider)
		val ratingIconMapper = RatingIconMapper(resourceProvider)
		this.mAccessToken = resourceProvider
		this.mIdToken = labelMapper
		mRefreshToken = headerTitleMapper
		mScope = buttonMapper
		mAccessTokenExpirationTime = ratingIconMapper
	}

	/**
	 * Records the end offset of each paragraph, one past each '\n', plus the text length when the
	 * text does not end in a newline. For example, "ab\ncd" gives [3, 5] and "ab\n" gives [3].
	 */
	constructor(layout: Layout) {
		classId = 1
		this.mAccessToken = layout
		val paragraphEnds = ArrayList<Int>()
		var end = 0
		// A do-while runs at least once, so empty text still gives one paragraph with end 0. The
		// cache lists below are sized to match.
		do {
			end = (this.mAccessToken as Layout).text.indexOf('\n', end)
			if (end < 0) {
				end = (this.mAccessToken as Layout).text.length
			} else {
				end++
			}
			paragraphEnds.add(end)
		} while (end < (this.mAccessToken as Layout).text.length)
		mIdToken = paragraphEnds
		val size = paragraphEnds.size
		val cachedBidis = ArrayList<Bidi?>(size)
		for (i in 0 until size) {
			cachedBidis.add(null)
		}
		mRefreshToken = cachedBidis
		mScope = BooleanArray((mIdToken as ArrayList<Int>).size)
	}

	/**
	 * Collects every event time from the tree into a TreeSet, then copies them in ascending order.
	 * The binary searches in getNextEventTimeIndex rely on this order.
	 */
	constructor(root: TtmlNode, styles: HashMap<*, *>, regionMap: HashMap<*, *>, imageMap: HashMap<*, *>) {
		classId = 2
		this.mAccessToken = root
		this.mScope = regionMap
		this.mAccessTokenExpirationTime = imageMap
		mRefreshToken = Collections.unmodifiableMap(styles)
		val eventTimes = TreeSet<Long>()
		var i = 0
		root.getEventTimes(eventTimes, false)
		val times = LongArray(eventTimes.size)
		val iterator = eventTimes.iterator()
		while (iterator.hasNext()) {
			times[i] = iterator.next()
			i++
		}
		mIdToken = times
	}

	/**
	 * The parent visitor is stored in both the first and second slots. The forwarding methods read
	 * the first slot, and visitEnd reads the second.
	 */
	constructor(parentVisitor: TooltipPopup, owner: TooltipPopup, name: Name, elements: ArrayList<*>) {
		classId = 18
		this.mIdToken = parentVisitor
		this.mRefreshToken = owner
		this.mScope = name
		this.mAccessTokenExpirationTime = elements
		mAccessToken = parentVisitor
	}

	/**
	 * onError calls the third slot with the first slot's string. A failed onSuccess calls the
	 * fifth slot with the second slot's string.
	 */
	constructor(onErrorCallback: Function1<*, *>, errorArgument: String?, onBitmap: Function1<*, *>,
		onFailure: Function1<*, *>, failureArgument: String?) {
		classId = 4
		this.mRefreshToken = onErrorCallback
		this.mAccessToken = errorArgument
		this.mScope = onBitmap
		this.mAccessTokenExpirationTime = onFailure
		this.mIdToken = failureArgument
	}
}
