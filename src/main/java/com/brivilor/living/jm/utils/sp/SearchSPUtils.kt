/*
 * Keeps search history as one comma-joined string in the "search" preferences file, newest first.
 * Every read splits the string and drops empty pieces, and every write rebuilds the whole string
 * with a comma after each item.
 */
package com.brivilor.living.jm.utils.sp

import com.blankj.utilcode.util.SPUtils

object SearchSPUtils {
    private const val searchHistoryList = "searchHistoryList"

    private fun getSearchSP(): SPUtils {
        return SPUtils.getInstance("search")
    }

    fun getSearchHistoryList(): MutableList<String> {
        // Splitting "a,b," gives "a", "b" and "", and the filter drops the trailing empty piece;
        // an unset key yields an empty list.
        return getSearchSP().getString(searchHistoryList, "").split(",").filter {
            it != ""
        }.toMutableList()
    }

    fun saveSearchHistoryData(keyword: String) {
        val sp = getSearchHistoryList()
        if (sp.isNotEmpty()) {
            // Removing earlier copies and then inserting at index 0 moves a repeated keyword to
            // the front instead of duplicating it.
            val result = sp.filter {
                it != keyword
            }.toMutableList()
            result.add(0, keyword)
            // The list holds at most 100 entries; the 101st insert drops the last, oldest one.
            if (result.size > 100) {
                result.removeAt(result.size - 1)
            }
            val str = StringBuilder()
            for (item in result) {
                str.append("$item,")
            }
            getSearchSP().put(searchHistoryList, str.toString())
        } else {
            getSearchSP().put(searchHistoryList, "$keyword,")
        }
    }

    fun removeSearchHistoryData(keyword: String) {
        val result = getSearchHistoryList()
        // Removes only the first match, and writing an empty list stores an empty string.
        result.remove(keyword)
        val str = StringBuilder()
        for (item in result) {
            str.append("$item,")
        }
        getSearchSP().put(searchHistoryList, str.toString())
    }

    fun removeAllSearchHistory() {
        getSearchSP().remove(searchHistoryList)
    }

    fun getSearchHistory(): MutableList<String> {
        val result = getSearchHistoryList()
        if (result.size == 1 && result[0] == "") {
            result.clear()
        }
        return result
    }
}
