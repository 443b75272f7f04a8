/*
 * Lets a class receive a forwarded activity result: request code, result code and the result
 * Intent.
 */
package com.melravio.babycould.home;

import android.content.Intent;

/**
 * Receives onActivityResult calls.
 */
public interface ActivityResultListener {
    void onActivityResult(final int requestCode, final int resultCode, Intent data);
}
