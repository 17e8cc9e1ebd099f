// Stand-in for React Native's WritableArray (its Java API is not served): the values that
// JavaScript receives as an array.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class WritableArray {

  private final ArrayList<Object> mValues = new ArrayList<>();

  public void pushString(String value) {
    mValues.add(value);
  }

  public ArrayList<Object> toArrayList() {
    return mValues;
  }
}
