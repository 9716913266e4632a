/*
 * A banner or home-section entry whose fields start at 0, false or null until set.
 */
package com.mhqf.comic.mvvm.model.bean

/**
 * One entry of a banner strip or a home section; id is the book it opens.
 */
class BannerInfo {
    var id: Int = 0
    var title: String? = null
    var desc: String? = null
    var thumb: String? = null
    var categories: List<String>? = null
    var is_new: Int = 0
    var isShowVipIc: Boolean = false
}
