// Stand-in for React Native's ReadableArray (host): an array handed from JavaScript.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class ReadableArray {
    private final List<Object> values;

    public ReadableArray(List<Object> values) {
        this.values = values;
    }

    public ArrayList<Object> toArrayList() {
        return new ArrayList<>(values);
    }
}
