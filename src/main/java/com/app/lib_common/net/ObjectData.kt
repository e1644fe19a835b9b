/*
 * Holds one nullable, mutable string item; equality compares that item.
 */
package com.app.lib_common.net

data class ObjectData(
    var item: String?
)
