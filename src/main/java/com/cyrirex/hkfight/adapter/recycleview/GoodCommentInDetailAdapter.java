/*
 * Renders comment previews for a detail page, showing avatar, nickname, text, the first picture
 * and a picture count. Tapping a row opens the full comment screen for its evaluation_id.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.CommentItem;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.CommentDetailActivity;
import com.cyrirex.hkfight.weight.RoundSquareImageView;

public class GoodCommentInDetailAdapter extends BaseQuickAdapter<CommentItem, BaseViewHolder> {
    public GoodCommentInDetailAdapter() {
        super(R.layout.item_goods_comment_indetail, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentItem bean) {
        int adapterPosition = helper.getAdapterPosition();
        ImageView iv_avater = helper.getView(R.id.iv_avater);
        RoundSquareImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_number = helper.getView(R.id.tv_number);
        // A null or empty pics string shows a gray placeholder and hides the count.
        if (TextUtils.isEmpty(bean.pics)) {
            tv_number.setVisibility(View.GONE);
            iv_image.setImageResource(R.drawable.shape_gray5);
        } else {
            // pics is a semicolon-separated list, e.g. "a.jpg;b.jpg;c.jpg" shows a.jpg and the
            // text "3张"; Java's split drops trailing empties, so "a.jpg;" counts as 1.
            String[] split = bean.pics.split(";");
            ImageUtil.loadNetRound(mContext, iv_image, split[0]);
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText(split.length + "张");
        }
        ImageUtil.loadAvatar(mContext, iv_avater, bean.logo);
        helper.setText(R.id.tv_name, bean.nickname);
        helper.setText(R.id.tv_content, bean.content);
        TextView tv_former_price = helper.getView(R.id.tv_former_price);
        // mContext is cast to Activity, so this adapter must be used where its context is an
        // Activity or the tap throws ClassCastException.
        helper.getView(R.id.ll_root).setOnClickListener(v -> CommentDetailActivity.launch((Activity) mContext,bean.evaluation_id));
    }
}
