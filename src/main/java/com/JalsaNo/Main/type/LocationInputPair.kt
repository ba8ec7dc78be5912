/*
 * Carries a required latitude and longitude as plain doubles.
 */
package com.JalsaNo.Main.type

data class LocationInputPair(
  val latitude: Double,
  val longitude: Double
) {
  /**
   * Matches the default data-class toString format.
   */
  override fun toString(): String = "LocationInputPair(latitude=$latitude, longitude=$longitude)"
}
