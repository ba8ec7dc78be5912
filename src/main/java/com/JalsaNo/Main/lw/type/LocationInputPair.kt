/*
 * Carries one latitude and longitude pair of Doubles as GraphQL input.
 */
package com.JalsaNo.Main.lw.type

data class LocationInputPair(
  val latitude: Double,
  val longitude: Double,
)
