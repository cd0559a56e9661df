/*
 * Renders the home-page shortcut grid as square tiles sized to one fifth of the screen width. Each
 * tile's category code picks what a tap does: open the goods list, open a feature screen, or post
 * an EventBus event that switches the home tab. Most feature screens first require login, sending
 * the user to the login chooser instead when GlobalParam reports no session. The adapter needs its
 * context to be an Activity, both for the screen-width lookup and for the launches.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.eventbus.SwitchHomeTab;
import com.cyrirex.hkfight.bean.net.HomeCategory;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsListActivity;
import com.cyrirex.hkfight.ui.activity.home.CouponCenterActivity;
import com.cyrirex.hkfight.ui.activity.home.DistributionToMakeMoneyActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantEnlistActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantSelectionActivity;
import com.cyrirex.hkfight.ui.activity.home.RecommentListActivity;
import com.cyrirex.hkfight.ui.activity.home.SpikeActivity;
import com.cyrirex.hkfight.ui.activity.mine.BalanceRechargeActivity;
import com.cyrirex.hkfight.ui.activity.mine.MemberSpecialActivity;
import com.cyrirex.hkfight.ui.activity.mine.SignActivity;
import com.cyrirex.hkfight.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

public class HomeCategoryAdapter extends BaseQuickAdapter<HomeCategory, BaseViewHolder> {
    public HomeCategoryAdapter() {
        super(R.layout.item_home_category, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCategory bean) {
        int position = helper.getAdapterPosition();
        ImageView imageView = helper.getView(R.id.iv_image);
        TextView tv_number = helper.getView(R.id.tv_number);
        tv_number.setText(bean.getType_name());
        ImageUtil.loadAvatar(mContext, imageView, bean.getType_logo());
        LinearLayout rl_root = helper.getView(R.id.rl_root);
        // The tile's existing layout params are reused and only width and height are replaced.
        ViewGroup.LayoutParams layoutParams = rl_root.getLayoutParams();
        int screenWidth = ScreenUtil.getScreenWidth((Activity) mContext);
        // Width and height are set to the same value, so each tile is square; e.g. a 1080px-wide
        // screen gives 216px tiles, five across.
        layoutParams.height = layoutParams.width = screenWidth / 5;
        rl_root.setLayoutParams(layoutParams);
        rl_root.setOnClickListener(v -> {
            // The category code decides the action, and codes outside 0 to 10 fall through with no
            // effect.
            switch (bean.getCategory()) {
                case 0:
                    // Code 0 opens the goods list filtered by this tile's name, parent_id and
                    // type_id.
                    GoodsListActivity.launch(mContext, bean.getType_name(), bean.getParent_id(), bean.getType_id());
                    break;
                case 1:
                    SpikeActivity.launch((Activity) mContext);
                    break;
                case 2:
                    // Code 2 starts no screen; it posts SwitchHomeTab(2) on the default EventBus
                    // so a subscriber can change the home tab.
                    EventBus.getDefault().post(new SwitchHomeTab(2));
                    break;
                case 3:
                    // Codes 3 and 5 through 10 share this guard: when not logged in, the login
                    // chooser opens with true and the return skips the target screen, so the user
                    // must tap again after logging in.
                    if (!GlobalParam.getUserLogin()) {
                        SelectLoginWayActivity.launch((Activity) mContext, true);
                        return;
                    }
                    CouponCenterActivity.launch((Activity) mContext);
                    break;
                case 4:
                    // Codes 1 and 4 open their screens without a login check.
                    BalanceRechargeActivity.launch((Activity) mContext);
                    break;
                case 5:
                    if (!GlobalParam.getUserLogin()) {
                        SelectLoginWayActivity.launch((Activity) mContext, true);
                        return;
                    }
                    MerchantEnlistActivity.launch((Activity) mContext);
                    break;
                case 6:
                    if (!GlobalParam.getUserLogin()) {
                        SelectLoginWayActivity.launch((Activity) mContext, true);
                        return;
                    }
                    MerchantSelectionActivity.launch((Activity) mContext);
                    break;
                case 7:
                    if (!GlobalParam.getUserLogin()) {
                        SelectLoginWayActivity.launch((Activity) mContext, true);
                        return;
                    }
                    SignActivity.launch((Activity) mContext);
                    break;
                case 8:
                    if (!GlobalParam.getUserLogin()) {
                        SelectLoginWayActivity.launch((Activity) mContext, true);
                        return;
                    }
                    MemberSpecialActivity.launch((Activity) mContext);
                    break;
                case 9:
                    if (!GlobalParam.getUserLogin()) {
                        SelectLoginWayActivity.launch((Activity) mContext, true);
                        return;
                    }
                    RecommentListActivity.launch(mContext);
                    break;
                case 10:
                    if (!GlobalParam.getUserLogin()) {
                        SelectLoginWayActivity.launch((Activity) mContext, true);
                        return;
                    }
                    DistributionToMakeMoneyActivity.launch(mContext);
                    break;
            }
        });
    }
}
