// Stand-in for React Native's Callback (its Java API is not served). React Native's runtime hands
// it in.
package com.facebook.react.bridge;

public interface Callback {

  void invoke(Object... args);
}
