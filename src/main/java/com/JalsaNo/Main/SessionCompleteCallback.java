package com.JalsaNo.Main;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;

import java.io.File;

/**
 * Hands a finished FFmpeg session to the burst or call handler. The variant is fixed at
 * construction, along with the files the handler needs.
 */
public final class SessionCompleteCallback implements FFmpegSessionCompleteCallback {
   public final File outputFile;
   public final String outputName;
   public final File inputFile;
   public final int variant;

   public SessionCompleteCallback(File inputFile, String outputName, File outputFile, int variant) {
      this.variant = variant;
      this.inputFile = inputFile;
      this.outputName = outputName;
      this.outputFile = outputFile;
   }

   @Override
   public final void apply(FFmpegSession session) {
      // Only 0 picks the burst handler. Every other value, negatives included, goes to the call
      // handler.
      switch(variant){
         case 0:
            File burstOutput = outputFile;
            BurstOperations.onBurstWavConverted(inputFile, outputName, burstOutput, session);
            break;
         default:
            File callOutput = outputFile;
            BurstOperations.onCallWavConverted(inputFile, outputName, callOutput, session);
            break;
      }
   }
}
