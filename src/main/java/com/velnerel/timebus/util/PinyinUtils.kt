package com.velnerel.timebus.util

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * A city name in lower-case pinyin without tones ("北京" gives "beijing"), the key the city lists
 * sort by and match a typed prefix against. A character with several readings takes its first one;
 * one with no reading (a letter, a digit) stays as it is.
 */
object PinyinUtils {
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    @JvmStatic
    fun getPinYin(name: String): String = name.map {
        PinyinHelper.toHanyuPinyinStringArray(it, format)?.firstOrNull() ?: it.toString()
    }.joinToString("")
}
