/*
 * Mutable book record. ReadActivity passes it to the cover page and to buy pages.
 */
package com.mhqf.comic.read.model.bean

class Book {
    var id: Int = 0
    var title: String? = null
    var author: String? = null
    var copyright: String? = null
    var vThumb: String? = null
    var desc: String? = null
}
