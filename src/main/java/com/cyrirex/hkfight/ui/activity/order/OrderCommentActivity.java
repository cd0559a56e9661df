/*
 * Lets the user rate and review each product in one child order, with up to four photos per
 * product. loadData fetches the products, and setGoods inflates one row per product into ll_goods,
 * so goodsList, imageAdapters and the row views share the same index. A tap on an empty image slot
 * stores the row in parentPosition, checks photo permissions and opens the picker. The picked file
 * is uploaded and the returned URL is stored in urls, keyed by local path. commit requires text on
 * every row, and submit then sends one review per product, in order, starting each request from
 * the previous one's success.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.MineOrderCommentImageAdpter;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.base.CheckPermissionActivity;
import com.cyrirex.hkfight.bean.OrderCommentImageItemBean;
import com.cyrirex.hkfight.bean.OrderCommentItemBean;
import com.cyrirex.hkfight.bean.eventbus.OrderComment;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.OnDoublePositionClickListener;
import com.cyrirex.hkfight.util.PartMapUtils;
import com.cyrirex.hkfight.util.PhotoUtils;
import com.cyrirex.hkfight.util.SignUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 订单评价：每件商品打分、写评价、传图（最多 4 张），逐件提交 getEvaluation
 */
public class OrderCommentActivity extends CheckPermissionActivity implements OnDoublePositionClickListener {
    /**
     * This caps the images per product and is also the grid's column count, so every slot fits in
     * one row.
     */
    private static final int MAX_IMAGE = 4;
    private int child_order_id;
    private LinearLayout ll_goods;
    private List<OrderCommentItemBean> goodsList = new ArrayList<>();
    private List<MineOrderCommentImageAdpter> imageAdapters = new ArrayList<>();
    /**
     * Maps a local file path to the URL the upload returned; submit looks the URLs up by path, and
     * picking the same file twice leaves one entry.
     */
    private Map<String, String> urls = new HashMap<>();
    /**
     * The row whose add slot was tapped last; the next picker result is uploaded into this row.
     */
    private int parentPosition;

