package com.raldano.management;

/**
 * Injects the dependencies of a {@link ClothingApplication}.
 */
public interface ClothingApplication_GeneratedInjector {
  /**
   * Fills the injected members of the given application instance from the singleton component.
   */
  void injectClothingApplication(ClothingApplication clothingApplication);
}
