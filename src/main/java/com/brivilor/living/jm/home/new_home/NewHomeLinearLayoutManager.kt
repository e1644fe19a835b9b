package com.brivilor.living.jm.home.new_home

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Adds no behaviour; keeps LinearLayoutManager's default vertical layout.
 */
class NewHomeLinearLayoutManager(val context: Context) : LinearLayoutManager(context) {

}