    public static void launch(Context context, int child_order_id) {
        Intent intent = new Intent(context, OrderCommentActivity.class);
        intent.putExtra("child_order_id", child_order_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("发表评价");
        child_order_id = getIntent().getIntExtra("child_order_id", 0);
        ll_goods = findViewById(R.id.ll_goods);
        findViewById(R.id.tv_commit).setOnClickListener(v -> commit());
    }

    @Override
    public void loadData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("child_order_id", child_order_id + "");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<OrderCommentItemBean>>().send(ApiManager.getService().getEvaluationGoodsList(map),
                new Response<BaseListResult<OrderCommentItemBean>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<OrderCommentItemBean> result) {
                        isLoad = true;
                        showContent();
                        setGoods(result.data);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    private void setGoods(List<OrderCommentItemBean> list) {
        // A null list from the server is treated as empty, and commit then does nothing.
        goodsList = list == null ? new ArrayList<>() : list;
        // Clearing the views and adapters first keeps their indexes in line with goodsList if this
        // runs again.
        ll_goods.removeAllViews();
        imageAdapters.clear();
        for (int i = 0; i < goodsList.size(); i++) {
            OrderCommentItemBean item = goodsList.get(i);
            // Every product starts at 5 stars, and the bar below shows that value.
            item.score = 5;
            item.imageList = new ArrayList<>();
            // Each list starts with one bean that has no path; that entry is the add slot, and
            // onClick reacts only to entries without a path.
            item.imageList.add(new OrderCommentImageItemBean());
            View view = View.inflate(mContext, R.layout.item_order_comment_goods, null);
            ImageUtil.loadProduct(mContext, view.findViewById(R.id.iv_image), item.logo);
            ((TextView) view.findViewById(R.id.tv_name)).setText(item.name);
            ((TextView) view.findViewById(R.id.tv_norm)).setText(item.norm);
            RatingBar ratingBar = view.findViewById(R.id.rating_bar);
            ratingBar.setRating(item.score);
            // Ratings are cut to whole numbers with a minimum of 1, so 0 or 0.5 is stored as 1 and
            // 3.5 as 3.
            ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> item.score = Math.max(1, (int) rating));
            RecyclerView rv_image = view.findViewById(R.id.rv_image);
            rv_image.setLayoutManager(new GridLayoutManager(mContext, MAX_IMAGE));
            // The adapter gets this activity as its click listener and the row index i, so onClick
            // receives both the row and the slot.
            MineOrderCommentImageAdpter adapter = new MineOrderCommentImageAdpter(this, i, MAX_IMAGE);
            rv_image.setAdapter(adapter);
            adapter.setNewData(item.imageList);
            imageAdapters.add(adapter);
            ll_goods.addView(view);
        }
    }

    @Override
    public void onClick(int parentPosition, int position) {
        // Only the empty add slot starts a pick; taps on images already chosen are ignored.
        if (TextUtils.isEmpty(goodsList.get(parentPosition).imageList.get(position).path)) {
            this.parentPosition = parentPosition;
            // permissionGranted opens the picker once checkPermissions grants
            // PhotoUtils.needPermissions.
            checkPermissions(PhotoUtils.needPermissions);
        }
    }

    @Override
    public void permissionGranted() {
        PhotoUtils.getInstance().selectPic(mActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an error result returns without uploading.
        if (resultCode != RESULT_OK) {
            return;
        }
        // PhotoUtils resolves the file path from the request code and the returned data; an empty
        // path is skipped.
        String path = PhotoUtils.getInstance().getPath(mActivity, requestCode, data);
        if (!TextUtils.isEmpty(path)) {
            // The row comes from parentPosition as it was stored when the slot was tapped.
            upload(path, parentPosition);
        }
    }

    private void upload(String path, int parent) {
        Map<String, RequestBody> params = new HashMap<>();
        // DIR and USER_ID are sent as multipart text parts, and the file goes in the PIC part.
        params.put("DIR", PartMapUtils.getTextRequestBody("evaluation"));
        params.put("USER_ID", PartMapUtils.getTextRequestBody(GlobalParam.getUserId() + ""));
        List<MultipartBody.Part> files = new ArrayList<>();
        File file = new File(path);
        files.add(MultipartBody.Part.createFormData("PIC", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file)));
        new RxHttp<BaseResult<String>>().send(ApiManager.getService().getUploadImg(params, files),
                new Response<BaseResult<String>>(mActivity) {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        // The URL is stored before the bean is added, so submit can find it by the
                        // same path.
                        urls.put(path, result.data);
                        List<OrderCommentImageItemBean> images = goodsList.get(parent).imageList;
                        OrderCommentImageItemBean bean = new OrderCommentImageItemBean();
                        bean.path = path;
                        // The new image goes in front of the last entry, the add slot, which keeps
                        // that slot at the end. With one image [a, add] becomes [a, b, add].
                        images.add(images.size() - 1, bean);
                        // At the cap, [a, b, c, add] plus d gives five entries. The last one, the
                        // add slot, is removed to leave [a, b, c, d], and no further picks are
                        // possible.
                        if (images.size() > MAX_IMAGE) {
                            images.remove(images.size() - 1);
                        }
                        // The row's whole grid is redrawn, since both an insertion and a removal
                        // may have happened.
                        imageAdapters.get(parent).notifyDataSetChanged();
                    }
                });
    }

    private void commit() {
        // With no products loaded, the commit button does nothing.
        if (goodsList.isEmpty()) {
            return;
        }
        for (int i = 0; i < goodsList.size(); i++) {
            // getChildAt(i) depends on the children of ll_goods being in goodsList order, as
            // setGoods adds them.
            String content = ((EditText) ll_goods.getChildAt(i).findViewById(R.id.et_content)).getText().toString().trim();
            // The first empty review stops the commit with a toast, and no request is sent.
            if (TextUtils.isEmpty(content)) {
                tsg("请输入评价内容");
                return;
            }
            goodsList.get(i).content = content;
        }
        // The chain always starts at the first product.
        submit(0);
    }

    /**
     * 逐件提交评价，最后一件成功后通知订单列表刷新
     */
    private void submit(int index) {
        OrderCommentItemBean item = goodsList.get(index);
        List<String> pics = new ArrayList<>();
        for (OrderCommentImageItemBean image : item.imageList) {
            // Only entries with a path are photos, and their uploaded URLs are joined with ";".
            // Two photos give "u1;u2", and none gives an empty string.
            if (!TextUtils.isEmpty(image.path)) pics.add(urls.get(image.path));
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("child_order_id", child_order_id + "");
        map.put("choose_product_id", item.choose_product_id + "");
        // score already carries the 1-to-5 value kept by the rating listener.
        map.put("score", item.score + "");
        map.put("content", item.content);
        map.put("pics", TextUtils.join(";", pics));
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().getEvaluation(map), new Response<BaseResult>(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                // Each success starts the next product, so with three products the calls run
                // submit(0), then 1, then 2, and the last success shows a toast, posts
                // OrderComment and closes.
                if (index + 1 < goodsList.size()) {
                    submit(index + 1);
                } else {
                    tsg("评价成功");
                    EventBus.getDefault().post(new OrderComment());
                    finish();
                }
            }
        });
    }
}
