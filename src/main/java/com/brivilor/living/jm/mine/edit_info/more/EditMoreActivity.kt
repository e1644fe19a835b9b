/*
 * Lets the user edit four fields of a user record (political status, household area, current area
 * and current detailed address) and hands the edited record back when the screen closes. The
 * record arrives as a serialized intent extra and is shown in the rows by setUserInfo. Each row
 * click opens a dialog whose callback updates both the row's text and the record. onDestroy then
 * posts the record on EventBus, which is the only way the edits leave this screen.
 */
package com.brivilor.living.jm.mine.edit_info.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.app.lib_common.base.BaseActivity
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.dialog.BottomInputDialog
import com.brivilor.living.jm.common.select_area.SelectAreaDialog
import com.brivilor.living.jm.common.select_dic.BottomSelectDicDialog
import com.brivilor.living.jm.entity.event.EditMoreEvent
import com.brivilor.living.jm.entity.user.UserBean
import kotlinx.android.synthetic.main.activity_edit_more.*
import org.greenrobot.eventbus.EventBus

class EditMoreActivity : BaseActivity(){

    companion object {

        const val EDIT_USER_PARAMS = "EDIT_USER_PARAMS"

        /**
         * UserBean must be Serializable, because initView reads it back with getSerializableExtra
         * under the same key.
         */
        fun start(context: Context, params: UserBean) {
            context.startActivity(Intent(context, EditMoreActivity::class.java).apply {
                putExtra(EDIT_USER_PARAMS, params)
            })
        }
    }

    /**
     * Stays null if the extra is missing or is not a UserBean; rows then change on screen only,
     * and onDestroy posts nothing.
     */
    private var mEditParams: UserBean? = null

    private var mSelectPoliticsStatusDialog: BottomSelectDicDialog? = null
    private var selectNowAreaDialog: SelectAreaDialog? = null
    private var selectHouseholdAreaDialog: SelectAreaDialog? = null
    private var inputDialog: BottomInputDialog? = null

    override fun setLayoutId(): Int = R.layout.activity_edit_more

    override fun initView(savedInstanceState: Bundle?) {
        mEditParams = intent.getSerializableExtra(EDIT_USER_PARAMS) as? UserBean
        setTitleBarAttr("")
        initListener()
        setUserInfo()
    }

    private fun initListener() {
        itemPolitics.setOnClickListener {
            showSelectPoliticsStatusDialog()
        }

        itemHousehold.setOnClickListener {
            showSelectHouseholdAreaDialog()
        }

        itemNowAddress.setOnClickListener {
            showSelectNowAreaDialog()
        }

        itemNowDetailAddress.setOnClickListener {
            showInputNowDetailDialog()
        }

    }

    /**
     * Null remarks show as an empty right-hand text instead of "null".
     */
    private fun setUserInfo() {
        mEditParams?.apply {
            itemPolitics.setRightText(aaC024REMARK?:"")
            itemHousehold.setRightText(aaB301REMARK?:"")
            itemNowAddress.setRightText(aaB301_1REMARK?:"")
            itemNowDetailAddress.setRightText(aaC046?:"")
        }
    }

    private fun showSelectPoliticsStatusDialog() {
        // The dialog and its listener are created only on the first click, so later clicks reuse
        // one instance instead of stacking listeners.
        if (mSelectPoliticsStatusDialog == null) {
            mSelectPoliticsStatusDialog = BottomSelectDicDialog.newInstance("AAC024", "dialog_wheel")
            mSelectPoliticsStatusDialog?.setOnItemClickListener {

                itemPolitics.setRightText(it.remark)
                mEditParams?.apply {
                    // Both the id and the display remark are stored, so the record and the row
                    // text stay in step.
                    aaC024 = it.id
                    aaC024REMARK = it.remark
                }
            }
        }
        showDialog(mSelectPoliticsStatusDialog!!)
    }

    private fun showSelectNowAreaDialog() {
        if (selectNowAreaDialog == null) {
            selectNowAreaDialog = SelectAreaDialog.newInstance()

            selectNowAreaDialog?.setOnConfirmClickListener {

                val name = it.run {

                    // The area level is optional: province "A" and city "B" with no area give
                    // "A-B", and adding area "C" gives "A-B-C".
                    val areaStr = areaBean?.run { "-$remark" }

                    provinceBean.remark + "-" + cityBean.remark + (areaStr?:"")
                }

                // Most specific level that was selected
                val id = it.run {
                    this.areaBean?.id ?: this.cityBean?.id ?: this.provinceBean?.id
                }


                itemNowAddress.setRightText(name)
                mEditParams?.apply {
                    // Both the id and the name come from the same confirmed selection.
                    aaB301_1 = id
                    aaB301_1REMARK = name
                }

            }
        }

        showDialog(selectNowAreaDialog!!)
    }

    /**
     * Works like showSelectNowAreaDialog but writes the household fields aaB301 and aaB301REMARK.
     */
    private fun showSelectHouseholdAreaDialog() {

        if (selectHouseholdAreaDialog == null) {
            selectHouseholdAreaDialog = SelectAreaDialog.newInstance()

            selectHouseholdAreaDialog?.setOnConfirmClickListener {

                val name = it.run {
                    val areaStr = areaBean?.run { "-$remark" }
                    provinceBean.remark + "-" + cityBean.remark + (areaStr?:"")
                }

                // Most specific level that was selected
                val id = it.run {
                    this.areaBean?.id ?: this.cityBean?.id ?: this.provinceBean?.id
                }

                itemHousehold.setRightText(name)
                mEditParams?.apply {
                    aaB301 = id
                    aaB301REMARK = name
                }

            }
        }

        showDialog(selectHouseholdAreaDialog!!)
    }

    private fun showInputNowDetailDialog() {
        // Unlike the other dialogs, a new input dialog is built on every click; the confirm
        // callback writes to both the row and aaC046.
        inputDialog = BottomInputDialog(this, type = "now_address", onConfirm = {
            itemNowDetailAddress.setRightText(it)
            mEditParams?.aaC046 = it
        })
        // Pre-fills the dialog with the text the row currently shows.
        inputDialog?.setOldContent(itemNowDetailAddress.tvRight.text.toString())
        inputDialog?.setTitle("现住详细地址")
        inputDialog?.show()
    }

    private fun showDialog(targetDialog: DialogFragment) {

        // Calling showNow again on a fragment that is already added would throw, so an added
        // fragment just re-shows its existing Dialog.
        if (!targetDialog.isAdded) {
            targetDialog.showNow(supportFragmentManager, "dialog")
        } else {
            targetDialog.dialog?.show()
        }
    }

    override fun onDestroy() {
        // Hand the edited values back to the caller
        mEditParams?.let {
            // Posted on every destroy, whether or not any field changed, so listeners always
            // receive the current record.
            EventBus.getDefault().post(EditMoreEvent(it))
        }
        super.onDestroy()
    }


}
