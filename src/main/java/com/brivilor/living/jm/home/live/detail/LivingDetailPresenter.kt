/*
 * Reuses BaseLivingPresenter unchanged, bound to ILivingDetailView.
 */
package com.brivilor.living.jm.home.live.detail

import com.brivilor.living.jm.home.live.base.BaseLivingPresenter

class LivingDetailPresenter : BaseLivingPresenter<ILivingDetailView>()
