/*
 * Category entry shared by the home-page sections and the merchant product categories. It is
 * Parcelable so it can travel in intents or bundles. Plain getters expose each field, and the
 * category code tells the caller which kind of entry it is.
 */
package com.cyrirex.hkfight.bean.net;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页分区、商家商品分类
 */
public class HomeCategory implements Parcelable {
    public int type_id;
    public int parent_id;
    public String type_name;
    public String type_logo;
    public int category;//0商品列表 1秒杀 2切换tab 3及以上为其他入口

    public int getType_id() {
        return type_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getType_logo() {
        return type_logo;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Reads follow writeToParcel exactly (two ints, two strings, one int); any mismatch assigns
     * values to the wrong fields.
     */
    protected HomeCategory(Parcel in) {
        type_id = in.readInt();
        parent_id = in.readInt();
        type_name = in.readString();
        type_logo = in.readString();
        category = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type_id);
        dest.writeInt(parent_id);
        dest.writeString(type_name);
        dest.writeString(type_logo);
        dest.writeInt(category);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Framework entry point for rebuilding instances and arrays from a parcel.
     */
    public static final Creator<HomeCategory> CREATOR = new Creator<HomeCategory>() {
        @Override
        public HomeCategory createFromParcel(Parcel in) {
            return new HomeCategory(in);
        }

        @Override
        public HomeCategory[] newArray(int size) {
            return new HomeCategory[size];
        }
    };
}
