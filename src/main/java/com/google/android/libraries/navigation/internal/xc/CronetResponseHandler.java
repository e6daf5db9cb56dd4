/*
 * Cronet callback that collects an HTTP response body into a chain of direct ByteBuffers held by
 * responseBody and settles delegate with the outcome. A 200 response is read buffer by buffer, and
 * on success the collected bytes are turned into a cj result. Non-200 statuses, redirects,
 * failures and cancellation settle delegate in other ways. Most outcomes are posted to the
 * executor from CronetRpcProvider.getExecutor, but onResponseStarted settles delegate on the
 * callback thread itself. bufferSize is shared between onResponseStarted and onReadCompleted.
 */
package com.google.android.libraries.navigation.internal.xc;

import com.google.android.libraries.navigation.internal.abe.bu;
import com.google.android.libraries.navigation.internal.afw.ap;
import com.google.android.libraries.navigation.internal.afw.cj;
import com.google.android.libraries.navigation.internal.afw.ct;
import com.google.android.libraries.navigation.internal.kb.d;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

final class CronetResponseHandler extends UrlRequest.Callback {
  private final com.google.android.libraries.navigation.internal.kb.b responseBody;
  private final CronetRpcProvider executorSource;
  private final bu delegate;
  /**
   * Starts at 32 and is replaced by a nonzero Content-Length once the response starts. Every later
   * buffer uses this size.
   */
  private int bufferSize;

  /** Sizes the read buffers from the Content-Length header when it is present and nonzero. */
  private final void readContentLength(UrlResponseInfo info) {
    // The header lookup needs the exact key, and only the first header value is used. A
    // non-numeric value makes parseInt throw NumberFormatException, which onResponseStarted
    // catches to fail the call. For example, "4096" sets bufferSize to 4096, while "0" leaves it
    // at 32.
    Map headersMap = info.getAllHeaders();
    if (headersMap.containsKey("Content-Length")) {
      String contentLengthString = (String) ((List) headersMap.get("Content-Length")).get(0);
      int contentLength = Integer.parseInt(contentLengthString);
      if (contentLength > 0) {
        this.bufferSize = contentLength;
      }
    }
  }

  @Override
  public final void onCanceled(UrlRequest request, UrlResponseInfo info) {
    CronetRpcProvider.getExecutor(executorSource).execute(() -> delegate.cancel(false));
  }

  @Override
  public final void onFailed(UrlRequest request, UrlResponseInfo info, CronetException exception) {
    CronetRpcProvider.getExecutor(executorSource).execute(() -> delegate.a(d.a(exception)));
  }

  @Override
  public final void onReadCompleted(
      UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) {
    // A buffer with room left is reused. Only a full buffer causes a new one of bufferSize, which
    // is added to responseBody before the read so its bytes become part of the body. For example,
    // with no Content-Length and a 100-byte body, the 32-byte buffers fill as 32, 32, 32 and 4.
    if (byteBuffer.hasRemaining()) {
      request.read(byteBuffer);
    } else {
      ByteBuffer newByteBuffer = ByteBuffer.allocateDirect(this.bufferSize);
      this.responseBody.a(newByteBuffer);
      request.read(newByteBuffer);
    }
  }

  /**
   * Redirects are never followed. The call fails with a fixed status, and the request is then
   * cancelled.
   */
  @Override
  public final void onRedirectReceived(
      UrlRequest request, UrlResponseInfo info, String newLocationUrl) {
    CronetRpcProvider.getExecutor(executorSource)
        .execute(
            () -> {
              delegate.a(
                  new com.google.android.libraries.navigation.internal.jl.r(
                      com.google.android.libraries.navigation.internal.jl.p.c));
              request.cancel();
            });
  }

  @Override
  public final void onResponseStarted(UrlRequest request, UrlResponseInfo info) {
    try {
      int httpStatusCode = info.getHttpStatusCode();
      // Any status other than 200 fails the call at once, no body is read and the request is
      // cancelled.
      if (httpStatusCode != 200) {
        com.google.android.libraries.navigation.internal.jl.p httpCanonicalCode =
            com.google.android.libraries.navigation.internal.jl.p.a(httpStatusCode);
        delegate.a(new com.google.android.libraries.navigation.internal.jl.r(httpCanonicalCode));
        request.cancel();
        return;
      }
      // Sizing happens only after the status check, so an error response never allocates a body
      // buffer.
      readContentLength(info);
      ByteBuffer byteBuffer = ByteBuffer.allocateDirect(this.bufferSize);
      this.responseBody.a(byteBuffer);
      request.read(byteBuffer);
    } catch (RuntimeException e) {
      delegate.a(e);
      request.cancel();
    }
  }

  @Override
  public final void onSucceeded(UrlRequest request, UrlResponseInfo info) {
    CronetRpcProvider.getExecutor(executorSource)
        .execute(
            () -> {
              try {
                // Any exception while building the result, parsing included, fails delegate
                // instead of escaping the executor task.
                ct protoBuilder =
                    (ct) com.google.android.libraries.navigation.internal.agd.d.b.a(ap.g.g, null);
                cj result = (cj) protoBuilder.a(this.responseBody.a());
                delegate.a(result);
              } catch (Exception e) {
                delegate.a(e);
              }
            });
  }

  CronetResponseHandler(CronetRpcProvider executorSource, bu delegate) {
    this.responseBody = new com.google.android.libraries.navigation.internal.kb.b();
    this.bufferSize = 32;
    this.executorSource = executorSource;
    this.delegate = delegate;
  }
}
