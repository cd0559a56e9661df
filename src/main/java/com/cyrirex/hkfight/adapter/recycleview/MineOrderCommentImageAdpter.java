/*
 * Binds the image slots of one order-comment row. A slot with an empty path shows the add-upload
 * icon with no close button, and a slot with a path loads the local image and shows close. Tapping
 * close removes that slot, and if the last remaining slot then holds an image, an empty slot is
 * appended so an add tile stays at the end. Tapping an image reports both positions to the
 * listener. Each slot is sized as a square so that number slots share the row width.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.OrderCommentImageItemBean;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.listener.OnDoublePositionClickListener;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.ScreenUtil;
import com.cyrirex.hkfight.weight.RoundImageView;

public class MineOrderCommentImageAdpter extends BaseQuickAdapter<OrderCommentImageItemBean, BaseViewHolder> {

    private OnDoublePositionClickListener listener;
    /**
     * parentPosition is the outer row index sent back with each image tap; number is how many
     * square slots share one row.
     */
    private int parentPosition;
    int number;

    public MineOrderCommentImageAdpter(OnDoublePositionClickListener listener, int parentPosition, int number) {
        super(R.layout.item_order_comment_image, null);
        this.listener = listener;
        this.parentPosition = parentPosition;
        this.number = number;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCommentImageItemBean item) {
        // Row width is the screen width less 24dp; mContext must be an Activity for this cast to
        // succeed.
        int width = ScreenUtil.getScreenWidth((Activity) mContext) - DpUtil.dip2px(mContext, 24);
        int position = helper.getAdapterPosition();
        RoundImageView imageView = helper.getView(R.id.iv_image);
        ImageView close = helper.getView(R.id.iv_image_close);
        RelativeLayout root = helper.getView(R.id.ll_root);

        if (TextUtils.isEmpty(item.path)) {
            close.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.add_upload_image);
        } else {
            close.setVisibility(View.VISIBLE);
            ImageUtil.loadLocal(mContext, imageView, item.path);
        }

        close.setOnClickListener(v -> {
            mData.remove(position);
            if (!TextUtils.isEmpty(mData.get(mData.size() - 1).path)) {
                mData.add(mData.size(), new OrderCommentImageItemBean());
            }
            notifyDataSetChanged();
        });

        imageView.setOnClickListener(v -> {
            listener.onClick(parentPosition, position);
        });


        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // Example: a 1080px screen at density 3 gives 1008px, and with number 3 the two 12dp gaps
        // take 72px, so each slot is 936 / 3 = 312px square.
        layoutParams.width = (width - DpUtil.dip2px(mContext, (number - 1) * 12)) / number;
        layoutParams.height = layoutParams.width;
        root.setLayoutParams(layoutParams);
    }
}
