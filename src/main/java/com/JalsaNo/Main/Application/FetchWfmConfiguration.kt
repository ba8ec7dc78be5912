/*
 * Delegates to getConfiguration on getWfmConfigurationRequest and suspends until it returns.
 */
package com.JalsaNo.Main.Application

internal suspend fun JalsaNoApplication.fetchWfmConfiguration() {
    getWfmConfigurationRequest.getConfiguration()
}
