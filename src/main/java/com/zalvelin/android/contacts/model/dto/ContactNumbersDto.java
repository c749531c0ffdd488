/*
 * Gson body holding a list of phone strings under "phones" and a "package" name. The constructor
 * stores the caller's list reference as is, so later changes to that list show up here.
 */
package com.zalvelin.android.contacts.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactNumbersDto {
    @SerializedName("package")
    private String packageName;
    @SerializedName("phones")
    private List<String> phones;

    public ContactNumbersDto(List<String> phones) {
        setPhones(phones);
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    @Override
    public String toString() {
        return "ContactNumbersDto{" +
                "package = '" + packageName + '\'' +
                ",phones = '" + phones + '\'' +
                "}";
    }
}
