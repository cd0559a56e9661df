/*
 * Shows one review, chosen by the evaluation_id passed at launch: pictures in a banner, the
 * reviewer's avatar and name, the text, a star rating and the time. loadData sends a signed
 * request with the user id and evaluation id, and its success handler passes the result to
 * setDate, which fills every view.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.banner.BannerUtil;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.CommentItem;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.RatingBarView;
import com.stx.xhb.xbanner.XBanner;

import java.util.TreeMap;

public class CommentDetailActivity extends BaseActivity {

    XBanner xbanner;
    RatingBarView ratingBar;
    View view_space;
    ImageView ivAvater;
    TextView tvName;
    TextView tvContent;
    TextView tvTime;
    /**
     * -1 when the activity was started without the extra; the request sends it unchanged.
     */
    private int evaluation_id;

    public static void launch(Activity activity, int id) {
        Intent intent = new Intent(activity, CommentDetailActivity.class);
        intent.putExtra("evaluation_id", id);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("评价详情");
        evaluation_id = getIntent().getIntExtra("evaluation_id", -1);
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", GlobalParam.getUserId());
        treeMap.put("evaluation_id", "" + evaluation_id);
        // Signed over the two entries above, in TreeMap key order, before the sign itself is
        // added.
        treeMap.put("sign", SignUtil.getMd5(treeMap));
        new RxHttp<BaseResult<CommentItem>>().send(ApiManager.getService().getCommentInfo(treeMap),
                new Response<BaseResult<CommentItem>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<CommentItem> result) {
                        showContent();
                        setDate(result.data);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    private void setDate(CommentItem data) {
        // With no pictures the banner is removed and a spacer shown in its place; otherwise the
        // picture string goes to BannerUtil as it is.
        if (TextUtils.isEmpty(data.pics)) {
            xbanner.setVisibility(View.GONE);
            view_space.setVisibility(View.VISIBLE);
        } else {
            BannerUtil.initBanner(mContext, xbanner, data.pics);
        }
        ImageUtil.loadAvatar(mContext, ivAvater, data.logo);
        tvName.setText(data.nickname);
        tvContent.setText(data.content);
        // score arrives as a string and is parsed into a whole number of stars; a non-integer
        // value throws NumberFormatException. The rating bar is then made non-clickable so it only
        // displays.
        ratingBar.setStar(Integer.parseInt(data.score), false);
        ratingBar.setClickable(false);
        tvTime.setText(data.createtime);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }
}
