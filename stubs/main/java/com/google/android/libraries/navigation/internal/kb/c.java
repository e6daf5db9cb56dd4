// Stand-in for a Navigation SDK internal type (not served by any registry): the Cronet upload body
// of an rpc, read from the byte stream the request was written to.
package com.google.android.libraries.navigation.internal.kb;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public class c extends UploadDataProvider {
    private final ByteArrayOutputStream body;
    private int position;

    public c(Object p0, Object p1, Object p2) {
        this.body = (ByteArrayOutputStream) p0;
    }

    @Override
    public long getLength() {
        return body.size();
    }

    @Override
    public void read(UploadDataSink sink, ByteBuffer buffer) {
        byte[] bytes = body.toByteArray();
        int n = Math.min(buffer.remaining(), bytes.length - position);
        buffer.put(bytes, position, n);
        position += n;
        sink.onReadSucceeded(false);
    }

    @Override
    public void rewind(UploadDataSink sink) {
        position = 0;
        sink.onRewindSucceeded();
    }
}
