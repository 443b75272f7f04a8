/*
 * Marks where a scan came from; CaptureActivity resets it to NONE on every resume.
 */
package com.melravio.babycould.home.common;

/**
 * 枚举从哪里开启扫描.
 */
enum IntentSource {
    ZXING_LINK,

    NONE
}
