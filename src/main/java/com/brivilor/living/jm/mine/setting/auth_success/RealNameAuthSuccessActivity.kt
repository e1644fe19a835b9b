/*
 * Shows the signed-in user's real-name verification result. initView reads the user stored by
 * UserSPUtils once, masks the name and ID number with asterisks, and puts them in two text views.
 * If no user is stored, both views keep their layout text.
 */
package com.brivilor.living.jm.mine.setting.auth_success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.app.lib_common.base.BaseActivity
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.user.UserBean
import com.brivilor.living.jm.utils.sp.UserSPUtils

class RealNameAuthSuccessActivity : BaseActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarAttr("实名认证")
        setRealNameAuthResult()
    }

    /**
     * 显示实名认证结果
     */
    private fun setRealNameAuthResult() {
        val userInfoBean: UserBean? = UserSPUtils.getUserInfoBean()
        // aaC003 feeds the masked name and aaC002 the masked ID number. A null field leaves an
        // empty value after the label.
        userInfoBean?.let {
            findViewById<TextView>(R.id.tvRealName).text = "真实姓名：${getNameInfo(userInfoBean.aaC003)}"
            findViewById<TextView>(R.id.tvIdCardNum).text = "身份证号：${getIdCard(userInfoBean.aaC002)}"
        }

    }

    /**
     * Keeps the first character and replaces each later one with "*", so "ABC" becomes "A**". A
     * one-character name is shown unchanged, and null or empty input gives "".
     */
    private fun getNameInfo(name: String?): String {
        if(name != null){
            val stringBuilder = StringBuilder()
            for((index, value) in name.withIndex()){
                if(index == 0){
                    stringBuilder.append(value)
                }else {
                    stringBuilder.append("*")
                }
            }
            return stringBuilder.toString()
        }
        return ""
    }

    /**
     * Keeps the first and last characters and stars the rest, so "12345" becomes "1***5". With one
     * character both checks hit index 0, so it is shown as is, and null gives "".
     */
    private fun getIdCard(idNum: String?): String{
        if(idNum != null){
            val length = idNum.length
            val stringBuilder = StringBuilder()
            for((index, value) in idNum.withIndex()){
                if(index == 0 || index == length - 1){
                    stringBuilder.append(value)
                }else {
                    stringBuilder.append("*")
                }
            }
            return stringBuilder.toString()
        }
        return ""
    }

    override fun setLayoutId(): Int = R.layout.activity_real_name_auth_success

    companion object {
        fun start(context: Context) =
            context.startActivity(Intent(context, RealNameAuthSuccessActivity::class.java))
    }
}
