/*
 * Presenter for SearchActivity; it inherits everything from CommonRequestPresenter and adds
 * nothing.
 */
package com.brivilor.living.jm.search

import com.brivilor.living.jm.base.CommonRequestPresenter

class SearchPresenter : CommonRequestPresenter<ISearchView>() {

}
