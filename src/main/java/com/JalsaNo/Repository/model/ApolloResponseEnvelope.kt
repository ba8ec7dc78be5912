package com.JalsaNo.Repository.model

/**
 * Only retryRequest is mutable, so it can be attached after construction.
 *
 * Callers name the same fields in several ways; each other name fills the field it stands for:
 * requestStatus the status; responseMessage, successMessage, failureMessage and progressString the
 * message; errorMsg, errorText, errorMessage, apiErrorResponse and errorList (joined) the error; exception, exces, e,
 * systemErrMsg and response the errorException; assignmentsList,
 * resultObject and timeSheetList the data. The first name given wins.
 */
class ApolloResponseEnvelope(
    status: ApolloRequestStatus? = null,
    message: String? = null,
    error: String? = null,
    errors: List<com.apollographql.apollo3.api.Error>? = null,
    errorException: Throwable? = null,
    data: Any? = null,
    @set:JvmName("assignRetryRequest") var retryRequest: RetryRequest? = null,
    requestStatus: ApolloRequestStatus? = null,
    responseMessage: String? = null,
    successMessage: String? = null,
    failureMessage: String? = null,
    progressString: String? = null,
    errorMsg: String? = null,
    errorText: String? = null,
    errorMessage: String? = null,
    apiErrorResponse: String? = null,
    exception: Throwable? = null,
    exces: Throwable? = null,
    e: Throwable? = null,
    systemErrMsg: Throwable? = null,
    response: Throwable? = null,
    errorList: List<Any?>? = null,
    assignmentsList: Any? = null,
    resultObject: Any? = null,
    timeSheetList: Any? = null,
    /** The request (or text) this envelope answers. */
    val requestId: String? = null,
    /** Rows written by a local step that succeeded, such as the clock-out update. */
    val shiftId: Any? = null
) {
    val status: ApolloRequestStatus = status ?: requestStatus ?: ApolloRequestStatus.IDLE
    val message: String = message ?: responseMessage ?: successMessage ?: failureMessage ?: progressString ?: ""
    val error: String? = error ?: errorMsg ?: errorText ?: errorMessage ?: apiErrorResponse ?: errorList?.joinToString(", ")
    val errors: List<com.apollographql.apollo3.api.Error>? = errors
    val errorException: Throwable? = errorException ?: exception ?: exces ?: e ?: systemErrMsg ?: response
    val data: Any? = data ?: assignmentsList ?: resultObject ?: timeSheetList

    fun setRetryRequest(retryRequest: RetryRequest?) {
        this.retryRequest = retryRequest
    }

    override fun toString(): String =
        "ApolloResponseEnvelope(status=$status, message=$message, error=$error, errors=$errors, " +
                "errorException=$errorException, data=$data, retryRequest=$retryRequest)"
}
