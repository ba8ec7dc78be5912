package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.GraphQLString
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the downloadMediaFile query.
 */
object DownloadMediaFileQuerySelections {


  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("_id", CompiledVariable("mediaId")).build()
    ),
    CompiledField.Builder(
      name = "get_media",
      type = GraphQLString.type
    ),
    emptyList()
  )
}
