/*
 * Holds sign-in settings as public string fields grouped in a nested class, with no logic of its
 * own.
 */
package com.JalsaNo.Model;

public class LocalConfig {
    public SignInConfig signInConfig;

    @SuppressWarnings("unused")
    public static class SignInConfig{

        public String userName;
     public String password ;
     public String enableTTS;
     public String serverId ;
       public String  serverSecondaryID;
    }

}
