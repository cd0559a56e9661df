/*
 * Holds brand fields from the server; initials is set only through newInitials or setInitials.
 */
package com.cyrirex.hkfight.bean;

/**
 * 品牌；id为-1的是字母分组的标题行
 */
public class BrandEntity {
    public int brand_id;
    public String brand_name;
    public String logo;
    private String initials;

    /**
     * Builds a heading row: brand_id -1, with name and initials both set to the letter, so
     * newInitials("A") gives a row named "A".
     */
    public static BrandEntity newInitials(String initials) {
        BrandEntity entity = new BrandEntity();
        entity.brand_id = -1;
        entity.brand_name = initials;
        entity.initials = initials;
        return entity;
    }

    public int getId() {
        return brand_id;
    }

    public String getName() {
        return brand_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }
}
