/*
 * A server-offered popup. book_id is nullable, so a popup with no book keeps null rather than 0.
 */
package com.mhqf.comic.mvvm.model.bean

/**
 * A popup the server offers for a place in the app (type) and, optionally, a book.
 */
class FloatBean {
    var id: Int = 0
    var type: Int = 0
    var title: String? = null
    var image: String? = null
    var book_id: Int? = null
}
