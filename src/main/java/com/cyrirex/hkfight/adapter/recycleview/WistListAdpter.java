/*
 * Binds wish-list rows with a title, product_no and a thumbnail taken from a semicolon-separated
 * picture list. Tapping the image opens a viewer over all the pictures, and the delete button
 * removes the wish on the server and then drops the row from the list.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.net.WishBean;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.BigImageActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.RoundImageView;
import com.cyrirex.hkfight.weight.SwipeItemLayout;

import java.util.TreeMap;

public class WistListAdpter extends BaseQuickAdapter<WishBean, BaseViewHolder> {

    public WistListAdpter() {
        super(R.layout.item_wist_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WishBean item) {
        int position = helper.getAdapterPosition();
        SwipeItemLayout swipe = helper.getView(R.id.swipe);
        RoundImageView imageView = helper.getView(R.id.iv_product);
        TextView delete = helper.getView(R.id.delete);

        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_specification, "商品条形码：" + item.product_no);
        // Splitting on ';' gives both the picture count and the URLs: "a;b;c" yields three
        // entries, shown as 3 plus the unit, and the first entry becomes the thumbnail.
        String[] urls = item.pics.split(";");
        helper.setText(R.id.tv_pic_number,urls.length+"张");
        ImageUtil.loadNet(mContext, imageView, urls[0]);

        // The position is captured when the row is bound, and it is the index later removed from
        // the list.
        delete.setOnClickListener(v -> removeWish(item.wish_id+"",position));
        // The viewer receives every URL and starts at index 0, the picture shown as the thumbnail.
        imageView.setOnClickListener(v -> BigImageActivity.launch(mContext,urls,0));
    }

    /**
     * Signs user_id and wish_id the same way as the other requests. The row at the given position
     * is dropped from the adapter's data only when the request succeeds.
     */
    private void removeWish(String wishId, int position) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("wish_id", wishId + "");
        map.put("sign", SignUtil.getMd5(map));

        new RxHttp<BaseResult>().send(ApiManager.getService().removeWish(map),
                new Response<BaseResult>(mContext) {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        remove(position);
                    }
                });
    }

}
