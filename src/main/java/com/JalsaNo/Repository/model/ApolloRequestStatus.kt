package com.JalsaNo.Repository.model

/** State of a server request as shown by the screens. */
enum class ApolloRequestStatus {
    IDLE,
    LOADING,
    PROGRESS,
    SUCCESS,
    ERROR,
    ERROR_NETWORK
}
