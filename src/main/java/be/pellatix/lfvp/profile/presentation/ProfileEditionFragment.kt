/*
 * Shows a bottom-sheet form that either edits an existing profile or creates a new one, then
 * validates the input and hands the result to ProfileViewModel. The mode is fixed by the
 * parcelable arguments: a profile id that matches a profile in ProfileRepository means edit,
 * otherwise create. onViewCreated wires views and observers and, in edit mode, fills the form from
 * the stored profile. Clicks route through onClick; the birth date, gender LiveData, child
 * checkbox and adapter's selected colour are shared state read by updateAvatarSelection. That
 * method checks the fields in a fixed order and sets either profileToUpdate or profileToCreate on
 * the view model.
 */
package be.pellatix.lfvp.profile.presentation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.vtmgo.common.domain.user.AvatarColor
import be.pellatix.vtmgo.common.domain.user.UserProfile
import be.pellatix.vtmgo.common.presentation.widget.FormEditText
import com.google.gson.internal.k
import com.google.gson.internal.x
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import date.CalendarUtils
import profile.FeatureFlags
import be.pellatix.lfvp.profile.R
import profile.ValidationErrorMessages
import navigation.Navigator
import texts.ProfileTexts
import snackbar.SnackbarProvider
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import profiletype.ProfileType
import header.ModalHeaderProvider
import profiles.ProfileRepository
import profiles.ProfileUseCase
import base.BaseBottomSheetFragment
import ui.ProfileHost
import ui.SnackbarMessage
import widget.ActionButton
import profileedition.ProfileViewModel
import profileedition.ChildCheckedListener
import profileedition.FormTouchListener
import profileedition.AccountInfoObserver
import profileedition.AvatarColorsObserver
import profileedition.SaveStateObserver
import deletion.DeleteStateObserver
import genderstate.GenderObserver
import profilestate.ProfileStateObserver
import steps.StepObserver
import avatar.AvatarAdapter
import be.pellatix.lfvp.designsystem.R as AttrR
import datepicker.DateSetListener
import dialog.DeleteProfileDialog
import destination.DeleteProfileDestination
import validation.ValidationError
import validation.ValidationResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Acts as its own click listener for every form control and as the avatar adapter's colour
 * callback.
 */
