/*
 * Binds review rows from CommentItem data: rating stars, avatar, nickname and text. A picture
 * block, shown only when the review has pictures, holds the first picture and the picture count. A
 * row click opens CommentDetailActivity for that review's evaluation_id.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.CommentItem;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.CommentDetailActivity;
import com.cyrirex.hkfight.weight.RatingBarView;

public class CommentAdapter extends BaseQuickAdapter<CommentItem, BaseViewHolder> {
    public CommentAdapter() {
        super(R.layout.item_comment,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentItem item) {

        int position =helper.getAdapterPosition();

        RelativeLayout relativeLayout =helper.getView(R.id.rl_image);

        ImageView ivImage =helper.getView(R.id.iv_image);

        ImageView ivAvater =helper.getView(R.id.iv_avater);

        TextView tvNumber = helper.getView(R.id.tv_number);

        RatingBarView ratingbar = helper.getView(R.id.ratingbar);

        // score must be a plain decimal integer string, since Integer.parseInt throws
        // NumberFormatException on null, empty or text such as "4.5".
        ratingbar.setStar(Integer.parseInt(item.score),false);

        ratingbar.setClickable(false);

        ImageUtil.loadAvatar(mContext,ivAvater,item.logo);
        helper.setText(R.id.tv_name,item.nickname).setText(R.id.tv_content,item.content);
        // A null or empty pics hides the whole picture block; both branches set visibility because
        // a recycled row keeps its previous state.
        if(TextUtils.isEmpty(item.pics)){
            relativeLayout.setVisibility(View.GONE);
        }else{
            relativeLayout.setVisibility(View.VISIBLE);
            // pics is a ';'-separated list, and split drops trailing empty entries. So
            // "a.jpg;b.jpg;" gives two entries: the first is loaded and the count reads 2张.
            String[] imageList = item.pics.split(";");
            ImageUtil.loadNetRound(mContext,ivImage,imageList[0]);


            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(imageList.length+"张");
        }

        helper.getView(R.id.ll_root).setOnClickListener(v -> {
            CommentDetailActivity.launch((Activity) mContext,item.evaluation_id);
        });

    }


}
