/*
 * View contract through which a presenter shows and hides refresh progress.
 */
package com.brivilor.living.jm.search.tab

import com.app.lib_common.base.IBaseView

interface ISearchAllTabView : IBaseView {

    fun startRefresh()

    fun stopRefresh()

}
