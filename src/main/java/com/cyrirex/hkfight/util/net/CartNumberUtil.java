/*
 * Fetches the cart item count for the current user with a request signed over user_id alone, and
 * shows it in the given badge view.
 */
package com.cyrirex.hkfight.util.net;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * 购物车角标：数量大于 0 时显示
 */
public class CartNumberUtil {

    public static void getCartNumber(Context context, TextView tvNumber) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<Integer>>().send(ApiManager.getService().getCartNumber(map),
                new Response<BaseResult<Integer>>(context, 0) {
                    @Override
                    public void onSuccess(BaseResult<Integer> result) {
                        // A missing count is treated as 0. The text is set either way, but the
                        // badge is shown only for counts above 0, so 3 shows 3 and 0 hides the
                        // badge.
                        int number = result.data == null ? 0 : result.data;
                        tvNumber.setText(String.valueOf(number));
                        tvNumber.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
