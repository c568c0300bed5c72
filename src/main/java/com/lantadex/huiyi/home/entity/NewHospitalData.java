/*
 * One row of a multi-type list, where the constructor that is called fixes the row type. It is a
 * HEADER wrapping hospital data, a FUNCTIONS row wrapping function data, or a TITLE row holding a
 * string. Only the field for the chosen type is set, and the other payload getters return null.
 */
package com.lantadex.huiyi.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewHospitalData implements MultiItemEntity {
    /**
     * These constants are the values getItemType returns, and they select how each row is laid
     * out.
     */
    public static final int HEADER = 0;
    public static final int FUNCTIONS = 1;
    public static final int TITLE = 2;
    /**
     * The fields have package-private access, so other classes in this package can change them
     * directly.
     */
    int itemType;
    HospitalDataNew hospitalData;
    HospitalFunctionData hospitalFunctionData;
    String typeTitle;

    public NewHospitalData(HospitalDataNew data) {
        this.hospitalData = data;
        itemType = HEADER;
    }

    public NewHospitalData(String title) {
        this.itemType = TITLE;
        this.typeTitle = title;
    }

    public NewHospitalData(HospitalFunctionData functionData) {
        this.itemType = FUNCTIONS;
        this.hospitalFunctionData = functionData;
    }

    public HospitalDataNew getHospitalData() {
        return hospitalData;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public HospitalFunctionData getHospitalFunctionData() {
        return hospitalFunctionData;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
