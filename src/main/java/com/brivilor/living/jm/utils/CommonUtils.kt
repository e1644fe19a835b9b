/*
 * Stateless helpers for account input and display: MD5 password hashing, phone masking and format
 * checks, a password rule, grabbing a video frame, emoji detection and compact count formatting.
 * Each method works only on its arguments, and the emoji check calls the private range test once
 * per position.
 */
package com.brivilor.living.jm.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.RegexUtils

import java.io.IOException
import java.util.Locale

object CommonUtils {

    /**
     * Returns the MD5 digest as upper-case hex; Locale.ROOT keeps the case change the same
     * whatever the device locale is.
     */
    fun getEncryptPwd(pwd: String): String {
        return EncryptUtils.encryptMD5ToString(pwd).uppercase(Locale.ROOT)
    }

    /**
     * 手机号隐藏，第4到7位显示为*
     */
    fun phoneHide(phone: String): String {
        val stringBuilder = StringBuilder()
        // An empty phone, or one of six characters or fewer, skips the loop and gives an empty
        // string; "13812345678" becomes "138****5678".
        if (!TextUtils.isEmpty(phone) && phone.length > 6) {
            for (i in phone.indices) {
                val c = phone[i]
                if (i in 3..6) {
                    stringBuilder.append('*')
                } else {
                    stringBuilder.append(c)
                }
            }
        }
        return stringBuilder.toString()
    }


    /**
     * 校验手机号是否合规
     */
    fun regexPhone(inputPhone: String): Boolean {
        return RegexUtils.isMobileExact(inputPhone)
    }


    /**
     * 密码验证6-16位，须同时包含数字和字母
     */
    fun validatePass(pass: String): Boolean {
        // The two lookaheads reject strings made only of digits or only of letters, then 6 to 16
        // ASCII letters or digits must fill the whole string: "abc123" passes, while "123456" and
        // "abc12" fail.
        return !TextUtils.isEmpty(pass) && Regex("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{6,16}\$").matches(
            pass
        )
    }

    /**
     * 获取网络视频截图
     */
    @Throws(IOException::class)
    fun getVideoThumb(path: String): Bitmap? {
        val media = MediaMetadataRetriever()
        return try {
            media.setDataSource(path)
            // Any failure to open the source or read a frame is caught, so callers get null
            // instead of an exception; finally releases the retriever on both paths.
            media.frameAtTime
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            media.release()
        }
    }

    private const val TAG: String = "CommonUtils"

    fun containsEmoji(source: String): Boolean {
        val length = source.length
        Log.e(TAG, "length:$length")
        // An empty string never enters the loop and returns false; otherwise the first position
        // whose code point passes isEmoji returns true at once.
        if (length > 0) {
            var i = 0
            while (true) {
                val codePointAt = source.codePointAt(i)
                if (isEmoji(codePointAt)) {
                    return true
                }
                i += 1
                if (i >= length) {
                    break
                }
            }
        }
        return false
    }

    private fun isEmoji(codePoint: Int): Boolean {
        Log.e(TAG, "codePoint:$codePoint")
        return codePoint in 0x1F601..0x1F64F || codePoint in 0x2702..0x27B0 || codePoint in 0x1F680..0x1F6C0 || codePoint == 0x24C2 || codePoint in 0x1F170..0x1F251 || when (codePoint) {
            0xA9, 0xAE, 0x203C, 0x2049, 0x20E3,
            0x2320E3, 0x3020E3, 0x3120E3, 0x3220E3, 0x3320E3, 0x3420E3,
            0x3520E3, 0x3620E3, 0x3720E3, 0x3820E3, 0x3920E3 -> true
            else -> codePoint in 0x2122..0x21AA
        } || codePoint in 0x231A..0x23F3 || codePoint in 0x25AA..0x25FE || codePoint in 0x2600..0x26FD ||
                codePoint in 0x2934..0x2935 || codePoint in 0x2B05..0x2B55 ||
                codePoint == 0x3030 || codePoint == 0x303D || codePoint == 0x3297 || codePoint == 0x3299 ||
                codePoint == 0x1F004 || codePoint == 0x1F0CF ||
                codePoint in 0x1F300..0x1F5FF || codePoint in 0x1F600..0x1F636 ||
                codePoint in 0x1F681..0x1F6C5 || codePoint in 0x1F30D..0x1F567
    }

    /**
     * 将传入数值转化为带w的
     */
    fun getFormatNum(num: Int): String? {
        // Zero and negative numbers fall through to null; above 9999 the value is shown in tens of
        // thousands with one decimal, so 12345 becomes "1.2w".
        if (num in 1..9999) {
            return num.toString()
        } else if (num > 9999) {
            return NumberUtils.format(num.toFloat() / 10000, 1) + "w"
        }
        return null
    }
}
