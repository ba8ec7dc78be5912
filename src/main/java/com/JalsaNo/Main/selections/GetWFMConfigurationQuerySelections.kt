package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.GraphQLString
import com.JalsaNo.Main.type.WfmConfigurationType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

/**
 * Compiled selection sets of the GetWFMConfiguration query.
 */
object GetWFMConfigurationQuerySelections {
  private val __WfmConfigrations: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "host_ip",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "host_port",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "mongo_primary_ip",
      type = GraphQLString.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "WfmConfigrations",
      type = WfmConfigurationType.type
    ).alias("wfmConfigrations").selections(__WfmConfigrations).build()
  )
}
