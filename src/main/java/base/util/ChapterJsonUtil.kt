/*
 * Turns a chapter into JSON with Gson, which reads the chapter's fields by reflection.
 */
package base.util

import com.google.gson.Gson
import com.mhqf.comic.read.model.bean.Chapter

object ChapterJsonUtil {
    /**
     * The chapter as the JSON the chapter cache stores.
     */
    @JvmStatic
    fun toJson(chapter: Chapter): String? = Gson().toJson(chapter)
}
