package com.valroto.gjchuxing.module.metro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The app-wide state that MyApplication holds for the whole run: the city picked in the city list,
 * which the metro screen shows.
 */
class AppViewModel : ViewModel() {
    val city = MutableLiveData<String>()
}
