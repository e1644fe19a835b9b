/*
 * View contract for the dictionary dialog: tile options, wheel options and load failure.
 */
package com.brivilor.living.jm.common.select_dic

import com.app.lib_common.base.IBaseView

interface IBottomSelectDicView : IBaseView {

    fun setDicTileOptions(data: List<String>)

    fun setDicWheelOptions(data: List<String>)

    fun loadDataFail()
}
