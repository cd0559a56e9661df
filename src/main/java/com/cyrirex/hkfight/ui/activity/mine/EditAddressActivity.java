/*
 * Screen for creating or editing a delivery address with a real name, phone, ID card number,
 * region, detail text, two ID card photos and a category toggle. initView reads ADD or EDIT from
 * the intent; EDIT fills the form from the passed NetCityBean and shows a delete action. A photo
 * tap stores the target ImageView in imageView, asks for permissions and opens the picker, and
 * onActivityResult uploads the chosen file, whose reply fills card_just or card_reverse. commit
 * checks the text fields and both photo URLs, then addAddress or editAddress sends a signed
 * TreeMap and, on success, posts UpdateAddress and closes.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.base.CheckPermissionActivity;
import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.bean.eventbus.UpdateAddress;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.util.PartMapUtils;
import com.cyrirex.hkfight.util.PhotoUtils;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.address.AddressUtil;
import com.cyrirex.hkfight.util.address.LocalCityUtil3s;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增修改 收货地址
 */
public class EditAddressActivity extends CheckPermissionActivity {

    /**
     * Values for the "type" extra; initView and commit treat any value other than ADD as EDIT.
     */
    public static final int ADD = 1;
    public static final int EDIT = 2;
    /**
     * Request code that both launch overloads pass to startActivityForResult, so the caller can
     * match the result.
     */
    public static final int REQUESTCODE = 101;

    /**
     * View fields are package-private so that the binding class in the same package can assign
     * them.
     */
    EditText etName;
    EditText etPhone;
    TextView tvAddress;
    EditText etAddress;
    EditText et_card_number;
    CheckBox cbDefaultAddress;
    TextView tvSava;
    ImageView ivIdcardPositive;
    ImageView ivIdcardNegative;
    TextView tv_mainland;
    TextView tv_hongkong;
    /**
     * Mode read in initView; it is ADD unless the intent carries another value.
     */
    private int type;
    /**
     * URLs returned by upload for the ID card front and back. They stay empty until an upload
     * succeeds or EDIT seeds them from item, and commit refuses to send while either is empty.
     */
    String card_just = "", card_reverse = "";
    /**
     * Which ID card ImageView the pending pick is for. onClick sets it before the permission
     * check, and upload's success callback reads it to decide which URL to fill.
     */
    private ImageView imageView;
    /**
     * Category sent to the server as a string; setCate keeps it in step with the two toggle
     * styles, "0" for tv_mainland and "1" for tv_hongkong.
     */
    String category="0";