class ProfileEditionFragment : BaseBottomSheetFragment(), View.OnClickListener,
    AvatarAdapter.OnAvatarColorSelectedListener {

    /**
     * Shared with the observers created in onViewCreated; its profileToCreate, profileToUpdate and
     * profileToDelete values are where this form's results go.
     */
    val viewModel: ProfileViewModel by viewModel()

    /**
     * The adapter gets this fragment as its colour-selection listener, so onAvatarColorSelected is
     * called from inside the adapter.
     */
    val avatarAdapter = AvatarAdapter(this)

    /**
     * postValue is applied later on the main thread, so value stays null until then;
     * updateAvatarSelection reports a null gender separately from NONE.
     */
    val genderState = MutableLiveData<ProfileViewModel.Gender>().apply {
        postValue(ProfileViewModel.Gender.NONE)
    }

    val profileTexts: ProfileTexts by inject()
    val snackbarProvider: SnackbarProvider by inject()
    val profileRepository: ProfileRepository by inject()
    val navigator: Navigator by inject()
    val profileUseCase: ProfileUseCase by inject()
    val featureFlags: FeatureFlags by inject()
    /**
     * The provider is built with this fragment as its parameter, and its close is called for the
     * header close icon.
     */
    private val modalHeaderProvider: ModalHeaderProvider by inject { parametersOf(this) }

    override val expandFully = true

    /**
     * Passes the chosen colour id back into the adapter; updateAvatarSelection later finds the
     * avatar by matching selectedColorId against the adapter's avatarColors.
     */
    override fun onAvatarColorSelected(color: AvatarColor) {
        avatarAdapter.selectColor(color.id)
    }

    /**
     * When the sheet is not closeable, dismiss requests are ignored, so the form can only be left
     * another way.
     */
    override fun dismiss() {
        if (closeable) {
            super.dismiss()
        }
    }

    //UI elements//////
    val profileNameEdit by lazy { view?.findViewById<FormEditText>(R.id.profile_creation_name_edittxt) }
    /**
     * Each lookup is lazy and cached on first access; read before the view exists it yields null
     * and keeps that null, so these are used only from onViewCreated onwards.
     */
    val genderManButton by lazy { view?.findViewById<Button>(R.id.profile_creation_gender_man_btn) }
    val genderWomanButton by lazy { view?.findViewById<Button>(R.id.profile_creation_gender_woman_btn) }
    val genderXButton by lazy { view?.findViewById<Button>(R.id.profile_creation_gender_x_btn) }
    val birthdateButton by lazy { view?.findViewById<Button>(R.id.profile_creation_birthdate_btn) }
    val deleteText by lazy { view?.findViewById<ActionButton>(R.id.profile_creation_delete_txt) }
    val avatarsProgress by lazy { view?.findViewById<ProgressBar>(R.id.profile_creation_avatars_pb) }
    val createButton by lazy { view?.findViewById<ActionButton>(R.id.profile_creation_btn) }
    val createButtonProgress by lazy { view?.findViewById<View?>(R.id.profile_creation_btn_pb) }
    val childCheckBox by lazy { view?.findViewById<CheckBox>(R.id.profile_creation_child_text_box) }

    /**
     * Null when no arguments or no parcelable under "profileEditionArgs"; every derived value
     * below then takes its fallback.
     */
    private val arguments_
            by lazy { arguments?.getParcelable<ProfileEditionFragmentArguments>("profileEditionArgs") }

    /**
     * Null means creation mode: no arguments, no matching id, or no current profile list all give
     * null.
     */
    val editedProfile by lazy {
        profileRepository.profiles.value?.firstOrNull {
            it.id == arguments_?.profileId
        }
    }
    /**
     * Falls back to BOTH, which lets the child checkbox choose between kid and adult.
     */
    val profileTypeAllowed: ProfileType by lazy {
        arguments_?.profileTypeAllowed ?: ProfileType.BOTH
    }
    /**
     * Falls back to false, which hides the close icon and blocks dismiss.
     */
    private val closeable: Boolean by lazy {
        arguments_?.closeable ?: false
    }
    /**
     * Set from the picker or, in edit mode, from the stored profile; updateAvatarSelection reads
     * it as the birth date.
     */
    var selectedDate: Date? = null
    var isProcessing = false
    /**
     * Fixed US locale keeps the year-month-day string sent on save independent of the device
     * language.
     */
    private val dateFormatIso = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Display only; follows the device locale and is never parsed back.
     */
    private val dateFormatDisplay = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    /**
     * Runs the same validate-and-save path as the create button, as a value that can be passed
     * around as a callback.
     */
    val submitAction: () -> Unit = { updateAvatarSelection() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.profile_creation_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the host's navigation only when the activity implements ProfileHost; other
        // activities are left alone.
        activity.let {
            if (it is ProfileHost) {
                it.setNavigationVisible(false)
            }
        }
        // Whether back or outside taps cancel the sheet follows the feature flag, separately from
        // the closeable argument.
        isCancelable = featureFlags.isEnabled()
        val avatarListRecyclerView = view.findViewById<RecyclerView>(R.id.profile_creation_avatars_rcv)

        // Each control is passed to x with this fragment; onClick below tells them apart by view
        // id.
        genderManButton.let { it?.x(this) }
        genderWomanButton.let { it?.x(this) }
        genderXButton.let { it?.x(this) }
        createButton.let { it?.x(this) }
        deleteText.let { it?.x(this) }
        birthdateButton.let { it?.x(this) }

        childCheckBox?.setOnCheckedChangeListener(ChildCheckedListener(this))

        // Moving focus down from the name field lands on the birth-date button; the !! throws if
        // that button is absent.
        profileNameEdit?.nextFocusDownId = birthdateButton!!.id

        avatarListRecyclerView.adapter = avatarAdapter

        val textFragmentProfilTitlePrincipalProfil: TextView? =
            view.findViewById(R.id.profile_creation_welcome_title)
        val textFragmentProfilTxtPrincipalProfil: TextView? =
            view.findViewById(R.id.profile_creation_welcome_txt)

        // Initial title and description come from the allowed profile type; edit mode overrides
        // them below.
        textFragmentProfilTitlePrincipalProfil?.text = resources.getString(profileTypeAllowed.titleRes)
        textFragmentProfilTxtPrincipalProfil?.text = resources.getString(profileTypeAllowed.descriptionRes)

        view.findViewById<View>(R.id.common_modal_header_close_img)
            .run {
                visibility = if (closeable) View.VISIBLE else View.GONE
            }

        // The child option appears only for types whose showsChildOption is true.
        childCheckBox?.visibility = if (profileTypeAllowed.showsChildOption) {View.VISIBLE} else {View.GONE}

        // The main profile cannot be deleted
        deleteText?.visibility =
            if (editedProfile?.let { !it.isMainProfile } == true) View.VISIBLE else View.GONE

        // Edit mode: relabel the button, swap the title, hide the description and fill the fields
        // from the stored profile.
        if (editedProfile != null) {
            createButton?.text = resources.getString(R.string.profile_edition_update_btn)

            textFragmentProfilTitlePrincipalProfil?.run {
                text =
                    resources.getString(R.string.profile_edition_welcome_edit_title)
            }

            textFragmentProfilTxtPrincipalProfil?.run {
                visibility = View.GONE
            }
            // With no item animator, the full refreshes triggered by name changes redraw the
            // avatars without animating.
            avatarListRecyclerView.itemAnimator = null

            editedProfile?.id?.let { profileId ->
                val profile = profileRepository.profiles.value?.firstOrNull { it.id == profileId }
                selectedDate = profile?.birthDate
                profileNameEdit?.inputValue = profile?.name
                avatarAdapter.let {
                    // The adapter gets only the first character of the stored name, for example
                    // "Sam" gives "S"; an empty name gives null.
                    it.profileName = profile?.name?.firstOrNull()?.toString()
                    it.notifyDataSetChanged()
                }
                selectedDate?.let {
                    birthdateButton?.text = dateFormatDisplay.format(it)
                }
                deleteText?.visibility =
                    if (profile != null && !profile.isMainProfile) View.VISIBLE else View.GONE
                // The stored gender string must match a Gender constant name exactly; otherwise
                // the exception is logged and the state stays as it was.
                profile?.gender?.let {
                    try {
                        genderState.postValue(ProfileViewModel.Gender.valueOf(it))
                    } catch (e: IllegalArgumentException) {
                        Timber.e(e)
                    }
                }
                childCheckBox?.isChecked = profile?.isKid == true
                profileNameEdit?.requestFocus()
            }
        } else {
            // Only when creating a main profile is the current account info pushed into
            // accountInfo, so AccountInfoObserver receives it when attached below.
            if (profileTypeAllowed == ProfileType.MAIN) {
                viewModel.run {
                    accountRepository.getAccount()?.info?.let {
                        (accountInfo as MutableLiveData<Any?>).value = it
                    }
                }
            }
            createButton?.text = resources.getString(R.string.profilecreation_create_profile)
        }

        // Sets the gender labels once for the current type and checkbox state before the gender
        // observer is attached.
        updateGenderTexts()
        genderState.observe(viewLifecycleOwner, GenderObserver(this, 1))

        profileNameEdit?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every keystroke gives the adapter the whole current text and redraws all items.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                avatarAdapter.let {
                    it.profileName = s?.toString()
                    it.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The numeric second arguments are passed as they stand to each observer.
        viewModel.run {
            profileState.observe(viewLifecycleOwner, ProfileStateObserver(this@ProfileEditionFragment, 2))
            step.observe(
                viewLifecycleOwner,
                StepObserver(
                    this@ProfileEditionFragment, 4
                )
            )
            saveState.observe(viewLifecycleOwner, SaveStateObserver(
                this@ProfileEditionFragment,
                view, 0
            ))
            deleteState.observe(viewLifecycleOwner, DeleteStateObserver(
                this@ProfileEditionFragment, 1
            ))
        }

        viewModel.run {

            avatarColors.observe(
                viewLifecycleOwner,
                AvatarColorsObserver(
                    this@ProfileEditionFragment, 0
                )
            )
            accountInfo.observe(
                viewLifecycleOwner,
                AccountInfoObserver(
                    this@ProfileEditionFragment, 0
                )
            )

            // Set last, after every observer above is registered.
            loadTrigger.setValue(Unit)
        }

        // Same flag as isCancelable; when on, focus starts in the name field.
        if (featureFlags.isEnabled()) {
            profileNameEdit?.requestFocus()
        }

        // The touch listener is attached to the root layout and receives the fragment and its
        // view.
        view.findViewById<View>(R.id.profile_creation_fragment_root_layout)
            ?.run {
                setOnTouchListener(
                    FormTouchListener(
                        this@ProfileEditionFragment,
                        view
                    )
                )
            }
    }

    /**
     * Only the man and woman buttons change label; the X button keeps its layout text. BOTH
     * follows the child checkbox at the moment of the call.
     */
    fun updateGenderTexts() {
        when (profileTypeAllowed) {
            ProfileType.MAIN, ProfileType.ADULT -> {
                genderManButton?.text = context?.resources?.getString(R.string.profilecreation_man)
                genderWomanButton?.text = context?.resources?.getString(R.string.profilecreation_woman)
            }
            ProfileType.KID -> {
                genderManButton?.text = context?.resources?.getString(R.string.profilecreation_boy)
                genderWomanButton?.text = context?.resources?.getString(R.string.profilecreation_girl)
            }
            ProfileType.BOTH -> {
                if (childCheckBox?.isChecked == true) {
                    genderManButton?.text = context?.resources?.getString(R.string.profilecreation_boy)
                    genderWomanButton?.text = context?.resources?.getString(R.string.profilecreation_girl)
                } else {
                    genderManButton?.text = context?.resources?.getString(R.string.profilecreation_man)
                    genderWomanButton?.text = context?.resources?.getString(R.string.profilecreation_woman)
                }
            }
        }
    }

    /**
     * One handler for all controls; after any branch, including unknown ids, the name field loses
     * focus and the keyboard is hidden while the fragment has a context.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            birthdateButton?.id -> {
                val context = requireContext()
                // A date already picked in this session wins over the stored birth date.
                val existingDate = selectedDate ?: editedProfile?.birthDate

                val listener = DateSetListener { newDate ->
                    birthdateButton?.text = dateFormatDisplay.format(newDate)
                    selectedDate = newDate
                    // Someone younger than 13 gets a child profile
                    if (profileTypeAllowed == ProfileType.BOTH) {
                        requireContext().resources
                        val minCal = Calendar.getInstance()
                        minCal.add(Calendar.YEAR, -13)
                        CalendarUtils.clearTime(minCal)

                        val dateUsrCal = Calendar.getInstance()
                        dateUsrCal.time = newDate
                        CalendarUtils.clearTime(dateUsrCal)

                        if (dateUsrCal.timeInMillis > minCal.timeInMillis) {
                            childCheckBox?.isChecked = true
                        }
                    }
                }

                // With no existing date the picker opens on a fixed default day set in the code.
                val today = Calendar.getInstance()
                val existingCal = Calendar.getInstance()
                if (existingDate != null) {
                    existingCal.time = existingDate
                } else {
                    existingCal.set(2010, 0, 1)
                }

                val minCal = GregorianCalendar(1980, 0, 1)
                val maxCal = GregorianCalendar(1900, 0, 1)
                val curMaxCal = GregorianCalendar(2100, 0, 1)

                val spinnerTheme = context.k(AttrR.attr.datePickerStyle)
                val dialogTheme = context.k(AttrR.attr.datePickerDialogStyle)
                // Selectable range runs from the start of 1900 to today; building the max from
                // year, month and day drops the current time of day.
                val pickerMinDate = GregorianCalendar(1900, 0, 1)
                val pickerMaxDate = GregorianCalendar(
                    today.get(Calendar.YEAR),
                    today.get(Calendar.MONTH),
                    today.get(Calendar.DAY_OF_MONTH)
                )
                val pickerDefaultDate = GregorianCalendar(
                    existingCal.get(Calendar.YEAR),
                    existingCal.get(Calendar.MONTH),
                    existingCal.get(Calendar.DAY_OF_MONTH)
                )
                // Stops before opening the dialog if the range is not in ascending order.
                if (pickerMaxDate.time.time <= pickerMinDate.time.time) {
                    throw IllegalArgumentException("Max date is not after Min date")
                }

                DatePickerDialog(
                    context,
                    dialogTheme,
                    spinnerTheme,
                    listener,
                    pickerDefaultDate,
                    pickerMinDate,
                    pickerMaxDate,
                    true,
                    true
                ).show()
            }
            // Gender buttons only post to genderState; GenderObserver reacts to the new value.
            genderManButton?.id -> {
                genderState.postValue(ProfileViewModel.Gender.MALE)
            }
            genderWomanButton?.id -> {
                genderState.postValue(ProfileViewModel.Gender.FEMALE)
            }
            genderXButton?.id -> {
                genderState.postValue(ProfileViewModel.Gender.UNDEFINED)
            }
            // The create button runs validation and, when it passes, the save hand-off.
            createButton?.id -> {
                updateAvatarSelection()
            }
            deleteText?.id -> {
                showDeleteDialog()
            }
            R.id.common_modal_header_close_img -> {
                modalHeaderProvider.close()
            }
        }
        profileNameEdit?.clearFocus()
        context?.let { viewModel.hideKeyboard(it, requireView()) }
    }

    /**
     * Confirming the dialog does nothing when no profile is being edited; otherwise it records the
     * id on the view model before navigating, so the deletion screen and the view model refer to
     * the same profile.
     */
    fun showDeleteDialog() {
        DeleteProfileDialog(
            resources.getString(R.string.profilecreation_popup_delete_title),
            resources.getString(R.string.profilecreation_popup_delete_message),
            resources.getString(R.string.profilecreation_popup_delete_positive),
            resources.getString(R.string.profilecreation_popup_delete_negative),
            {
                editedProfile?.id?.let {
                    viewModel.profileToDelete.value = it
                    navigator.navigate(DeleteProfileDestination(it))
                }
            },
            null
        ).create(requireContext()).show()
    }

    fun updateAvatarSelection() {
        // Null when no colour is selected or the selected id is not in the adapter's list; that
        // yields the missing-avatar error.
        val model = avatarAdapter.avatarColors.firstOrNull { it.id == avatarAdapter.selectedColorId }
        val context = requireContext()
        val inputName = profileNameEdit?.inputValue
        val inputBirthDate = selectedDate
        val inputGender = genderState.value
        // An edited profile keeps its own main flag; a new one counts as main only when the
        // allowed type is MAIN. Only main profiles face the age check.
        val isMainProfile = editedProfile?.isMainProfile ?: (profileTypeAllowed == ProfileType.MAIN)
        val errorMessages = ValidationErrorMessages(context)
        val minimumAge = viewModel.minimumAge

        // The first missing or invalid field decides the error shown
        val result: ValidationResult = if (minimumAge != null) {
            if (inputName.isNullOrEmpty()) {
                ValidationResult.Invalid(errorMessages.getMessage(ValidationError.EmptyName))
            } else if (inputBirthDate == null) {
                ValidationResult.Invalid(errorMessages.getMessage(ValidationError.MissingBirthDate))
            } else {
                // A main profile must have reached the minimum age
                val isOldEnough = if (isMainProfile) {
                    val minCal = Calendar.getInstance()
                    minCal.add(Calendar.YEAR, -minimumAge)
                    CalendarUtils.clearTime(minCal)
                    val birthCal = Calendar.getInstance()
                    birthCal.time = inputBirthDate
                    CalendarUtils.clearTime(birthCal)
                    birthCal.timeInMillis <= minCal.timeInMillis
                } else {
                    true
                }
                if (!isOldEnough) {
                    ValidationResult.Invalid(errorMessages.getMessage(ValidationError.TooYoung(minimumAge)))
                } else if (inputGender == null) {
                    ValidationResult.Invalid(errorMessages.getMessage(ValidationError.MissingGender))
                } else if (inputGender == ProfileViewModel.Gender.NONE) {
                    ValidationResult.Invalid(errorMessages.getMessage(ValidationError.NoGenderSelected))
                } else if (model == null) {
                    ValidationResult.Invalid(errorMessages.getMessage(ValidationError.MissingAvatar))
                } else {
                    ValidationResult.Valid
                }
            }
        } else {
            ValidationResult.Invalid(errorMessages.getMessage(ValidationError.MissingMinimumAge))
        }

        when (result) {

            is ValidationResult.Invalid -> {
                snackbarProvider.show(requireView(), SnackbarMessage(result.message))
            }

            is ValidationResult.Valid -> {
                // Values are read again from the form rather than from the checked locals; both
                // read the same fields within this call.
                val name = profileNameEdit?.inputValue
                val birthDate = selectedDate?.let { dateFormatIso.format(it) }
                val gender = genderState.value?.name
                // MAIN and ADULT both send the adult type text; BOTH picks kid or adult from the
                // checkbox.
                val profile = when (profileTypeAllowed) {
                    ProfileType.MAIN -> {
                        profileTexts.adultProfileType()
                    }
                    ProfileType.ADULT -> profileTexts.adultProfileType()

                    ProfileType.KID -> profileTexts.kidProfileType()

                    ProfileType.BOTH -> {
                        if (childCheckBox?.isChecked == true) {
                            profileTexts.kidProfileType()
                        } else {
                            profileTexts.adultProfileType()
                        }
                    }
                }

                val avatarId = model?.id

                val userProfileForCreation = UserProfile.ForCreation(
                    birthDate,
                    avatarId,
                    gender,
                    name,
                    profile
                )
                // The fragment only sets these view model values: a known edited id sends an
                // id-plus-profile pair as an update, otherwise the profile goes out as a creation.
                editedProfile?.id?.let {
                    viewModel.profileToUpdate.value =
                        Pair(
                            it, userProfileForCreation
                        )
                } ?: run {
                    viewModel.profileToCreate.value = userProfileForCreation
                }
            }
        }
    }
}
