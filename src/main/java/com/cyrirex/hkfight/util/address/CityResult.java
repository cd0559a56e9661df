/*
 * Holds a list of CityItem nodes under the key data.
 */
package com.cyrirex.hkfight.util.address;

import java.util.List;

public class CityResult {
    public List<CityItem> data;
}
