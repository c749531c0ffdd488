/*
 * Gson model for one contact entry whose JSON keys are the single letters "p" and "v". Fields are
 * filled by reflection and only read through getters and toString.
 */
package com.zalvelin.android.contacts.model.dto;

import com.google.gson.annotations.SerializedName;

public class ContactData {
    @SerializedName("p")
    private String phone;
    @SerializedName("v")
    private String value;

    public String getPhone() {
        return phone;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return
                "ContactData{" +
                        "p = '" + phone + '\'' +
                        ",v = '" + value + '\'' +
                        "}";
    }
}
