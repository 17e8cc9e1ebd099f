// Stand-in for React Native's NativeModule (its Java API is not served).
package com.facebook.react.bridge;

public interface NativeModule {

  String getName();
}
