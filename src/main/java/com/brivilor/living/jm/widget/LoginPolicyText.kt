/*
 * Inflates a policy consent row into itself and has each of the two policy links open
 * UserPolicyActivity with its own key. Callers can ask whether the consent checkbox is ticked.
 */
package com.brivilor.living.jm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.brivilor.living.jm.R
import com.brivilor.living.jm.mine.user_policy.UserPolicyActivity

class LoginPolicyText : LinearLayout {

    constructor(context: Context) : super(context)
    /**
     * Only this attribute constructor runs init, so tvTip and cbSelectPolicy are set only when the
     * view is built from XML through it.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    lateinit var tvTip: TextView
    private lateinit var cbSelectPolicy: CheckBox
    private fun init() {
        // Passing this as root attaches the inflated layout directly to this LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_login_policy, this)
        tvTip = view.findViewById(R.id.tvTip)
        val tvPolicy = view.findViewById<TextView>(R.id.tvPolicy)
        tvPolicy.setOnClickListener {
            UserPolicyActivity.start(context,"USER_POLICY_TEXT")
        }
        val tvPrivate = view.findViewById<TextView>(R.id.tvPrivate)
        tvPrivate.setOnClickListener {
            UserPolicyActivity.start(context,"USER_PRIVATE_TEXT")
        }
        cbSelectPolicy = view.findViewById(R.id.cbSelectPolicy)
    }

    fun getCheckedStatus(): Boolean {
        return cbSelectPolicy.isChecked
    }
}
