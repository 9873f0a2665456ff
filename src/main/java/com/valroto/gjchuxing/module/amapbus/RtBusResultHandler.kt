/*
 * Routes a fetched RtBus: an error_code of "0" posts it to rtBusData and calls onSuccess, while
 * anything else, including null, sends return_code to callBackBusError.
 */
package com.valroto.gjchuxing.module.amapbus

import com.velnerel.timebus.data.net.response.rtbus.RtBus

class RtBusResultHandler(
    private val viewModel: BusAmapViewModel
) {
    operator fun invoke(res: RtBus?) {
        if (res?.error_code == "0") {

            viewModel.rtBusData.postValue(res!!)
            viewModel.callback?.onSuccess(res)

        } else {
            viewModel.callback?.callBackBusError(res?.return_code)
        }

    }
}
