package com.app.lib_common.base

import android.app.Application

/**
 * Application基类，应用的Application继承它
 */
open class BaseApplication : Application()
