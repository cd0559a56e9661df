/*
 * Reads the bundled citydata.json asset into one string and parses it with Gson into CityResult,
 * returning its data list of CityItem. getString returns null when the asset cannot be opened.
 */
package com.cyrirex.hkfight.util;

import android.content.Context;

import com.google.gson.Gson;
import com.cyrirex.hkfight.util.address.CityItem;
import com.cyrirex.hkfight.util.address.CityResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

public class GetJsonDataUtil {

    public static String getString(Context context) {
        // Replaced by the stream contents on success; the catch returns null instead, so callers
        // see null when open fails.
        String jsonData = "";
        try {
            InputStream inputStream = context.getAssets().open("citydata.json");
            jsonData = convertStreamToString(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonData;
    }

    public static List<CityItem> getData(Context context) {
        return new Gson().fromJson(getString(context), CityResult.class).data;
    }

    private static String convertStreamToString(InputStream is) {
        String str = null;
        try {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
            // An empty asset has no token, so the method returns null rather than an empty string.
            if(scanner.hasNext()) {
                str = scanner.next();
            }
            is.close();
        } catch(IOException e) {
            e.printStackTrace();
        }
        return str;
    }
}
