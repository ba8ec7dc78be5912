/*
 * Reads raw chunks from an input stream and turns each chunk into a string. One read is one
 * message and there is no framing, so a message longer than 1024 bytes, or one split in transit,
 * arrives over several calls.
 */
package com.JalsaNo.KeepAlive.Socket;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class SessionReader { 
    // Handles incoming messages. 
    private InputStream inputStream; 
    private byte[] buffer = new byte[1024]; 
    private int bytesRead = 0; 
    private boolean acceptMessages = true; 
     
    public SessionReader(@NonNull InputStream inputStream) { 
        this.inputStream = inputStream; 
    } 
 
    public boolean acceptsMessages() { 
        // bytesRead starts at 0, so this is true before the first read. It turns false after end
        // of stream (-1) or after stopAcceptingMessages.
        return acceptMessages && bytesRead >= 0; 
    } 
 
    public String readStringMessage() throws IOException { 
        // Blocks until data arrives, and the bytes are decoded with the platform default charset.
        bytesRead = inputStream.read(buffer); 
        // End of stream yields an empty message; acceptsMessages() then reports false
        String messageString = new String(this.buffer, 0, Math.max(bytesRead, 0)); 
        Log.d("PTT", "readStringMessage(), Read " + bytesRead + " bytes: '" + messageString + "'"); 
 
        return messageString; 
    } 
 
    public void stopAcceptingMessages() { 
        acceptMessages = false; 
    } 
}
