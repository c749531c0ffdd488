package com.zalvelin.android.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores a list of strings (tags, channel ids, thumbnail urls) in one string property, as a JSON
 * array, so that any text in an item survives the round trip.
 */
public class StringListconverter implements PropertyConverter<List<String>, String> {

    private static final Gson GSON = new Gson();
    private static final Type LIST_TYPE = new TypeToken<List<String>>() {}.getType();

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // Null stays null both ways. An empty list is stored as "[]".
        if (databaseValue == null) {
            return null;
        }
        // Malformed JSON makes Gson throw a JsonSyntaxException.
        return GSON.fromJson(databaseValue, LIST_TYPE);
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        // E.g. a, b and "x,y" become ["a","b","x,y"], keeping the comma inside an item.
        return GSON.toJson(entityProperty, LIST_TYPE);
    }
}
