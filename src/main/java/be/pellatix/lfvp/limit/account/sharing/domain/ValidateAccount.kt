/*
 * Models the outcome of an account check: either Valid, or one of two Invalid cases that carry the
 * texts and buttons of a multi-screen flow. Each screen ends in Action buttons, which are handled
 * either in the app or by sending a string back to the backend. Moshi decodes the Invalid cases
 * and the actions through polymorphic adapters keyed on a "type" field. Every screen class is
 * Parcelable.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * Only SharingDetected, NonHomeLocationDetected and Valid extend this class, so a when over it
 * needs exactly those three branches.
 */
sealed class ValidateAccount {
	@Parcelize
	@JsonClass(generateAdapter = true)
	data class SharingDetected(
		val backgroundImageUrl: String,
		val intro: Intro,
		val locationRequest: LocationRequest,
		val locationConfirm: ServerConfirmationScreen,
		val locationComplete: ClientConfirmationScreen,
	) : ValidateAccount(), Invalid {

		@Parcelize
		@JsonClass(generateAdapter = true)
		data class Intro(
			val logoImageUrl: String,
			val title: String,
			val description: List<String>,
			val continueAction: Action.Client,
		) : Parcelable

		/**
		 * laterAction is nullable, so a response without it decodes to null and the screen has no
		 * later option.
		 */
		@Parcelize
		@JsonClass(generateAdapter = true)
		data class LocationRequest(
			val title: String,
			val description: List<String>,
			val homeLocationAction: Action.Client,
			val laterAction: Action.Server?,
		) : Parcelable
	}

	@Parcelize
	@JsonClass(generateAdapter = true)
	data class NonHomeLocationDetected(
		val backgroundImageUrl: String,
		val title: String,
		val description: List<String>,
		val isThisYourAccount: String,
		val actions: Actions,
	) : ValidateAccount(), Invalid {

		/**
		 * logout and newAccount are always required, while holiday and newHomeLocation may be
		 * absent and then decode to null.
		 */
		@Parcelize
		@JsonClass(generateAdapter = true)
		data class Actions(
			val logout: Action.Client,
			val newAccount: NewAccount,
			val holiday: EnterCodeSteps?,
			val newHomeLocation: EnterCodeSteps?,
		) : Parcelable {

			@Parcelize
			@JsonClass(generateAdapter = true)
			data class NewAccount(
				val label: String,
				val title: String,
				val description: List<String>,
				val url: String,
				val loginAction: Action.Client,
			) : Parcelable

			@Parcelize
			@JsonClass(generateAdapter = true)
			data class EnterCodeSteps(
				val label: String,
				val intro: ServerConfirmationScreen,
				val enterCode: EnterCodeScreen,
				val success: ClientConfirmationScreen,
				val error: InvalidCodeScreen,
			) : Parcelable {

				@Parcelize
				@JsonClass(generateAdapter = true)
				data class EnterCodeScreen(
					val title: String,
					val description: List<String>,
					val action: String,
					val codeLength: Int,
				) : Parcelable

				/**
				 * Retrying offers a client action for entering the code again and a server action
				 * whose action string is sent to the backend.
				 */
				@Parcelize
				@JsonClass(generateAdapter = true)
				data class InvalidCodeScreen(
					val title: String,
					val description: List<String>,
					val tryAgainCodeAction: Action.Client,
					val tryAgainNewMailAction: Action.Server,
				) : Parcelable
			}
		}
	}

	/**
	 * Shared by both flows, this screen ends in a server action, while ClientConfirmationScreen
	 * below ends in an in-app action.
	 */
	@Parcelize
	@JsonClass(generateAdapter = true)
	data class ServerConfirmationScreen(
		val title: String,
		val description: List<String>,
		val confirmationAction: Action.Server,
	) : Parcelable

	@Parcelize
	@JsonClass(generateAdapter = true)
	data class ClientConfirmationScreen(
		val title: String,
		val description: List<String>,
		val confirmationAction: Action.Client,
	) : Parcelable

	/**
	 * What a wizard button does: a Client action is handled in the app, a Server action sends its
	 * [Server.action] back to the backend.
	 */
	sealed class Action : Parcelable {
		/**
		 * Both subtypes carry a label, so a button can be drawn without checking which kind it is.
		 */
		abstract val label: String

		@Parcelize
		data class Client(override val label: String) : Action()

		@Parcelize
		data class Server(override val label: String, val action: String) : Action()

		companion object {
			/**
			 * For example, {"type":"server","label":"OK","action":"x"} decodes to Server, and a
			 * "type" outside client or server makes decoding throw.
			 */
			val polymorphicAdapter: PolymorphicJsonAdapterFactory<Action> =
				PolymorphicJsonAdapterFactory.of(Action::class.java, "type")
					.withSubtype(Client::class.java, "client")
					.withSubtype(Server::class.java, "server")
		}
	}

	sealed interface Invalid : Parcelable {
		companion object {
			/**
			 * A "type" of "sharingDetected" picks SharingDetected, and any unregistered label
			 * throws, since no fallback is set.
			 */
			val polymorphicAdapter: PolymorphicJsonAdapterFactory<Invalid> =
				PolymorphicJsonAdapterFactory.of(Invalid::class.java, "type")
					.withSubtype(SharingDetected::class.java, "sharingDetected")
					.withSubtype(NonHomeLocationDetected::class.java, "nonHomeLocationDetected")
		}
	}

	/**
	 * Valid holds no screens and does not implement Invalid, so the Invalid adapter never produces
	 * it.
	 */
	object Valid : ValidateAccount()
}
