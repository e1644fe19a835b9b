/*
 * Empty presenter that only binds BasePresenter to the user-operation view contract.
 */
package com.brivilor.living.jm.mine.user_operation

import com.app.lib_common.base.BasePresenter

class UserOperationPresenter :BasePresenter<IUserOperationView>(){

}
