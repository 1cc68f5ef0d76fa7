/*
 * Shortens a string longer than 18 characters to its text before the first space, with dashes
 * replaced by dots; shorter strings and null return unchanged.
 */
package com.valvodex.yszp.util

class StrUtil {
    companion object {
        fun converTime(`in`: String?): String? {
            var res: String? = null
            if (`in` != null) {
                res = if (`in`.length > 18) {
                    `in`.split(" ").toTypedArray()[0].replace("-", ".")
                } else `in`
            }
            return res
        }
    }
}
