/*
 * Marker view contract for the user-operation screen; it declares nothing beyond IBaseView.
 */
package com.brivilor.living.jm.mine.user_operation

import com.app.lib_common.base.IBaseView

interface IUserOperationView :IBaseView
