/*
 * Maps a pair of integer codes from remote actions onto an ERemoteActionType. The subject code is
 * an index into ERemoteActionSubject's declaration order and decides which type codes are
 * accepted; any other combination yields null.
 */
package com.JalsaNo.Main.ArchiverPackage;

import androidx.annotation.Nullable;

public class ERemoteActions {
    public static @Nullable
    ERemoteActionType fromInteger(int subject, int type) {
        try {
            // An out-of-range or negative subject throws from the array lookup and is caught,
            // giving null. Example: subject 3 is REMOTE_SUBJECT_APP_INFO, so fromInteger(3, 2)
            // gives BRANDING_CLIENT_IMAGE. Subject 1, REMOTE_SUBJECT_JOIN, has no case and gives
            // null.
            switch (ERemoteActionSubject.values()[subject]) {
                case REMOTE_SUBJECT_APP_INFO:
                    if (type == 0)
                        return ERemoteActionType.ALL_DATA;
                    else if (type == 1)
                        return ERemoteActionType.BRANDING_INFO;
                    else if (type == 2)
                        return ERemoteActionType.BRANDING_CLIENT_IMAGE;
                    else if (type == 6)
                        return ERemoteActionType.BRANDING_ANDROID_VERSION;
                    else if (type == 8)
                        return ERemoteActionType.BRANDING_APPLICATION_LIST;
                    break;
                case REMOTE_SUBJECT_ENCRYPTION_KEYS:
                    if (type == 3)
                        return ERemoteActionType.UPDATE_KEYS;
                    break;
                case REMOTE_SUBJECT_UNDEFINED:
                    if (type == 0)
                        return ERemoteActionType.ALL_DATA;
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Declaration order matters: fromInteger looks subjects up by ordinal, so reordering or
     * inserting constants changes what each code means.
     */
    public enum ERemoteActionSubject {
        REMOTE_SUBJECT_UNDEFINED,
        REMOTE_SUBJECT_JOIN,
        REMOTE_SUBJECT_ENCRYPTION_KEYS,
        REMOTE_SUBJECT_APP_INFO
    }

    /**
     * Codes are not unique: 3 belongs to UPDATE_KEYS, BRANDING_MDC_LOGO_IMAGE and DELETE_IM. For
     * that reason getType alone cannot identify a constant.
     */
    public enum ERemoteActionType {
        UPDATE_KEYS(3),
        BRANDING_INFO(1),
        BRANDING_CLIENT_IMAGE(2),
        BRANDING_ANDROID_VERSION(6),
        BRANDING_APPLICATION_LIST(8),
        BRANDING_MDC_LOGO_IMAGE(3),
        BRANDING_MDC_SPLASH_IMAGE(4),
        BRANDING_MDC_COMPANYNAME_IMAGE(5),
        BRANDING_MDC_VERSION(7),
        ALL_DATA(0),
        UPLOAD_MEDIA(1),
        GET_MEDIA(2),
        DELETE_IM(3),
        UPLOAD_IM_IMAGE(4),
        UPLOAD_ATTACHMENT(5);

        private int type;

        ERemoteActionType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
