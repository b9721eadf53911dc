package be.pellatix.lfvp.login.presentation.qr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.webkit.internal.WebMessagePortImpl
import com.google.android.gms.ads.internal.zzs
import com.google.android.gms.cast.zzt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class QrLoginViewModel(
    private val deviceTokenDataSource: zzs,
    private val clientId: String,
    private val viewStateMaker: WebMessagePortImpl,
    private val checkDeviceCodeInteractor: zzt,
    private val oidcTokenHandler: zzs
) : ViewModel() {

    private var pollTokenJob: Job? = null
    private val _viewState = MutableStateFlow<QrLoginViewState>(QrLoginViewState.Loading)
    val viewState = _viewState

    /**
     * With no replay, an action emitted while nothing collects is lost; later subscribers only see
     * actions emitted after they start collecting.
     */
    private val _action = MutableSharedFlow<QrLoginAction>()
    val action = _action

    fun refresh() {
        loadCode()
    }

    private fun loadCode() {
        viewModelScope.launch {
            // Each refresh puts the screen back into Loading, even when a code is already shown.
            _viewState.value = QrLoginViewState.Loading
        }
    }
}
