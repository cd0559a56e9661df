/*
 * Hosts five bottom tabs, each a fragment created on first selection and then hidden or shown in
 * one container. A tab index can arrive from the launch intent, from a repeat intent through
 * onNewIntent, from a tab click or from a SwitchHomeTab event, and every one of these goes through
 * select. select ignores indexes that are out of range or already current. BaseActivity calls
 * initView before loadData, so the tabs exist before the privacy gate, and only after agreement
 * does the page ask the server about a newer version and the new-user gift. showGift is reached
 * only when the gift check replies 1, and each onResume fetches a message count to toggle badge
 * dots on the tab fragments whose views exist.
 */
package com.cyrirex.hkfight;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.eventbus.SwitchHomeTab;
import com.cyrirex.hkfight.bean.net.GiftDetail;
import com.cyrirex.hkfight.bean.net.VersionBean;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.toast.PrivacyUtil;
import com.cyrirex.hkfight.toast.VersionUtil;
import com.cyrirex.hkfight.ui.activity.mine.NewComerGiftActivity;
import com.cyrirex.hkfight.ui.fragment.CartFragment;
import com.cyrirex.hkfight.ui.fragment.CategoryFragment;
import com.cyrirex.hkfight.ui.fragment.HomeFragment;
import com.cyrirex.hkfight.ui.fragment.MineFragment;
import com.cyrirex.hkfight.ui.fragment.home.MerchantListFragment;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.net.MessageUtil;

import java.util.TreeMap;

/**
 * 主页：底部 5 个 tab（0 首页，1 分类，2 商家，3 购物车，4 我的），首次进入先确认隐私协议，再检查版本和新人礼弹窗
 */
public class MainActivity extends BaseActivity {

    /**
     * Tab view ids in index order; the same index also picks the fragment slot and the tag
     * "tab"+index, so all three must stay aligned.
     */
    private final int[] tabIds = {R.id.tv_tab_home, R.id.tv_tab_category, R.id.tv_tab_merchant, R.id.tv_tab_cart, R.id.tv_tab_mine};
    /**
     * Slot i holds tab i's fragment, or null until that tab is first selected or its fragment is
     * found by tag after recreation.
     */
    private final Fragment[] fragments = new Fragment[5];
    /**
     * Index of the shown tab; it starts at -1 so that any valid first index passes the tab ==
     * current check in select.
     */
    private int current = -1;

