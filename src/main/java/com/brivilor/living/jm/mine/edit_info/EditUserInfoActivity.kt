/*
 * Shows and edits the current user's profile. mUserInfo is filled in setUserInfo from the bean
 * stored in UserSPUtils, and the same method writes its fields into the views. Each row click
 * opens a dialog whose callback updates both the row text and the matching mUserInfo field.
 * Tapping "保存" passes mUserInfo to the presenter's editUserInfo, and updateUserInfoSuccess then
 * toasts and closes the screen. Until setUserInfo finds a stored bean, mUserInfo stays null, so
 * every edit callback and the save tap change only the views or do nothing.
 */
package com.brivilor.living.jm.mine.edit_info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.widget.ItemTextView
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.AbsSelectFileActivity
import com.brivilor.living.jm.common.dialog.BottomInputDialog
import com.brivilor.living.jm.common.select_dic.BottomSelectDicDialog
import com.brivilor.living.jm.common.select_major.MajorSelectDialog
import com.brivilor.living.jm.entity.common.DicBean
import com.brivilor.living.jm.entity.event.EditMoreEvent
import com.brivilor.living.jm.entity.user.UserBean
import com.brivilor.living.jm.mine.edit_info.more.EditMoreActivity
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import android.widget.TextView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 编辑个人信息
 */
class EditUserInfoActivity : AbsSelectFileActivity<EditUserInfoPresenter>(), IEditUserInfoView {
    /**
     * Replaced on every showInputDialog call, so this field only holds the most recently opened
     * input dialog.
     */
    private var inputDialog: BottomInputDialog? = null

    /**
     * 文化程度选择
     */
    private var mSelectEducationDialog: BottomSelectDicDialog? = null

    /**
     * Created on first use and then reused, so a selection made earlier stays in the same dialog
     * instance.
     */
    private var mSelectIndustryDialog: MajorSelectDialog? = null

    /**
     * 毕业院校选择
     */
    private var mSelectSchoolDialog: SearchSchoolDialog? = null

    /**
     * All edit callbacks use safe calls on this field, so changes made before it is loaded are not
     * kept.
     */
    var mUserInfo: UserBean? = null
    /**
     * Lazy and returned from createPresenter, so the base class and this class call the same
     * presenter object.
     */
    private val mPresenter: EditUserInfoPresenter by lazy { EditUserInfoPresenter() }

    override fun createPresenter(): EditUserInfoPresenter {
        return mPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleAndRightText("编辑资料", "保存")
        titleBarView?.tvRight?.setTextColor(
                ContextCompat.getColor(this, com.brivilor.living.jm.R.color.color_FFA01C)
        )
        initListener()
        // Starts loading. The profile itself is shown from the setUserInfo callback.
        mPresenter.getUserInfo()
    }

    override fun setLayoutId() = R.layout.activity_edit_user_info

    private fun initListener() {
        // The status view's retry repeats the same load request.
        statusView?.setOnRetryClickListener {
            mPresenter.getUserInfo()
        }
        findViewById<ImageFilterView>(R.id.ivRegisterPic).setOnClickListener {
            showSelectUploadImgDialog(false)
        }
        findViewById<ItemTextView>(R.id.itemEducation).setOnClickListener {
            showSelectEducationDialog()
        }
        findViewById<ItemTextView>(R.id.itemSchool).setOnClickListener {
            // The school list is requested first, and the dialog opens in showSelectSchoolDialog
            // once the data arrives.
            mPresenter.getSchoolList()
        }
        findViewById<ItemTextView>(R.id.itemMajor).setOnClickListener {
            showSelectMajorDialog()
        }
        findViewById<ItemTextView>(R.id.itemMore).setOnClickListener {
            mUserInfo?.let {
                EditMoreActivity.start(this, it)
            }
        }
        // Matches itemStrings by index, so both lists must keep the same order. For example, index
        // 1 pairs "QQ" with itemQQ.
        val displayTypeList = arrayListOf("phone", "QQ", "Wechat", "Email")
        val itemStrings = arrayOf<ItemTextView>(
                findViewById(R.id.itemPhone), findViewById(R.id.itemQQ),
                findViewById(R.id.itemWx), findViewById(R.id.itemEmail)
        )

        itemStrings.forEachIndexed { index, itemTextView ->
            itemTextView.setOnClickListener {
                // The field to update is chosen by matching this left label against fixed strings.
                // A label that matches none of them still changes the row text but leaves
                // mUserInfo unchanged.
                val title = itemTextView.tvLeft.text.toString()
                showInputDialog(
                        displayTypeList[index],
                        itemTextView.tvRight.text.toString(),
                        title
                ) {
                    itemTextView.tvRight.text = it
                    when (title) {
                        "电子邮箱" -> {
                            mUserInfo?.aaE159 = it
                        }
                        "微信号码" -> {
                            mUserInfo?.acC20V = it
                        }
                        "QQ号码" -> {
                            mUserInfo?.aaE393 = it
                        }
                        "手机号码" -> {
                            mUserInfo?.aaC067  = it
                        }
                    }
                }
            }
        }

        titleBarView?.tvRight?.setOnClickListener {
            // Saving sends the whole edited bean, and a tap does nothing while it is null.
            mUserInfo?.let { it1 ->
                mPresenter.editUserInfo(it1)
            }

        }
    }

