package com.raldano.management.ui.screens.clothing

/** 将单个字节格式化为两位小写十六进制 */
internal object BatchUploadManagerFileContentSha256Closure2 : (Byte) -> CharSequence {
    /**
     * Byte is signed, but %02x formats its unsigned value, so -1 gives "ff", never "-1".
     */
    override fun invoke(b: Byte): CharSequence = "%02x".format(b)
}