    /**
     * Opens the home tab (0) and closes the calling activity.
     */
    public static void launch(Activity activity) {
        launch(activity, 0);
        activity.finish();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and delivers the tab
     * through onNewIntent instead of stacking a second copy.
     */
    public static void launch(Activity activity, int tab) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("tab", tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected int getBaseLayout() {
        return R.layout.activity_main;
    }

    /**
     * -1 here and in getLayoutId makes BaseActivity skip the toolbar and the content inflation;
     * activity_main alone provides the tab labels and fl_container.
     */
    @Override
    protected int getToolbarLayout() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        for (int i = 0; i < tabIds.length; i++) {
            // A recreated activity gets its tabs back from the saved state.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            // Per-iteration copy, because the click lambda needs an effectively final value.
            int tab = i;
            findViewById(tabIds[i]).setOnClickListener(v -> select(tab));
        }
        // A missing extra falls back to tab 0, the home tab.
        select(getIntent().getIntExtra("tab", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance does not run initView again, so the tab from the new intent is applied
        // here.
        select(intent.getIntExtra("tab", 0));
    }

    @Override
    public void loadData() {
        // Once GlobalParam reports agreement, the dialog is skipped and both server checks run
        // directly.
        if (GlobalParam.getAgreePrivacy()) {
            checkVersion();
            checkGift();
            return;
        }
        PrivacyUtil.showTwo(mContext, "服务协议和隐私政策", "", "不同意", "同意", flag -> {
            // flag 1 is the agree button; any other value closes this activity without making
            // either request.
            if (flag == 1) {
                GlobalParam.setAgreePrivacy(true);
                checkVersion();
                checkGift();
            } else {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the badges follow the current count; slots that were never
        // created, or whose view is not built yet, are skipped.
        MessageUtil.getNumber(mContext, number -> {
            for (Fragment f : fragments) {
                if (f == null || f.getView() == null) continue;
                // Only the home, category and mine fragments get a dot. A count above zero shows
                // it, and zero or a negative count hides it.
                if (f instanceof HomeFragment) ((HomeFragment) f).setDotVisible(number > 0);
                if (f instanceof CategoryFragment) ((CategoryFragment) f).setDotVisible(number > 0);
                if (f instanceof MineFragment) ((MineFragment) f).setDotVisible(number > 0);
            }
        });
    }

    private void select(int tab) {
        // Rejects indexes outside 0..4 (for example an extra of 7) and a repeat of the current
        // tab, so clicking the shown tab does nothing.
        if (tab < 0 || tab >= tabIds.length || tab == current) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Every existing fragment is hidden first, so only the chosen one is visible after the
        // commit.
        for (Fragment f : fragments) {
            if (f != null) ft.hide(f);
        }
        // On the first visit the fragment is created and added under the tag "tab"+index, which is
        // the tag initView looks up after recreation.
        if (fragments[tab] == null) {
            fragments[tab] = newFragment(tab);
            ft.add(R.id.fl_container, fragments[tab], "tab" + tab);
        } else {
            ft.show(fragments[tab]);
        }
        // commitAllowingStateLoss lets a select that is triggered after the state is saved commit
        // instead of throwing; that change may be lost if the activity is restored.
        ft.commitAllowingStateLoss();
        // Recolors every label: baseColor for the selected index and grayText for the rest.
        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) findViewById(tabIds[i])).setTextColor(getResources().getColor(i == tab ? R.color.baseColor : R.color.grayText));
        }
        // Set only after the transaction, so the guard at the top sees the new tab.
        current = tab;
    }

    /**
     * Maps an index to its fragment type; any value other than 1 to 4, including 0, gives
     * HomeFragment.
     */
    private Fragment newFragment(int tab) {
        switch (tab) {
            case 1:
                return new CategoryFragment();
            case 2:
                return new MerchantListFragment();
            case 3:
                return CartFragment.newInstance(CartFragment.NOT_TITLE);
            case 4:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * 把本机版本号交给服务器，服务器答复不是最新版本时弹更新提示
     */
    private void checkVersion() {
        // Stays empty if the package lookup fails, so the request still goes out with an empty
        // version_no.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TreeMap<String, String> map = new TreeMap<>();
        // PackageInfo.versionName can be null when the manifest sets none; in that case an empty
        // string is sent.
        map.put("version_no", versionName == null ? "" : versionName);
        // getMd5 receives the map before sign is put into it, so the signature covers only
        // version_no; TreeMap iterates its keys in sorted order.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<VersionBean>>().send(ApiManager.getService().getVersion(map),
                new Response<BaseResult<VersionBean>>(mContext, 1) {
                    @Override
                    public void onSuccess(BaseResult<VersionBean> result) {
                        // The dialog opens only when data is present and isNew() returns false.
                        if (result.data != null && !result.data.isNew()) {
                            VersionUtil.showVersionDialog(mContext, result.data);
                        }
                    }

                    // Both error callbacks are overridden with empty bodies, so a failed version
                    // check is dropped here.
                    @Override
                    public void onErrorShow(String msg) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 新人礼弹窗：服务器答复 1 时显示礼包图片，点图片进新人大礼包
     */
    private void checkGift() {
        TreeMap<String, String> map = new TreeMap<>();
        // Signed the same way as checkVersion; here the signature covers user_id alone.
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<Integer>>().send(ApiManager.getService().getHomeGiftPopup(map),
                new Response<BaseResult<Integer>>(mContext, 1) {
                    @Override
                    public void onSuccess(BaseResult<Integer> result) {
                        // Null data, or any value other than 1, means no popup; the Integer is
                        // unboxed for the comparison only after the null check.
                        if (result.data != null && result.data == 1) showGift();
                    }

                    @Override
                    public void onErrorShow(String msg) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Second request, made only after checkGift's reply of 1, fetches the picture for the popup;
     * tapping it opens NewComerGiftActivity. No error callbacks are overridden here, so Response's
     * own handling applies.
     */
    private void showGift() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<GiftDetail>>().send(ApiManager.getService().getHomeGiftDetail(map),
                new Response<BaseResult<GiftDetail>>(mContext, 1) {
                    @Override
                    public void onSuccess(BaseResult<GiftDetail> result) {
                        // The isFinishing check stops a dialog from opening on an activity that is
                        // closing when the reply arrives.
                        if (result.data == null || isFinishing()) return;
                        CenterDialogUtil.show(mContext, result.data.pic, () -> NewComerGiftActivity.launch(mActivity));
                    }
                });
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof SwitchHomeTab) {
            select(((SwitchHomeTab) event).tab);
        }
    }
}
