// Stand-in for React Native's Promise (its Java API is not served): what a JavaScript call gets
// back. React Native's runtime hands it in.
package com.facebook.react.bridge;

public interface Promise {

  void resolve(Object value);

  void reject(String code, String message);

  void reject(String code, Throwable throwable);

  void reject(Throwable throwable);
}
