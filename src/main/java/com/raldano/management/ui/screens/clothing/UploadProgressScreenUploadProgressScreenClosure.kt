/*
 * One shared instance can be passed wherever an Int callback must be supplied but its value should
 * be ignored.
 */
package com.raldano.management.ui.screens.clothing

/** 不做任何处理的 Int 回调。 */
internal object UploadProgressScreenUploadProgressScreenClosure : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
