/*
 * Reads and writes proto messages as length-prefixed byte blocks. writeBytes writes a four-byte
 * length and then the payload, gzip-compressing longer payloads and marking that with a negative
 * length. readBytes reads the same layout from a ByteBuffer for the ByteBuffer parse. The
 * OutputStream writeMessage writes the message size and then the uncompressed message.
 */
package com.google.android.libraries.navigation.internal.proto;

import com.google.android.libraries.navigation.internal.abd.a;
import com.google.android.libraries.navigation.internal.afw.ae;
import com.google.android.libraries.navigation.internal.afw.bj;
import com.google.android.libraries.navigation.internal.afw.cj;
import com.google.android.libraries.navigation.internal.afw.ct;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.zip.GZIPOutputStream;

public final class ProtoStreams {
   public static <T extends cj> T parse(ct<T> parser, ByteBuffer buffer, ae extensionRegistry) throws IOException {
      return parser.a(readBytes(buffer), extensionRegistry);
   }

   /**
    * Returns null both for null input and when parser.a throws bj.
    */
   public static <T extends cj> T parse(byte[] data, ct<T> parser) {
      if (data == null) {
         return null;
      } else {
         try {
            return parser.a(data);
         } catch (bj e) {
            return null;
         }
      }
   }

   private static void writeBytes(DataOutputStream dataStream, byte[] bytes) throws IOException {
      // Payloads of 250 bytes or fewer are never compressed. A longer payload stays compressed
      // only if that makes it smaller: 1000 bytes shrinking to 300 writes -300 and then 300 bytes,
      // while 300 bytes growing to 320 writes 300 and then the raw bytes.
      if (bytes.length > 250) {
         ByteArrayOutputStream compressedStream = new ByteArrayOutputStream(bytes.length);
         GZIPOutputStream gzipStream = new GZIPOutputStream(compressedStream);

         try {
            gzipStream.write(bytes);
         } catch (Throwable e) {
            try {
               gzipStream.close();
            } catch (Throwable closeError) {
               ThrowableUtil.addSuppressed(e, closeError);
            }

            throw e;
         }

         // Closing finishes the gzip output, so compressedStream holds all of it before its size
         // is read.
         gzipStream.close();
         if (compressedStream.size() < bytes.length) {
            // A negative length marks gzip-compressed data.
            dataStream.writeInt(compressedStream.size() * -1);
            compressedStream.writeTo(dataStream);
            return;
         }
      }

      dataStream.writeInt(bytes.length);
      dataStream.write(bytes);
   }

   public static void writeMessage(DataOutputStream dataStream, cj message) throws IOException {
      byte[] bytes = message.m();
      writeBytes(dataStream, bytes);
   }

   public static void writeMessage(OutputStream outputStream, cj message) throws IOException {
      DataOutputStream dataStream = new DataOutputStream(outputStream);
      dataStream.writeInt(message.n());
      message.b(outputStream);
   }

   private static byte[] readBytes(ByteBuffer byteBuffer) {
      // The sign of the length picks the branch, and each branch advances the buffer past exactly
      // the block it reads.
      int size = byteBuffer.getInt();

      byte[] bytes;
      if (size < 0) {
         int compressedSize = Math.abs(size);
         byte[] compressed = new byte[compressedSize];
         byteBuffer.get(compressed);
         bytes = a.a(compressed, 0, compressedSize);
      } else {
         bytes = new byte[size];
         byteBuffer.get(bytes);
      }

      return bytes;
   }
}
