/*
 * View-type codes used by BottomJobListAdapter: companies 0, jobs 1.
 */
@file:JvmName("BottomJobListAdapterKt")

package com.brivilor.living.jm.home.bottom_dialog

const val item_type_company = 0

const val item_type_job = 1
