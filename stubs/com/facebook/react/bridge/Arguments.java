// Stand-in for React Native's Arguments (its Java API is not served).
package com.facebook.react.bridge;

public class Arguments {

  public static WritableArray createArray() {
    return new WritableArray();
  }
}
