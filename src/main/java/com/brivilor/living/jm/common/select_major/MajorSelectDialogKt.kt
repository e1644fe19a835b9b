/*
 * Declares the package-level string constant SELECT_MODEL.
 */
package com.brivilor.living.jm.common.select_major

const val SELECT_MODEL = "SELECT_MODEL"
