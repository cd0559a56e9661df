/*
 * One node of the province, city and district tree. children holds the next level and is null or
 * empty at a leaf.
 */
package com.cyrirex.hkfight.util.address;

import java.util.List;

/**
 * 省/市/区 节点（assets/citydata.json）
 */
public class CityItem {
    public String AREA_NAME;
    public List<CityItem> children;
}
