/*
 * Empty final class with no members; only its type name is used.
 */
package com.raldano.management;

public final class ClothingApplication_ComponentTreeDeps {
}
