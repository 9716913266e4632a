/*
 * Mutable chapter record. ReadActivity sets action and position before asking for a chapter, then
 * reads them from the answered chapter to place its pages.
 */
package com.mhqf.comic.read.model.bean

/**
 * A chapter of a book (work_id). status 0 is free; is_buy 1 means the reader owns it. action and
 * position are the reader's own: where the chapter's pages go and which page is shown.
 */
class Chapter {
    var chapter_id: Int? = null
    var work_id: Int? = null
    var title: String? = null
    var status: Int? = null
    var is_buy: Int? = null
    var price: Int? = null
    var content: String? = null
    var action: Int = 0
    var position: Int = 0
}