    private fun showSelectEducationDialog() {
        // The listener is attached only when the dialog is first created. "AAC011" is passed
        // unchanged to newInstance.
        if (mSelectEducationDialog == null) {
            mSelectEducationDialog = BottomSelectDicDialog.newInstance("AAC011")
            mSelectEducationDialog?.setOnItemClickListener {
                findViewById<ItemTextView>(R.id.itemEducation).setRightText(it.remark)
                mUserInfo?.aaC011 = it.id
                mUserInfo?.aaC011REMARK = it.remark
            }
        }
        showDialog(mSelectEducationDialog!!)
    }

    override fun showSelectSchoolDialog(data: List<DicBean>) {
        if (mSelectSchoolDialog == null) {
            // The school data is set only at creation, so list data from later getSchoolList
            // results is not passed to the existing dialog.
            mSelectSchoolDialog = SearchSchoolDialog(this) {
                findViewById<ItemTextView>(R.id.itemSchool).setRightText(it)
                mUserInfo?.aaC180 = it
            }
            mSelectSchoolDialog?.setSchoolData(data)
        }
        // The isShowing check keeps an already visible dialog from being shown a second time.
        if (!mSelectSchoolDialog!!.isShowing) {
            mSelectSchoolDialog!!.show()
        }
    }

    private fun showSelectMajorDialog() {
        if (mSelectIndustryDialog == null) {
            mSelectIndustryDialog = MajorSelectDialog.newInstance("select_major")
            mSelectIndustryDialog?.setOnLabelSelectConfirmListener {
                // A null remark shows as empty text, but the null value itself is stored in
                // aaC183REMARK.
                findViewById<ItemTextView>(R.id.itemMajor).setRightText(it.remark?:"")
                mUserInfo?.aaC183 = it.id
                mUserInfo?.aaC183REMARK = it.remark
            }
        }
        showDialog(mSelectIndustryDialog!!)
    }

    private fun showInputDialog(
            type: String,
            oldContent: String,
            title: String,
            confirmClick: (String) -> Unit
    ) {
        // A new dialog is built on each call. The old content and the title are set before it is
        // shown.
        inputDialog = BottomInputDialog(this, null, { confirmClick(it) }, type)
        inputDialog?.setOldContent(oldContent)
        inputDialog?.setTitle(title)
        if (!inputDialog!!.isShowing) {
            inputDialog!!.show()
        }
    }

    private fun showDialog(targetDialog: DialogFragment) {
        // On first use, showNow adds the fragment at once under the shared "dialog" tag. After
        // that, only its existing Dialog is shown again.
        if (!targetDialog.isAdded) {
            targetDialog.showNow(supportFragmentManager, "dialog")
        } else {
            targetDialog.dialog?.show()
        }
    }

    override fun setUserInfo() {
        // Reads the stored bean instead of taking one as a parameter. If none is stored, the
        // screen and mUserInfo stay as they are.
        val userBean = UserSPUtils.getUserInfoBean()
        userBean?.let {
            mUserInfo = it
            // A null or empty upK002 shows the placeholder. Any other value is converted to an
            // image path by ImagePathUtils and loaded with Glide.
            if (it.upK002 == null) {
                findViewById<ImageFilterView>(R.id.ivRegisterPic)
                        .setImageResource(R.drawable.img_id_num_placeholder)
            } else {
                if (it.upK002!!.isNotEmpty()) {
                    GlideUtils.loadImage(
                            this,
                            ImagePathUtils.getUserRegisterCardImg(it.upK002!!),
                            findViewById(R.id.ivRegisterPic)
                    )
                } else {
                    findViewById<ImageFilterView>(R.id.ivRegisterPic)
                            .setImageResource(R.drawable.img_id_num_placeholder)
                }
            }

            findViewById<TextView>(R.id.tvUserName).text = it.aaC003 ?: ""
            // The " | " separator is added only when aaC006 is non-null. With both values null the
            // text is a single space.
            findViewById<TextView>(R.id.tvSexAndBirthday).text =
                    "${it.aaC004REMARK ?: ""} ${if (it.aaC006 != null) "| ${it.aaC006}" else ""}"
            //rightText
            findViewById<ItemTextView>(R.id.itemEducation).setRightText(it.aaC011REMARK ?: "")
            findViewById<ItemTextView>(R.id.itemSchool).setRightText(it.aaC180 ?: "")
            findViewById<ItemTextView>(R.id.itemMajor).setRightText(it.aaC183REMARK ?: "")
            findViewById<ItemTextView>(R.id.itemPhone).setRightText(it.aaC067 ?: "")
            findViewById<ItemTextView>(R.id.itemQQ).setRightText(it.aaE393 ?: "")
            findViewById<ItemTextView>(R.id.itemWx).setRightText(it.acC20V ?: "")
            findViewById<ItemTextView>(R.id.itemEmail).setRightText(it.aaE159 ?: "")

        }
    }

    override fun updateUserInfoSuccess() {
        // The screen closes right after the toast, so the user returns to the previous screen.
        showToast("保存成功")
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun getMoreEditInfo(event: EditMoreEvent) {
        // Replaces the whole reference, so the next edits and the next save apply to the object
        // carried by the event.
        mUserInfo = event.params
    }

    override fun selectImageSuccess(localPath: String) {
        // The local image is shown only from the upload callback. The value ucF054 returned by the
        // upload is stored in upK002, and that is what the save sends.
        mPresenter.uploadFile("04", localPath, {
            GlideUtils.loadImage(this, localPath, findViewById(R.id.ivRegisterPic))
            mUserInfo?.upK002 = it.ucF054
        }, true)
    }

    companion object {
        fun start(context: Context) {
            // Takes no extras, because the profile is read from stored preferences rather than
            // passed in.
            val intent = Intent(context, EditUserInfoActivity::class.java)
            context.startActivity(intent)
        }
    }
}
