/*
 * Collects a wished item's name, an optional product number and up to four photos, then submits
 * them. The image grid is backed by images, which ends with an empty placeholder while fewer than
 * four photos exist. Tapping the placeholder checks permissions and opens the photo picker. Each
 * picked photo is uploaded at once, and its returned URL is kept in urls under its local path.
 * commit turns the listed paths into URLs, joins them with semicolons and posts the wish, then
 * broadcasts AddWishSuccess and closes.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.MineOrderCommentImageAdpter;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.base.CheckPermissionActivity;
import com.cyrirex.hkfight.bean.OrderCommentImageItemBean;
import com.cyrirex.hkfight.bean.net.AddWishSuccess;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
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
 * 添加心愿：商品名称、条形码、图片（最多 4 张，选后即上传），提交 getAddWish
 */
public class AddWishActivity extends CheckPermissionActivity {
    /**
     * Caps the photo count and sets the grid's column count, so four thumbnails fit in one row.
     */
    private static final int MAX_IMAGE = 4;
    private EditText et_title, et_number;
    /**
     * Photos with a path in pick order, followed by one placeholder with no path until the cap is
     * reached.
     */
    private List<OrderCommentImageItemBean> images = new ArrayList<>();
    /**
     * Maps each local path to the URL its upload returned; a photo enters images only after
     * upload, so commit always finds a URL.
     */
    private Map<String, String> urls = new HashMap<>();
    private MineOrderCommentImageAdpter imageAdapter;

    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, AddWishActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_wish;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("添加心愿");
        et_title = findViewById(R.id.et_title);
        et_number = findViewById(R.id.et_number);
        RecyclerView rv_image = findViewById(R.id.rv_image);
        rv_image.setLayoutManager(new GridLayoutManager(mContext, MAX_IMAGE));
        // Only a tap on the placeholder, which has no path, starts picking; taps on existing
        // photos do nothing here.
        imageAdapter = new MineOrderCommentImageAdpter((parent, position) -> {
            if (TextUtils.isEmpty(images.get(position).path)) {
                checkPermissions(PhotoUtils.needPermissions);
            }
        }, 0, MAX_IMAGE);
        rv_image.setAdapter(imageAdapter);
        // The grid starts with just the placeholder.
        images.add(new OrderCommentImageItemBean());
        imageAdapter.setNewData(images);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_commit).setOnClickListener(v -> commit());
    }

    @Override
    public void permissionGranted() {
        // Opens the picker; its result comes back through onActivityResult.
        PhotoUtils.getInstance().selectPic(mActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // An empty path from the helper means nothing usable was picked, so nothing is uploaded.
        String path = PhotoUtils.getInstance().getPath(mActivity, requestCode, data);
        if (!TextUtils.isEmpty(path)) {
            upload(path);
        }
    }

    private void upload(String path) {
        Map<String, RequestBody> params = new HashMap<>();
        // Text fields name the upload folder and the user, and the file goes as the PIC part.
        params.put("DIR", PartMapUtils.getTextRequestBody("wish"));
        params.put("USER_ID", PartMapUtils.getTextRequestBody(GlobalParam.getUserId() + ""));
        List<MultipartBody.Part> files = new ArrayList<>();
        File file = new File(path);
        files.add(MultipartBody.Part.createFormData("PIC", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file)));
        new RxHttp<BaseResult<String>>().send(ApiManager.getService().getUploadImg(params, files),
                new Response<BaseResult<String>>(mActivity) {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        // Recorded before the list changes, so the URL is there as soon as the
                        // photo shows.
                        urls.put(path, result.data);
                        OrderCommentImageItemBean bean = new OrderCommentImageItemBean();
                        bean.path = path;
                        // Inserts before the placeholder, keeping it last; e.g. three photos plus
                        // the placeholder (size 4) become size 5, and the placeholder is dropped,
                        // leaving four photos.
                        images.add(images.size() - 1, bean);
                        if (images.size() > MAX_IMAGE) {
                            images.remove(images.size() - 1);
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Only the name is required; the product number may be empty, and so may the photo list.
     */
    private void commit() {
        String title = et_title.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            tsg("请输入心愿商品名称");
            return;
        }
        List<String> pics = new ArrayList<>();
        for (OrderCommentImageItemBean image : images) {
            // Skips the placeholder and maps each photo to its uploaded URL, keeping pick order.
            if (!TextUtils.isEmpty(image.path)) pics.add(urls.get(image.path));
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("title", title);
        map.put("product_no", et_number.getText().toString().trim());
        // URLs are joined with ";", e.g. two photos give "u1;u2" and none give an empty string.
        map.put("pics", TextUtils.join(";", pics));
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().getAddWish(map), new Response<BaseResult>(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                tsg("提交成功");
                // Posted before finish, so subscribers learn of the new wish while this screen
                // closes.
                EventBus.getDefault().post(new AddWishSuccess());
                finish();
            }
        });
    }
}
