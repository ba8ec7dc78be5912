package com.JalsaNo.branding

/**
 * Each override supplies this build's branding in place of the GeneralAvailability values; the
 * notification title matches the app name.
 */
class Hubbcat : GeneralAvailability() {


override val appName: String
        get() = "Talkwave"
    override val defaultServerAddress: String
        get() = "server.talkcloud.example"

    override val downloadUrl: String
        get() = "http://download.brightvox.example/android/Talkwave"

    override val aboutData: String
        get() = "\"<b>Talkwave</b>"

    override val privacyPolicyLink: String
        get() = "http://www.talkwave.example/wp-content/uploads/2020/03/PrivacyStatement.pdf"

    override val notificationTitle: String
        get() = "Talkwave"
    }
