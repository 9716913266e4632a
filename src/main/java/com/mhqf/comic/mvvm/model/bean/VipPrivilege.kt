package com.mhqf.comic.mvvm.model.bean

/**
 * One VIP privilege: its title and icon resource.
 */
class VipPrivilege(val title: String, val icon: Int)
