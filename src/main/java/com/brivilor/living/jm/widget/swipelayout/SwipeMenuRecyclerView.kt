package com.brivilor.living.jm.widget.swipelayout

/**
 * Log tag for this file; 20 characters, within Android's 23-character tag limit.
 */
private const val TAG = "SwipeMenuRecyclerView"
