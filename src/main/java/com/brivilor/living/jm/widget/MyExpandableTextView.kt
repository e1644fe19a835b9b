/*
 * Subclasses the library's ExpandableTextView without changing its behaviour, forwarding the three
 * standard view constructors to it.
 */
package com.brivilor.living.jm.widget

import android.content.Context
import android.util.AttributeSet

import com.ctetin.expandabletextviewlibrary.ExpandableTextView

class MyExpandableTextView : ExpandableTextView {

    private var mContractString: String = ""

    constructor(context:Context): super(context)
    /**
     * The attribute constructors let the view be inflated from XML layouts.
     */
    constructor(context:Context,attributeSet: AttributeSet):super(context,attributeSet)
    constructor(context:Context,attributeSet:AttributeSet,defStyleAttr:Int):super(context,attributeSet,defStyleAttr)
}
