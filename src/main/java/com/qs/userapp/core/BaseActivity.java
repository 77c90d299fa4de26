/*
 * Hosts each page as a fragment in R.id.fragment_container and forwards NFC tags to a single
 * registered receiver. Pages are opened by class or by registered name. With the back stack, the
 * current page is hidden and paused under the new one; otherwise it is replaced. registNfc turns
 * on NFC foreground dispatch, onResume and onPause keep it in step while a receiver is set, and
 * tag intents arrive through onNewIntent.
 */
package com.qs.userapp.core;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.qs.userapp.R;
import com.qs.userapp.core.interfaces.NfcIntent;
import com.qs.userapp.utils.XToastUtils;
import com.xuexiang.xpage.PageConfig;

/**
 * 页面容器：承载各个Page，并负责NFC前台分发
 */
public class BaseActivity extends AppCompatActivity {

    private NfcIntent nfcIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * 按名称打开页面
     */
    public void openPage(String pageName, Bundle bundle) {
        // Names resolve only for classes registered with PageConfig at app start.
        Class<?> page = PageConfig.getPage(pageName);
        if (page == null) {
            XToastUtils.error("页面不存在：" + pageName);
            return;
        }
        openPage(page, bundle, true);
    }

    /**
     * 打开页面，参数为空时给一个空的Bundle
     *
     * @param addToBackStack 是否可返回到当前页面
     */
    public void openPage(Class<?> page, Bundle bundle, boolean addToBackStack) {
        // Building through the FragmentFactory matches how the FragmentManager rebuilds fragments
        // after recreation, so the page class needs a public no-argument constructor.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), page.getName());
        // An empty Bundle means getArguments never returns null in the opened page.
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        FragmentManager manager = getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.fragment_container);
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        // With no current fragment there is nothing to hide, so the first page is always placed
        // with replace and no back-stack entry, even when addToBackStack is true.
        if (addToBackStack && current != null) {
            // 保留下面的页面：隐藏并暂停，返回时再显示并恢复，不再重建
            transaction.hide(current).setMaxLifecycle(current, Lifecycle.State.STARTED)
                    .add(R.id.fragment_container, fragment, PageConfig.getName(page))
                    .addToBackStack(PageConfig.getName(page));
        } else {
            transaction.replace(R.id.fragment_container, fragment, PageConfig.getName(page));
        }
        // commit is asynchronous, so the new page appears after the current message; popPage, by
        // contrast, pops at once.
        transaction.commit();
    }

    /**
     * 关闭当前页面，没有上一页时关闭容器
     */
    public void popPage() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStackImmediate();
        } else {
            finish();
        }
    }

    /**
     * 注册NFC前台分发
     *
     * @return 设备支持NFC时为true
     */
    public boolean registNfc(NfcIntent nfcIntent) {
        // Call this while the activity is resumed, since the platform refuses to enable foreground
        // dispatch otherwise; without an NFC adapter the user gets a toast and no receiver is
        // stored.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter == null) {
            XToastUtils.error("设备不支持NFC");
            return false;
        }
        this.nfcIntent = nfcIntent;
        enableNfcDispatch(adapter);
        return true;
    }

    private void enableNfcDispatch(NfcAdapter adapter) {
        // SINGLE_TOP delivers each tag to this same instance through onNewIntent instead of
        // starting a new one; FLAG_MUTABLE lets the system add the tag extras, and the two nulls
        // accept every tag type.
        Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.enableForegroundDispatch(this,
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE), null, null);
    }

    /**
     * 前台分发只在页面处于前台时有效：暂停时关闭，恢复时对仍注册的接收者重新打开
     */
    @Override
    protected void onResume() {
        super.onResume();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcIntent != null && adapter != null) {
            enableNfcDispatch(adapter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcIntent != null && adapter != null) {
            adapter.disableForegroundDispatch(this);
        }
    }

    /**
     * 取消NFC前台分发
     */
    public void unRegistNfc() {
        nfcIntent = null;
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            adapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without EXTRA_TAG, and tags arriving after unRegistNfc, are ignored.
        if (nfcIntent != null && intent.hasExtra(NfcAdapter.EXTRA_TAG)) {
            nfcIntent.onNFCIntent(intent);
        }
    }
}
