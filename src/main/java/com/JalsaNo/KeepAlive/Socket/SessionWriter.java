/*
 * Sends SocketMessage objects by writing their whole byte form to the wrapped output stream in a
 * single write, with no framing and no flush.
 */
package com.JalsaNo.KeepAlive.Socket;

import androidx.annotation.NonNull;

import com.JalsaNo.Util.Log;

import java.io.IOException;
import java.io.OutputStream;

public class SessionWriter { 
 
    // Handles outgoing messages. 
 
    public SessionWriter(@NonNull OutputStream outputStream) { 
        this.outputStream = outputStream; 
    } 
 
    private OutputStream outputStream; 
 
    public void writeMessage(SocketMessage message) throws IOException { 
        byte[] buffer = message.getBytes(); 
        Log.d("PTT", "writeMessage(), Sending " + buffer.length + " bytes: " + message); 
        // Any IOException from the stream reaches the caller.
        this.outputStream.write(buffer); 
    } 
}
