/*
 * Coupon model that Android components can pass to each other as a Parcelable. The money getters
 * return ArithmeticUtil.convert strings, and getType maps coupons_type to a display label. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them. CREATOR rebuilds
 * instances through that constructor.
 */
package com.cyrirex.hkfight.bean.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * 优惠券
 */
public class CouponsBean implements Parcelable {
    public int coupons_id;//优惠券ID
    public int my_coupons_id;//我的优惠券ID
    public String coupons_name;
    public int coupons_type;//0通用 1新人 2店铺 3分类 4商品
    public double sale_money;//减免金额
    public double meet_money;//满多少可用
    public int status;//0、1可领取 2已领取 3已领完
    public int valid;//领取后有效天数
    public String validtime;//有效期至
    public int receive_num;//已领数量
    public int total;//总数量
    public boolean isCheck;

    public String getSale_money() {
        return ArithmeticUtil.convert(sale_money);
    }

    public String getMeet_money() {
        return ArithmeticUtil.convert(meet_money);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Unknown coupons_type values give an empty label.
     */
    public String getType() {
        switch (coupons_type) {
            case 0:
                return "全场通用";
            case 1:
                return "新人专享";
            case 2:
                return "店铺券";
            case 3:
                return "分类券";
            case 4:
                return "商品券";
            default:
                return "";
        }
    }

    /**
     * Reads must mirror writeToParcel field for field: adding or reordering a field on only one
     * side shifts every later read and corrupts the object.
     */
    protected CouponsBean(Parcel in) {
        coupons_id = in.readInt();
        my_coupons_id = in.readInt();
        coupons_name = in.readString();
        coupons_type = in.readInt();
        sale_money = in.readDouble();
        meet_money = in.readDouble();
        status = in.readInt();
        valid = in.readInt();
        validtime = in.readString();
        receive_num = in.readInt();
        total = in.readInt();
        // A boolean travels as one byte, and any nonzero byte reads back as true.
        isCheck = in.readByte() != 0;
    }

    /**
     * Every field is written, including isCheck, so a parcelled copy keeps its selection state.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(coupons_id);
        dest.writeInt(my_coupons_id);
        dest.writeString(coupons_name);
        dest.writeInt(coupons_type);
        dest.writeDouble(sale_money);
        dest.writeDouble(meet_money);
        dest.writeInt(status);
        dest.writeInt(valid);
        dest.writeString(validtime);
        dest.writeInt(receive_num);
        dest.writeInt(total);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    /**
     * The parcel carries no file descriptors, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this: the framework uses CREATOR to build single instances and typed
     * arrays when unparcelling.
     */
    public static final Creator<CouponsBean> CREATOR = new Creator<CouponsBean>() {
        @Override
        public CouponsBean createFromParcel(Parcel in) {
            return new CouponsBean(in);
        }

        @Override
        public CouponsBean[] newArray(int size) {
            return new CouponsBean[size];
        }
    };
}
