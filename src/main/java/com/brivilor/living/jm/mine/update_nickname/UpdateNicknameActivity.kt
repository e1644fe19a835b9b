/*
 * Screen for editing the user's nickname: it prefills the stored value, shows a live character
 * count, and checks the input when the title bar's right text is tapped before passing it to
 * UpdateNicknamePresenter. The presenter reports back through updateNicknameSuccess, which shows a
 * toast and closes the screen.
 */
package com.brivilor.living.jm.mine.update_nickname

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.app.lib_common.base.BaseMvpActivity
import com.brivilor.living.jm.R
import com.brivilor.living.jm.utils.CommonUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import kotlinx.android.synthetic.main.activity_update_nickname.*

class UpdateNicknameActivity : BaseMvpActivity<UpdateNicknamePresenter>(), IUpdateNicknameView{
    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context, UpdateNicknameActivity::class.java))
        }
    }
    // Lazy, so createPresenter and the save click both use this one presenter instance.
    private val mPresenter by lazy { UpdateNicknamePresenter() }
    override fun createPresenter(): UpdateNicknamePresenter {
        return mPresenter
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_update_nickname
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleAndRightText("昵称","保存")
        titleBarView?.tvRight?.setTextColor(ContextCompat.getColor(this, R.color.color_FFA01C))
        // Leaves the field empty when no user info is stored or aaC186 is null.
        etNickname.setText(UserSPUtils.getUserInfoBean()?.aaC186?: "")
        KeyboardUtils.showSoftInput(etNickname)
        initListener()
    }

    private fun initListener() {
        RxTextView.textChanges(etNickname).subscribe{
            // The counter shows the raw length, so "abc" gives 3; color_999999 is used only at
            // length 0, and color_FFA01C otherwise.
            it.length.let { len ->
                tvCurrentWordNum.text = "$len"
                tvCurrentWordNum.setTextColor(ContextCompat.getColor(this@UpdateNicknameActivity,
                    if (len == 0) R.color.color_999999 else R.color.color_FFA01C))
            }
        }
        titleBarView?.tvRight?.setOnClickListener{
            val nickname = etNickname.text.toString()
            // Empty input and input with emoji each stop here with a toast, before the keyboard is
            // hidden or any request is sent.
            if (nickname.isEmpty()){
                showToast("请输入昵称")
                return@setOnClickListener
            }
            if (CommonUtils.containsEmoji(nickname)){
                showToast("不能包含表情符")
                return@setOnClickListener
            }
            KeyboardUtils.hideSoftInput(this@UpdateNicknameActivity)
            mPresenter.saveNickname(nickname)
        }
    }

    override fun updateNicknameSuccess() {
        showToast("修改成功")
        finish()
    }
}
