/*
 * Mutable holder for one home section. Every reference field may be null, and list carries the
 * section's BannerInfo entries.
 */
package com.mhqf.comic.mvvm.model.bean

/**
 * A home section. style picks how it is shown: 0 and 1 a vertical list in that display style,
 * 2 a two-column grid, 3 a three-column grid.
 */
class Recommend {
    var id: String? = null
    var title: String? = null
    var titleType: Int = 0
    var titleImg: String? = null
    var icon: String? = null
    var style: Int = 0
    var list: List<BannerInfo>? = null
}
