/*
 * Address record that travels between screens as a Parcelable: writeToParcel and the Parcel
 * constructor handle the same thirteen fields in the same order, and CREATOR rebuilds instances
 * from a Parcel. The ID number is stored whole and masked only when it is read through getId_card.
 */
package com.cyrirex.hkfight.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 收货地址
 */
public class NetCityBean implements Parcelable {
    public int address_id;
    public int category;//0大陆 1香港
    public String truename;//收货人
    public String phone;
    public String id_card;//身份证号
    public String card_just;//身份证正面
    public String card_reverse;//身份证反面
    public String prov;
    public String city;
    public String dist;
    public String detail;//详细地址
    public int default_address;//0非默认 1默认
    public boolean isCheck;

    public boolean isDefault() {
        return default_address == 1;
    }

    /**
     * 身份证号只显示前后四位
     */
    public String getId_card() {
        // The regex masks every character that has at least four characters before it and four
        // after it. For example, "1234567890ABCD" (14 characters) becomes "1234******ABCD", eight
        // or fewer characters stay unchanged, and null or empty gives "".
        return TextUtils.isEmpty(id_card) ? "" : id_card.replaceAll("(?<=.{4}).(?=.{4})", "*");
    }

    /**
     * The read order must mirror writeToParcel exactly, so a new field has to be added to both at
     * the same position.
     */
    protected NetCityBean(Parcel in) {
        address_id = in.readInt();
        category = in.readInt();
        truename = in.readString();
        phone = in.readString();
        id_card = in.readString();
        card_just = in.readString();
        card_reverse = in.readString();
        prov = in.readString();
        city = in.readString();
        dist = in.readString();
        detail = in.readString();
        default_address = in.readInt();
        // isCheck travels as a byte, and any nonzero value means true.
        isCheck = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(address_id);
        dest.writeInt(category);
        dest.writeString(truename);
        dest.writeString(phone);
        dest.writeString(id_card);
        dest.writeString(card_just);
        dest.writeString(card_reverse);
        dest.writeString(prov);
        dest.writeString(city);
        dest.writeString(dist);
        dest.writeString(detail);
        dest.writeInt(default_address);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0: the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<NetCityBean> CREATOR = new Creator<NetCityBean>() {
        @Override
        public NetCityBean createFromParcel(Parcel in) {
            return new NetCityBean(in);
        }

        @Override
        public NetCityBean[] newArray(int size) {
            return new NetCityBean[size];
        }
    };
}
