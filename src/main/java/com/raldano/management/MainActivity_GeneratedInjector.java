package com.raldano.management;

/**
 * Injects the dependencies of a {@link MainActivity}.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * Fills the injected members of the given activity from its ActivityC component.
   */
  void injectMainActivity(MainActivity mainActivity);
}
