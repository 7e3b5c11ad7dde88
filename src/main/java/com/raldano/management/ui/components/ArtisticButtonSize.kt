/*
 * Three button sizes; declaration order gives Small, Medium and Large ordinals 0 to 2.
 */
package com.raldano.management.ui.components

enum class ArtisticButtonSize { Small, Medium, Large }
