/*
 * Chains up to three list dialogs over the area tree: choosing a province opens its cities, and
 * choosing a city opens its districts. The listener fires once with the full choice. A city with
 * no children ends the chain early with a null district, and closing any dialog without picking
 * leaves the listener uncalled.
 */
package com.cyrirex.hkfight.util.address;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.cyrirex.hkfight.util.GetJsonDataUtil;

import java.util.List;

/**
 * 省市区三级选择（本地 citydata.json），依次选省、市、区
 */
public class LocalCityUtil3s {

    public interface OnSelectListener {
        /** 所选城市没有下级区县时 district 为 null */
        void onSelect(CityItem province, CityItem city, CityItem district);
    }

    public void showSelectDialog(Context context, OnSelectListener listener) {
        List<CityItem> provinces = GetJsonDataUtil.getData(context);
        // Each province needs a non-null children list, because choose reads its size.
        choose(context, "选择省份", provinces, province ->
                choose(context, "选择城市", province.children, city -> {
                    if (city.children == null || city.children.isEmpty()) {
                        listener.onSelect(province, city, null);
                    } else {
                        choose(context, "选择区县", city.children, district ->
                                listener.onSelect(province, city, district));
                    }
                }));
    }

    private interface OnItemListener {
        void onItem(CityItem item);
    }

    private void choose(Context context, String title, List<CityItem> items, OnItemListener listener) {
        // names is built in list order, so the clicked index which maps back to the same CityItem.
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).AREA_NAME;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(names, (dialog, which) -> listener.onItem(items.get(which)))
                .show();
    }
}
