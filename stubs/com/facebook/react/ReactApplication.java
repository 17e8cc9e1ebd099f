// Stand-in for React Native's ReactApplication (its Java API is not served).
package com.facebook.react;

public interface ReactApplication {

  ReactNativeHost getReactNativeHost();
}