    /**
     * Address being edited; it is set only in EDIT mode, and both editAddress and delete read its
     * address_id.
     */
    private NetCityBean item;

    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, EditAddressActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUESTCODE);
    }

    /**
     * EDIT launches must use this overload, because initView reads "item" and dereferences it
     * whenever type is not ADD.
     */
    public static void launch(Activity activity, int type, NetCityBean item) {
        Intent intent = new Intent(activity, EditAddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("item", item);
        activity.startActivityForResult(intent, REQUESTCODE);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra falls back to ADD.
        type = getIntent().getIntExtra("type", ADD);
        if (type == ADD) {
            tvSava.setText("添加收货地址");
            setBackTitle("新增地址");
        } else {
            tvSava.setText("修改收货地址");
            item = getIntent().getParcelableExtra("item");
            // Seeding the photo URLs from the stored address lets an edit pass commit's photo
            // checks without uploading again.
            card_just = item.card_just;
            card_reverse = item.card_reverse;

            setBackTitle("编辑地址");
            setRightText("删除");
            // Must run after item is assigned.
            setData();
        }
    }

    @Override
    public void loadData() {

    }

    private void setData() {
        etName.setText(item.truename);
        etPhone.setText(item.phone);
        et_card_number.setText(item.id_card);
        // Writes the region as space-separated prov, city and dist, the same shape getCity
        // produces and commit later hands to AddressUtil.getData.
        tvAddress.setText(String.format("%s %s %s", item.prov, item.city, item.dist));
        etAddress.setText(item.detail);
        cbDefaultAddress.setChecked(item.isDefault());

        // Each image is loaded only when its URL is non-empty; otherwise the ImageView keeps
        // whatever it already shows.
        if (!TextUtils.isEmpty(item.card_just)) {
            ImageUtil.loadNet(mContext, ivIdcardPositive, item.card_just);
        }

        if (!TextUtils.isEmpty(item.card_reverse)) {
            ImageUtil.loadNet(mContext, ivIdcardNegative, item.card_reverse);
        }
        setCate(item.category);

    }

    /**
     * Selects a category. For example, setCate(1) stores "1", gives tv_hongkong the red background
     * and white text, and switches tv_mainland to the gray outline and gray text. Any value other
     * than 0 or 1 leaves both tabs gray but is still stored.
     */
    private void setCate(int cate){
        category=cate+"";
        tv_mainland.setBackgroundResource(cate==0?R.drawable.shape_red50:R.drawable.shape_line_gray50);
        tv_hongkong.setBackgroundResource(cate==1?R.drawable.shape_red50:R.drawable.shape_line_gray50);
        int white = getResources().getColor(R.color.white);
        int gray = getResources().getColor(R.color.grayText);

        tv_mainland.setTextColor(cate==0?white:gray);
        tv_hongkong.setTextColor(cate==1?white:gray);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    /**
     * Checks run in a fixed order and stop at the first empty value with a toast, so the user sees
     * one message at a time; only emptiness is tested.
     */
    private void commit() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String card = et_card_number.getText().toString().trim();
        String p_c_a = tvAddress.getText().toString().trim();
        String address = etAddress.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            tsg("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            tsg("请输入手机号码");
            return;
        }

        if (TextUtils.isEmpty(p_c_a)) {
            tsg("请选择所在城市");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            tsg("请填写详细地址");
            return;
        }

        if (TextUtils.isEmpty(card)) {
            tsg("请输入身份证号码");
            return;
        }
        if (TextUtils.isEmpty(card_just)) {
            tsg("请上传身份证正面");
            return;
        }
        if (TextUtils.isEmpty(card_reverse)) {
            tsg("请上传身份证反面");
            return;
        }

        // The front and back URLs passed here are the fields just checked as non-empty.
        if (type == ADD) {
            addAddress(name, phone, card, p_c_a, address, card_just, card_reverse);
        } else {
            editAddress(name, phone, card, p_c_a, address, card_just, card_reverse);
        }
    }

    private void addAddress(String name, String phone, String card, String
            p_c_a, String address, String front, String contrary) {

        // TreeMap keeps the keys sorted, and SignUtil.getMd5 receives the map before "sign" is
        // added, so every request field must be put before the sign line.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("truename", "" + name);
        map.put("phone", "" + phone);
        map.put("id_card", "" + card);
        map.put("category", category);
        // Reads the first three entries. A two-part city string from getCity() gets an empty
        // dist.
        List<String> data = AddressUtil.getData(p_c_a);
        map.put("prov", data.get(0));
        map.put("city", data.get(1));
        map.put("dist", data.get(2));
        map.put("detail", "" + address);
        map.put("card_just", "" + front);
        map.put("card_reverse", "" + contrary);
        // A checked box sends "1", otherwise "0".
        map.put("default_address", cbDefaultAddress.isChecked() ? "1" : "0");
        map.put("sign", SignUtil.getMd5(map));
        // On success an UpdateAddress event is posted to any subscriber before this screen closes.
        new RxHttp().send(ApiManager.getService().addAddress(map), new Response<BaseResult>(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                tsg("新增成功");
                EventBus.getDefault().post(new UpdateAddress());
                finish();

            }
        });
    }

    /**
     * Builds the same signed fields as addAddress plus item's address_id, so it needs EDIT mode,
     * where item is set.
     */
    private void editAddress(String name, String phone, String card, String p_c_a, String address, String front, String contrary) {
        //user_id   address_id category truename phone id_card prov city dist detail
        //card_just  card_reverse  default_address（0非默认1默认）sign
        TreeMap<String, String> map = new TreeMap<>();
        map.put("address_id", "" + item.address_id);
        map.put("user_id", GlobalParam.getUserId());
        map.put("category", category);
        map.put("truename", "" + name);
        map.put("phone", "" + phone);
        map.put("id_card", "" + card);
        // p_c_a is the text of tvAddress, as filled by setData or getCity.
        List<String> data = AddressUtil.getData(p_c_a);
        map.put("prov", data.get(0));
        map.put("city", data.get(1));
        map.put("dist", data.get(2));
        map.put("detail", "" + address);
        map.put("card_just", "" + front);
        map.put("card_reverse", "" + contrary);
        map.put("default_address", cbDefaultAddress.isChecked() ? "1" : "0");
        map.put("sign", SignUtil.getMd5(map));

        new RxHttp().send(ApiManager.getService().editAddress(map), new Response<BaseResult>(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                tsg("修改成功");
                EventBus.getDefault().post(new UpdateAddress());
                finish();
            }
        });
    }


    /**
     * Single click handler that the binding class wires to each clickable view.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // Storing the tapped ImageView before asking for permissions is what tells upload
            // which side the next picked photo belongs to.
            case R.id.iv_idcard_negative:
                imageView = ivIdcardNegative;
                checkPermissions(PhotoUtils.needPermissions);
                break;
            case R.id.iv_idcard_positive:
                imageView = ivIdcardPositive;
                checkPermissions(PhotoUtils.needPermissions);
                break;
            case R.id.ll_address:
                getCity();
                break;
            case R.id.tv_sava:
                commit();
                break;
            case R.id.tv_mainland:
                setCate(0);
                break;
            case R.id.tv_hongkong:
                setCate(1);
                break;
            // Delete asks for confirmation first. The request is sent only when the dialog
            // callback reports 1, and it is signed over user_id and address_id like the other
            // calls.
            case R.id.tv_right:
                CenterDialogUtil.showTwo(mContext, "确定要删除收货地址吗？", "删除后不可恢复，请谨慎操作。", "暂不删除", "确认删除", which -> {
                    if(which==1){
                        TreeMap<String, String> map = new TreeMap<>();
                        map.put("user_id", GlobalParam.getUserId());
                        map.put("address_id", ""+item.address_id);
                        map.put("sign", SignUtil.getMd5(map));
                        new RxHttp().send(ApiManager.getService().removeAddress(map),
                                new Response<BaseResult>(mContext) {
                                    @Override
                                    public void onSuccess(BaseResult result) {
                                        // Unlike add and edit, no toast is shown here, but
                                        // subscribers are still notified before finishing.
                                        EventBus.getDefault().post(new UpdateAddress());
                                        finish();
                                    }
                                });

                    }
                });

                break;
        }
    }

    /**
     * 选择地址
     */
    private void getCity() {
        // Opens a region picker. Its callback replaces the tvAddress text with the province and
        // city names, plus the district name when the picker returns one.
        LocalCityUtil3s localCityUtil3s = new LocalCityUtil3s();
        localCityUtil3s.showSelectDialog(mContext, (province, city, district) -> {
            if (district != null) {
                tvAddress.setText(String.format("%s %s %s", province.AREA_NAME, city.AREA_NAME, district.AREA_NAME));
            } else {
                tvAddress.setText(String.format("%s %s", province.AREA_NAME, city.AREA_NAME, " "));
            }
        });
    }


    /**
     * Reached after the permission check started in onClick; it opens the picture picker, whose
     * result comes back through onActivityResult.
     */
    @Override
    public void permissionGranted() {
        PhotoUtils.getInstance().selectPic(mActivity);
    }

    /**
     * Uploads the picked file as multipart part "PIC" with DIR "user" and the user id. The string
     * in result.data becomes the front or back URL, and the local file is shown in the same
     * ImageView.
     */
    private void upload(final String path) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("DIR", PartMapUtils.getTextRequestBody("user"));
        params.put("USER_ID", PartMapUtils.getTextRequestBody(GlobalParam.getUserId() + ""));
        List<MultipartBody.Part> files = new ArrayList<>();
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        files.add(MultipartBody.Part.createFormData("PIC", file.getName(), body));

        new RxHttp().send(ApiManager.getService().getUploadImg(params, files),
                new Response<BaseResult<String>>(mActivity) {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        // Compared by identity with the two fields; if imageView is neither of
                        // them, no URL is stored.
                        if (imageView == ivIdcardPositive) {
                            card_just = result.data;
                        } else if (imageView == ivIdcardNegative) {
                            card_reverse = result.data;
                        }
                        ImageUtil.loadLocal(mContext, imageView, path);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the previous URL stays in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        // requestCode is passed on to getPath, which resolves the picked file's path, rather than
        // being checked here.
        String uploadPath = PhotoUtils.getInstance().getPath(mActivity, requestCode, data);
        upload(uploadPath);
    }
}
