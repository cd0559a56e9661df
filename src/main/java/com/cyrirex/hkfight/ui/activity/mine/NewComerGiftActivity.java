/*
 * Shows the new-user gift pack and lets the user claim it. loadData() fetches the gift detail with
 * a signed user_id request, then fills in the picture, the count and up to five coupon slots, and
 * sets the claim button from the received flag. onClick() is wired to the claim button by the view
 * binding. It sends users who are not logged in to the login screen; otherwise it posts a claim
 * request and, on success, posts UpdateHome on the default EventBus and shows a message.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.eventbus.UpdateHome;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.bean.net.GiftDetail;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class NewComerGiftActivity extends BaseActivity {

    /**
     * All view fields are assigned by NewComerGiftActivity_ViewBinding: a picture, a count, one
     * text and one content view for each of five coupon slots, and the claim button.
     */
    ImageView ivImage;
    TextView tvNumber;
    TextView tvCouponText1;
    TextView tvCouponContent1;
    TextView tvCouponText2;
    TextView tvCouponContent2;
    TextView tvCouponText3;
    TextView tvCouponContent3;
    TextView tvCouponText4;
    TextView tvCouponContent4;
    TextView tvCouponText5;
    TextView tvCouponContent5;
    TextView tv_receive;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, NewComerGiftActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newcomer_gift;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("新人大礼包");
    }

    @Override
    public void loadData() {
        // The progress state ends with showContent() on success or showError(msg) on failure
        // below.
        showProress();

        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        // The sign is computed before it is added, so it covers user_id alone.
        map.put("sign", SignUtil.getMd5(map));

        RxHttp http = new RxHttp();
        http.send(ApiManager.getService().getHomeGiftDetail(map), new Response<BaseResult<GiftDetail>>(isLoad, mActivity) {
            @Override
            public void onSuccess(BaseResult<GiftDetail> bean) {
                showContent();
                GiftDetail data = bean.data;
                ImageUtil.load(mContext, ivImage, data.pic);
                // Prefixing an empty string makes the argument a String, so setText shows it as
                // text rather than using the int overload, which takes a resource id.
                tvNumber.setText("" + data.num);

                List<CouponsBean> list = data.couponsList;
                // Slots are filled in list order. With three coupons, slots 1 to 3 get amount and
                // threshold text, while slots 4 and 5 keep what the layout shows. A null list or a
                // null element leaves its slot untouched.
                CouponsBean couponsBean0 = list != null && list.size() > 0 ? list.get(0) : null;
                if (list != null && couponsBean0 != null) {
                    // The slot's main text is "$" followed by sale_money; the content line wraps
                    // meet_money in the threshold wording.
                    tvCouponText1.setText("$" + couponsBean0.getSale_money());
                    tvCouponContent1.setText("满" + couponsBean0.getMeet_money() + "可用");
                }
                if (list != null && list.size() > 1 && list.get(1) != null) {
                    tvCouponText2.setText("$" + list.get(1).getSale_money());
                    tvCouponContent2.setText("满" + list.get(1).getMeet_money() + "可用");
                }
                if (list != null && list.size() > 2 && list.get(2) != null) {
                    tvCouponText3.setText("$" + list.get(2).getSale_money());
                    tvCouponContent3.setText("满" + list.get(2).getMeet_money() + "可用");
                }
                if (list != null && list.size() > 3 && list.get(3) != null) {
                    tvCouponText4.setText("$" + list.get(3).getSale_money());
                    tvCouponContent4.setText("满" + list.get(3).getMeet_money() + "可用");
                }
                if (list != null && list.size() > 4 && list.get(4) != null) {
                    tvCouponText5.setText("$" + list.get(4).getSale_money());
                    tvCouponContent5.setText("满" + list.get(4).getMeet_money() + "可用");
                }

                // A received gift disables the button and gives it a gray background; otherwise
                // the button is enabled with the base-color selector.
                if (bean.data.isReceived()) {
                    tv_receive.setEnabled(false);
                    tv_receive.setText("已领取");
                    tv_receive.setBackgroundResource(R.drawable.shape_gray50_cccccc);
                } else {
                    if (!data.isReceived()) {
                        tv_receive.setEnabled(true);
                        tv_receive.setText("立即领取");
                        tv_receive.setBackgroundResource(R.drawable.selete_shape50_basecolor);
                    }
                }
            }

            @Override
            public void onErrorShow(String msg) {
                showError(msg);
            }
        });
    }

    /**
     * Takes no View because the binding calls it only for tv_receive.
     */
    public void onClick() {
        if (!GlobalParam.getUserLogin()) {
            // Returns before any request is sent; true is passed on to
            // SelectLoginWayActivity.launch.
            SelectLoginWayActivity.launch(mActivity, true);
            return;
        }

        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));

        RxHttp http = new RxHttp();
        http.send(ApiManager.getService().getHomeGiftReceive(map), new Response<BaseResult>(mActivity) {
            @Override
            public void onSuccess(BaseResult bean) {
                // UpdateHome lets subscribers elsewhere refresh, but this screen's button keeps
                // its state until loadData() runs again.
                EventBus.getDefault().post(new UpdateHome());
                tsg("领取成功");
            }
        });
    }
}
