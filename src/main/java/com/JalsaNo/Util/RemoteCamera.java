package com.JalsaNo.Util;

/**
 * Remote camera: the server asks the device for a picture or a video, which is taken, compressed
 * and uploaded to the archiver; failures go back to the server by these reasons' ordinals.
 */
public class RemoteCamera {

    public enum EMediaTypes {Image, Video}

    public enum EErrorReasons {None, FailedToCompress, UploadFailed, UploadError}

    public enum EStateReasons {None, ClientError}
}
