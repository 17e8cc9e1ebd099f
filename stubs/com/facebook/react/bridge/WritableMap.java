// Stand-in for React Native's WritableMap (its Java API is not served).
package com.facebook.react.bridge;

public interface WritableMap {}
