/*
 * Supplies one fixed set of branding strings (app name, default server address, download and
 * privacy links, about text and notification title) by overriding the getters of its base class.
 */
package com.JalsaNo.branding

class Hubbcat : GeneralAvailability() {


override fun getAppName(): String = "Talkwave"
    override fun getDefaultServerAddress(): String = "server.talkcloud.example"

    override fun getDownloadUrl(): String = "http://download.brightvox.example/android/Talkwave"

    /**
     * The value carries an HTML bold tag rather than plain text.
     */
    override fun getAboutData(): String = "<b>Talkwave</b>"

    override fun getPrivacyPolicyLink(): String = "http://www.talkwave.example/wp-content/uploads/2020/03/PrivacyStatement.pdf"

    override fun getNotificationTitle(): String = "Talkwave"
    }
