/*
 * Mutable holder for the signed-in reader. ReadActivity lowers score after a chapter is bought and
 * stores auto_buy, where 1 means on.
 */
package com.mhqf.comic.mvvm.model.bean

/**
 * The signed-in reader: score is the coin balance, isvip the membership level.
 */
class UserInfo {
    var id: Int = 0
    var nickname: String? = null
    var score: Int = 0
    var isvip: Int? = null
    var auto_buy: Int = 0
}
