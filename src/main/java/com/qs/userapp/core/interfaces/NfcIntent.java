/*
 * Callback through which BaseActivity hands a page each NFC tag intent.
 */
package com.qs.userapp.core.interfaces;

import android.content.Intent;

/**
 * 接收NFC标签意图（由BaseActivity在前台分发时转交）
 */
public interface NfcIntent {

    void onNFCIntent(Intent intent);
}
