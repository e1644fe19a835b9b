/*
 * Bottom-sheet style dialog that lets the user search a school list and either pick a school or
 * type a name, then passes that name to selectSuccess and closes. On every text change in the
 * search field, it filters the full list by substring, or shows the full list again when the field
 * is empty, and then updates the adapter keyword so that matches are highlighted. The full list
 * lives in mSchoolList and is filled by setSchoolData after construction. The adapter is built
 * over mSearchSchoolData, which is cleared before each new result set is added.
 */
package com.brivilor.living.jm.mine.edit_info

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.widget.ClearEditText
import com.app.lib_common.widget.CustomDecoration
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.common.DicBean
import com.blankj.utilcode.util.ToastUtils
import com.jakewharton.rxbinding2.widget.RxTextView

/**
 *搜索学校弹窗
 */
class SearchSchoolDialog(mContext: Context, val selectSuccess: (String) -> (Unit)) :
    Dialog(mContext) {
    private val mSearchSchoolData by lazy { ArrayList<DicBean>() }
    private val mSearchSchoolAdapter by lazy {
        SearchSchoolAdapter(mSearchSchoolData)
    }//搜索出的学校
    private val mSchoolList = ArrayList<DicBean>() //所有的学校列表

    /**
     * The window is given a transparent background, dimmed by half behind the dialog, pinned to
     * the bottom edge and stretched to full width.
     */
    init {
        setContentView(R.layout.dialog_search_school)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
        val lp = window!!.attributes
        lp.dimAmount = 0.5f  //黑暗度
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        setCancelable(true)

        val rcSearchSchool = findViewById<RecyclerView>(R.id.rcSearchSchool)
        rcSearchSchool.layoutManager = LinearLayoutManager(mContext)
        rcSearchSchool.addItemDecoration(
            CustomDecoration(
                mContext, LinearLayout.VERTICAL,
                R.drawable.divider_vertical_1dp_interval, 0
            )
        )
        rcSearchSchool.adapter = mSearchSchoolAdapter

        val etSearchSchool = findViewById<ClearEditText>(R.id.etSearchSchool)
        if (!etSearchSchool.text.isNullOrEmpty()) etSearchSchool.setSelection(etSearchSchool.text!!.length)

        initListener()

    }

    private fun initListener() {
        //编辑框输入监听
        val etSearchSchool = findViewById<ClearEditText>(R.id.etSearchSchool)

        // textChanges emits the current text as soon as it is subscribed, so the empty branch runs
        // at construction while mSchoolList is still empty; the rows appear once setSchoolData is
        // called.
        RxTextView.textChanges(etSearchSchool)
            .subscribe({
                Log.e("zp", "输入：" + it)
                if (it.isNotEmpty()) {
                    Log.e("zp", "输入的内容：" + it)
                    filterSchoolList(it.toString())
                    mSearchSchoolAdapter.keyword = it.toString()
                } else {
                    mSearchSchoolData.clear()
                    mSearchSchoolAdapter.addData(mSchoolList)
                    mSearchSchoolAdapter.keyword = ""
                }
            }, {
                Log.e("zp", "输入监听出错：" + it.message)
            })

        //确定
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        // Confirm accepts whatever is typed, so a name that is not in the list can be returned,
        // while an empty field only shows a toast.
        tvConfirm.setOnClickListener {
            val schoolName = findViewById<ClearEditText>(R.id.etSearchSchool).text.toString()
            if (schoolName.isNotEmpty()) {
                selectSuccess(schoolName)
                dismiss()
            } else {
                ToastUtils.showShort("请选择学校")
            }
        }

        //选择学校
        mSearchSchoolAdapter.setOnItemClickListener { _, _, position ->
            val item = mSearchSchoolData[position]
            // The position indexes mSearchSchoolData, the list the adapter was built over, so the
            // clicked row's remark is written into the field and passed to the callback before the
            // dialog closes.
            findViewById<ClearEditText>(R.id.etSearchSchool).setText(item.remark)
            selectSuccess(item.remark)
            dismiss()
        }
    }

    /**
     * The match is a plain case-sensitive substring test; for example, "North" keeps "North Lake"
     * but not "north bay", and no match leaves the list empty.
     */
    private fun filterSchoolList(keyword: String) {
        val newList = ArrayList<DicBean>()
        mSchoolList.forEach {
            if (it.remark.contains(keyword)) {
                newList.add(it)
            }
        }
        Log.e("zp","newList.size:"+newList.size)
        mSearchSchoolData.clear()
        mSearchSchoolAdapter.addData(newList)
    }

    fun setSchoolData(data: List<DicBean>) {
        mSchoolList.addAll(data)
        mSearchSchoolAdapter.addData(mSchoolList)
    }


}
