/*
 * Stand-in for Firebase's DataSnapshot: the value at one path of the local database, whose
 * getValue fills a model field by field from the JSON keys.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    /** The children in the file's order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) children.add(new DataSnapshot(object.opt(keys.next())));
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                if (!array.isNull(i)) children.add(new DataSnapshot(array.opt(i)));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> type) {
        // Only JSON objects yield a model in this stub, with every non-long field set as a string;
        // Firebase also returns plain values, such as a String.
        if (!(value instanceof JSONObject)) return null;
        JSONObject object = (JSONObject) value;
        try {
            T model = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                Object fieldValue = object.opt(field.getName());
                if (fieldValue == null || fieldValue == JSONObject.NULL) continue;
                field.setAccessible(true);
                if (field.getType() == long.class) field.setLong(model, ((Number) fieldValue).longValue());
                else field.set(model, String.valueOf(fieldValue));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot fill " + type.getName(), e);
        }
    }
}
