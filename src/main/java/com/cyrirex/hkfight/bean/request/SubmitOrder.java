/*
 * Collects the order-submission parameters as strings so the object can be passed between Android
 * components as a Parcelable. Most fields default to "0" and carts to an empty string, while
 * category and delivery_type start as null.
 */
package com.cyrirex.hkfight.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提交订单需要的参数
 */
public class SubmitOrder implements Parcelable {
    public String category;
    //    子单号，是商品订单编号拼接字符串 编号以，分割例如012,045,3423
    public String carts = "";
    //    0是自提 1	是配送
    public String delivery_type;
    public String choose_product_id = "0";//	规格商品的id(规格组合更新后可以有)
    //    商品数量(包括拼团进行传一个商品，超出限制购买不允许下单)
    public String num = "0";
    public String my_coupons_id = "0";//	使用优惠券的id
    public String deduction = "0";//	使用的积分返回1成功 0失败
    public String address_id = "0";//收货邮寄地址的id
    public String is_bulk = "0";//	1普通订单，2拼团，3秒杀(拼团订单)

    public SubmitOrder() {
    }

    /**
     * delivery_type has no default, so it must be set before this is called; only the text "0"
     * counts as self-pickup.
     */
    public boolean isMention(){//是否自提
        return delivery_type.equals("0");
    }


    public static final Creator<SubmitOrder> CREATOR = new Creator<SubmitOrder>() {
        @Override
        public SubmitOrder createFromParcel(Parcel in) {
            return new SubmitOrder(in);
        }

        @Override
        public SubmitOrder[] newArray(int size) {
            return new SubmitOrder[size];
        }
    };

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding or reordering a field
     * in one method but not the other shifts every later value.
     */
    protected SubmitOrder(Parcel in) {
        category = in.readString();
        carts = in.readString();
        delivery_type = in.readString();
        choose_product_id = in.readString();
        num = in.readString();
        my_coupons_id = in.readString();
        deduction = in.readString();
        address_id = in.readString();
        is_bulk = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(carts);
        dest.writeString(delivery_type);
        dest.writeString(choose_product_id);
        dest.writeString(num);
        dest.writeString(my_coupons_id);
        dest.writeString(deduction);
        dest.writeString(address_id);
        dest.writeString(is_bulk);
    }


    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
