package com.JalsaNo.Repository.model

/**
 * Only retryRequest is mutable, so it can be attached after construction.
 */
data class ApolloResponseEnvelope (
    val status : ApolloRequestStatus,
    val message : String = "",
    val error : String? = null,
    val errors : List<com.apollographql.apollo3.api.Error>? = null,
    val errorException: Exception? = null,
    val data : Any? = null,
    var retryRequest: RetryRequest? = null
)
