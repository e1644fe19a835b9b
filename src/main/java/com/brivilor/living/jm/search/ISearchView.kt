/*
 * Empty view contract for the search screen, extending IBaseView and adding no methods.
 */
package com.brivilor.living.jm.search

import com.app.lib_common.base.IBaseView

interface ISearchView : IBaseView {

}
