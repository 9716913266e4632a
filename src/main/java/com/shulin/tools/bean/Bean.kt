/*
 * code and data come through the constructor; msg is set afterwards and stays null until then.
 */
package com.shulin.tools.bean

/**
 * The server's answer: a status code (200 is success), its message and the data.
 */
class Bean<T>(var code: Int, var data: T?) {
    var msg: String? = null
}
