/*
 * Sends one protobuf request per call over Cronet and completes a future with the parsed response.
 * send passes the headers through the interceptor, writes the client info, client properties and
 * message into an in-memory body, builds a POST request and starts it. ResponseCallback then
 * receives Cronet's callbacks in order: onResponseStarted checks the headers and picks a
 * ResponseBuffer, each onReadCompleted appends a chunk, and onSucceeded hands parsing to the
 * executor. ResponseParser checks the status, Content-Type, client properties and request id tag
 * before it decodes the body. Cancelling the returned future cancels the UrlRequest, and
 * completing it notifies the metadata.
 */
package com.google.android.libraries.navigation.internal.rpc;

import com.google.android.libraries.navigation.internal.aab.at;
import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.abe.ab;
import com.google.android.libraries.navigation.internal.abe.bb;
import com.google.android.libraries.navigation.internal.abe.bu;
import com.google.android.libraries.navigation.internal.adm.w;
import com.google.android.libraries.navigation.internal.afw.cj;
import com.google.android.libraries.navigation.internal.afw.ct;
import com.google.android.libraries.navigation.internal.ahd.aa;
import com.google.android.libraries.navigation.internal.ahd.ag;
import com.google.android.libraries.navigation.internal.ahd.fg;
import com.google.android.libraries.navigation.internal.ahd.u;
import com.google.android.libraries.navigation.internal.ej.af;
import com.google.android.libraries.navigation.internal.iv.ai;
import com.google.android.libraries.navigation.internal.iv.aj;
import com.google.android.libraries.navigation.internal.iv.s;
import com.google.android.libraries.navigation.internal.jl.n;
import com.google.android.libraries.navigation.internal.jl.p;
import com.google.android.libraries.navigation.internal.jl.r;
import com.google.android.libraries.navigation.internal.js.bl;
import com.google.android.libraries.navigation.internal.ju.ad;
import com.google.android.libraries.navigation.internal.ju.z;
import com.google.android.libraries.navigation.internal.metrics.ar;
import com.google.android.libraries.navigation.internal.metrics.as;
import com.google.android.libraries.navigation.internal.mo.t;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.chromium.net.CronetEngine;
import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

/** Class for handling the async networking of GMM requests. */
public final class AsyncServerRpc<S extends cj> implements RpcChannel<S> {
  public static final com.google.android.libraries.navigation.internal.aaf.g logger =
      com.google.android.libraries.navigation.internal.aaf.g.a("com/google/android/libraries/navigation/internal/jv/b");

  /**
   * Runs Cronet callbacks and upload reads on Cronet's network thread itself; buildRequest calls
   * allowDirectExecutor, which Cronet requires before it accepts such an executor for callbacks.
   */
  private static final Executor directExecutor = ab.INSTANCE;

  // The request.
  private final cj message;

  /**
   * Builds every UrlRequest and is read for global metrics deltas after each successful parse.
   */
  private final CronetEngine cronetEngine;

  // The request url.
  private final com.google.android.libraries.navigation.internal.ix.j urlFactory;

  // The request client info.
  private final aj clientInfo;

  /**
   * Rewrites the caller's headers at the start of each send; its a_6 field is also passed with the
   * global metrics in recordGlobalMetrics.
   */
  private final z interceptor;

  /**
   * Supplies the object that writes client properties into the request body and reads them back
   * from the response; applyApiToken also hands it the apiToken header value.
   */
  private final com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.iv.c> contextProvider;

  /**
   * Used both to write the request and to read the response; the parser reports buffer positions
   * and byte counts to it as it reads.
   */
  private final s protoSerializer;

  // Async function support.
  private final Executor executor;

  // Value for the X-Google-Maps-Mobile-API header.
  private final String mobileApiKey;

  /**
   * Its c() value is stored in the metadata when the headers arrive and again when the body has
   * been parsed; it is also passed to each RequestBodyWriter.
   */
  private final com.google.android.libraries.navigation.internal.oz.b metricsSink;
  /**
   * Supplies the metric objects that receive the server timing value and the record for fg.k
   * responses.
   */
  private final com.google.android.libraries.navigation.internal.mm.a timingRecorder;
  /**
   * Receives Cronet's global metrics deltas after each successful response.
   */
  private final com.google.android.libraries.navigation.internal.mm.h metricsRecorder;

  private final com.google.android.libraries.navigation.internal.ahg.a<w> sessionProvider;

  // The RequestId identifying this request.
  private final ag.a requestIdHandler;

  // The parser for the response body.
  private final ct<S> responseParser;

  /**
   * Copied from the request visitor; for u messages it selects the tagged client-properties write,
   * and it is passed again when the properties are read back.
   */
  private final boolean flagEnabled;

  /**
   * Written with the client properties only when the message is a u and flagEnabled is set.
   */
  private final String requestTag;

  // The name of the thread on which this object is constructed.
  private final String threadName;

  // Handles writing a request body.
  public final class RequestBodyWriter extends com.google.android.libraries.navigation.internal.kb.c {
    /**
     * Wraps the serialized body so it can be given to Cronet as the upload data provider; it is an
     * inner class because it passes the outer metricsSink to its parent.
     */
    RequestBodyWriter(ByteArrayOutputStream byteArrayOutputStream, n metadata) {
      super(byteArrayOutputStream, metadata, metricsSink);
    }
  }

  /**
   * Collects the response body in one of two stores, chosen by the constructor: a fixed ByteBuffer
   * sized from Content-Length, or a growing ByteArrayOutputStream when no length is sent. Exactly
   * one of the two fields is non-null.
   */
  static final class ResponseBuffer {
    private final ByteBuffer byteBuffer;
    private final ByteArrayOutputStream byteStream;

    /**
     * Used when the response has no Content-Length; the stream starts at 32 KiB and grows as
     * chunks arrive.
     */
    ResponseBuffer() {
      this.byteBuffer = null;
      this.byteStream = new ByteArrayOutputStream(32 * 1024); // 32k
    }

    /**
     * Sized exactly to Content-Length; append relies on the body not being longer, since
     * ByteBuffer.put throws BufferOverflowException if it is.
     */
    ResponseBuffer(int size) {
      this.byteBuffer = ByteBuffer.allocate(size);
      this.byteStream = null;
    }

    /**
     * Returns the body ready to read from position 0. A fixed buffer is flipped in place, e.g. 500
     * bytes written into a 500-byte buffer gives position 0 and limit 500; a second flip would set
     * the limit to 0, so this must be called only once.
     */
    ByteBuffer toByteBuffer() {
      if (byteStream != null) {
        ByteBuffer buffer = ByteBuffer.allocate(byteStream.size());
        // put leaves the position at the end of the copied bytes, so the flip that follows moves
        // the limit there and resets the position to 0.
        buffer.put(ByteBuffer.wrap(byteStream.toByteArray()));
        ((Buffer) buffer).flip();
        return buffer;

      } else {
        if (byteBuffer == null) {
          throw new NullPointerException("Neither the ByteBuffer nor the ByteArrayOutputStream"
                                         + "is non-null!");
        }
        ((Buffer) byteBuffer).flip();
        return byteBuffer;

      }
    }

    /**
     * Moves the chunk's readable bytes, from its position to its limit, into whichever store is in
     * use and consumes them from the chunk.
     */
    void append(ByteBuffer buffer) {
      if (byteBuffer != null) {
        byteBuffer.put(buffer);

      } else {
        if (byteStream == null) {
          throw new NullPointerException("Neither the ByteBuffer nor the ByteArrayOutputStream"
                                             + " is non-null!");
        }
        int size = buffer.remaining();
        byte[] bytes = new byte[size];
        buffer.get(bytes);
        byteStream.write(bytes, 0, size);
      }
    }
  }

  // Processes an http response to parse a complete rpc proto.
  final class ResponseParser {
    // The metadata object to write to.
    private final n requestMetadata;

    // The parser for the response body.
    private final ct<S> bodyParser;

    ResponseParser(n requestMetadata, ct<S> parser) {
      this.requestMetadata = requestMetadata;
      this.bodyParser = parser;
    }

    /** Records additional timing metrics sent by the server. */
    private void recordServerTiming(Map<String, List<String>> headers) {
      // Responses without Server-Timing record nothing; otherwise the result is read as a map from
      // entry name to parameter map.
      if (headers.containsKey("Server-Timing")) {
        Map<String, Map<String, String>> timing =
            com.google.android.libraries.navigation.internal.kb.e.a(headers.get("Server-Timing"));

        // Only the dur parameter of the gfet4t7 entry is recorded.
        if (timing.containsKey("gfet4t7")) {
          Map<String, String> gfet = timing.get("gfet4t7");
          if (gfet.containsKey("dur")) {
            // The metric key comes from the request message's class, and a class with no key
            // records nothing.
            t.i key = com.google.android.libraries.navigation.internal.mo.ag.h(message.getClass());
            if (key != null) {
              as metric = (as) timingRecorder.a(key);
              // dur is parsed as a double and rounded to a long, e.g. "12.6" becomes 13; a
              // non-numeric value throws NumberFormatException, which onResponseStarted passes to
              // the future.
              metric.a(Math.round(Double.parseDouble(gfet.get("dur"))));
            }
          }
        }
      }
    }

    // Ensure the server response is using the correct Content-Type.
    private static void checkContentType(Map<String, List<String>> headerFields) throws r {
      // Only the first Content-Type value counts, after passing through at.c; a missing header or
      // any other type is rejected with p.e.
      if (!headerFields.containsKey("Content-Type")
          || !"application/binary"
          .equals(at.c(headerFields.get("Content-Type").get(0)))) {
        throw new r(p.e);
      }
    }

    // Reads response headers.
    private ResponseBuffer readHeaders(int responseCode, Map<String, List<String>> headerFields)
        throws r {
      // Any status other than 200 fails before the timing or Content-Type headers are looked at,
      // with an error built from the status code.
      if (responseCode != 200) {
        throw new r(p.a(responseCode));
      }
      recordServerTiming(headerFields);

      checkContentType(headerFields);

      // With Content-Length the buffer is preallocated to that many bytes, e.g. 4096 gives a
      // 4096-byte ByteBuffer; a value that is not an integer throws NumberFormatException.
      if (headerFields.containsKey("Content-Length")) {
        return new ResponseBuffer(Integer.parseInt(headerFields.get("Content-Length").get(0)));

      } else {
        return new ResponseBuffer();

      }
    }

    ResponseBuffer readResponseHeaders(UrlResponseInfo info) throws r {
      try (com.google.android.libraries.navigation.internal.kk.d ignore =
          com.google.android.libraries.navigation.internal.kk.b.a("GmmServerResponseReader readResponseHeaders")) {
        // The metricsSink value is stored before any check, so it is recorded even when the
        // headers are then rejected.
        requestMetadata.a(metricsSink.c());

        int responseCode = info.getHttpStatusCode();
        Map<String, List<String>> headerFields = info.getAllHeaders();
        return readHeaders(responseCode, headerFields);
      }
    }

    // Reads all of the proto from the response returned over the wire.
    S readResponseBody(
        ResponseBuffer responseBuffer)
        throws IOException, r {
      // Runs on the executor after the whole body has arrived. The buffer must hold, in order, a
      // value equal to 24, the client properties block, a request id tag matching this rpc, and
      // the response message; reading past the end of a short buffer raises
      // BufferUnderflowException, which becomes an r.
      try {
        try (com.google.android.libraries.navigation.internal.kk.d ignore =
            com.google.android.libraries.navigation.internal.kk.b.a("GmmServerResponseReader "
                                                                    + "readResponseBody ", requestIdHandler)) {
          ByteBuffer buffer = responseBuffer.toByteBuffer();
          // Read header.
          int startRpcHeader = buffer.position();
          // The start position is saved first so readClientProperties can report how many bytes
          // the header took; any value other than 24 rejects the response.
          if (ai.a(buffer, protoSerializer) != 24) {
            throw new r(p.f);
          }

          aa properties = readClientProperties(buffer, startRpcHeader);
          if (properties == null) {
            throw new r(p.g_3);
          }
          // Exactly two statuses are expected, and only the one at index 1 is checked for this
          // request.
          if (properties.g.size() != 2) {
            throw new r(
                p.c.a("Wrong number of status in " + "ClientProperties"));
          }
          // Store the response properties with the metadata.
          requestMetadata.b = properties.h;

          // Report individual request status error to the caller.
          com.google.android.libraries.navigation.internal.afq.a.a_2 status = properties.g.get(1);
          // A nonzero code becomes an r built from that code and the message.
          if (status.c != 0) {
            com.google.android.libraries.navigation.internal.kb.a status2 =
                com.google.android.libraries.navigation.internal.kb.a.a(status.c, null);
            throw new r(
                status2.a("Found individual " + "request " + "error status in ClientProperties."));

          }

          // Passes the position after the properties block to the serializer before the body is
          // read.
          protoSerializer.c(buffer.position());

          // Read the body request id tag.
          int bodyRequestIdTag = ai.a(buffer);
          // The tag is mapped to a request id and compared by reference with the one from the
          // request visitor, so a body tagged for another request is rejected.
          if (ag.a.a(bodyRequestIdTag) != requestIdHandler) {
            throw new r(p.g_3);
          }
          // Read method response body.
          S myServerResponse = parseBody(buffer);

          // The buffer was read from position 0, so this position is the total number of bytes
          // consumed.
          protoSerializer.b(buffer.position());

          requestMetadata.c(metricsSink.c());

          return myServerResponse;
        }
      } catch (BufferUnderflowException ex) {
        throw new r(p.c.b(ex));

      }
    }

    /**
     * Decodes the message with the parser from the request visitor and writes an extra timing
     * record when it is an fg.k; the unchecked cast relies on that parser producing S.
     */
    private S parseBody(ByteBuffer buffer) throws IOException {
      com.google.android.libraries.navigation.internal.mm.b response = timingRecorder.a();
      cj message = ai.a(buffer, bodyParser);
      if (message instanceof fg.k) {
        response.a(
            (ar) timingRecorder.a(com.google.android.libraries.navigation.internal.mo.e.m));
      }
      return (S) message;
    }

    /**
     * Checks that the properties block opens with the client-properties tag and then reads it; in
     * both outcomes the serializer gets the bytes read since startRpcHeader, e.g. start 0 and
     * position 120 report 120.
     */
    private aa readClientProperties(ByteBuffer buffer, int startRpcHeader)
        throws r, IOException {
      try (com.google.android.libraries.navigation.internal.kk.d ignored =
          com.google.android.libraries.navigation.internal.kk.b.a("AsyncGmmServerProtocolRpc" + ".readClientPropertiesResponse")) {
        if (ag.a.a(ai.a(buffer)) != ag.a.CLIENT_PROPERTIES_2_REQUEST) {
          protoSerializer.b(buffer.position() - startRpcHeader);
          throw new r(p.g_3);
        }
        // flagEnabled is passed back exactly as it was when the properties were written.
        aa clientProperties = contextProvider.a()
            .a(buffer, flagEnabled);
        protoSerializer.b(buffer.position() - startRpcHeader);
        return clientProperties;
      }
    }
  }

  /**
   * Cronet callback for one request, invoked on the network thread through directExecutor.
   * responseBuffer is set in onResponseStarted and filled in onReadCompleted before onSucceeded
   * reads it, which relies on Cronet calling these in that order.
   */
  final class ResponseCallback extends UrlRequest.Callback {
    public final bu<S> future;
    public final ResponseParser parser;
    public ResponseBuffer responseBuffer;

    public ResponseCallback(bu<S> future, ResponseParser parser) {
      this.future = future;
      this.parser = parser;
    }

    // Called when cronet decides to redirect the request to a new destination.
    @Override
    public final void onRedirectReceived(
        UrlRequest request, UrlResponseInfo info, String newLocationUrl)
        throws Exception {

      // Redirects are not followed: the future gets an exception naming the message class and the
      // request is cancelled, so followRedirect is never called.
      RuntimeException redirectException =
          new RuntimeException(
              "Unexpected redirect received from GMM Server for request: "
              + message.getClass().getName());
      com.google.android.libraries.navigation.internal.kl.n.b("AsyncGmmServerProtocolRpc",
          redirectException);
      future.a(redirectException);
      request.cancel();

    }

    // Called when the requested response headers have been received.
    @Override
    public final void onResponseStarted(UrlRequest request, UrlResponseInfo info) {
      try {
        responseBuffer = parser.readResponseHeaders(info);
        // Each read fills at most this 128 KiB (32 * 1024 * 4) direct buffer, and the same buffer
        // is reused for every chunk.
        ByteBuffer buffer = ByteBuffer.allocateDirect(32 * 1024 * 4);
        request.read(buffer);
      } catch (Exception ex) {
        // If the headers are rejected, the future fails and the request is cancelled.
        future.a(ex);
        request.cancel();
        return;
      }
    }

    // Called when a chunk of the response body has been read.
    @Override
    public final void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer buffer)
        throws Exception {
      ((Buffer) buffer).flip();

      try {
        // Cronet leaves the position just after the last byte it wrote, so the flip above exposes
        // exactly this chunk's bytes to append.
        responseBuffer.append(buffer);
      } catch (Exception ex) {
        future.a(ex);
      }

      ((Buffer) buffer).clear();
      // clear makes the whole buffer writable again before the next chunk is requested; when the
      // body has ended, Cronet calls onSucceeded instead.
      request.read(buffer);
    }

    // Called when the response has been fully read.
    @SuppressWarnings("ProtoNotFinal")
    @Override
    public final void onSucceeded(UrlRequest request, UrlResponseInfo info) {
      // Parse the response on the executor.
      executor.execute(
          new Runnable() {
            @Override
            public void run() {
              // Parsing runs off the network thread; any parse or check error goes to the future,
              // and global metrics are recorded only after a successful parse.
              try {
                cj proto = parser.readResponseBody(responseBuffer);
                // Respond to the caller future with the serverResponse.

                future.a((S) proto);

                recordGlobalMetrics();
              } catch (Exception ex) {
                future.a(ex);
              }
            }
          });
    }

    // Called when the request fails.
    @Override
    public final void onFailed(
        UrlRequest request, UrlResponseInfo info, CronetException cronetException) {
      // Failures are also reported on the executor, through FailureNotifier.
      executor.execute(new FailureNotifier(this, cronetException));
    }

    // Called when the request is canceled.
    @Override
    public final void onCanceled(UrlRequest request, UrlResponseInfo info) {
    }
  }

  // Serializes the rpc proto request.
  private ByteArrayOutputStream serializeRequest() throws IOException, r  {
    // Writes the client info with the constructing thread's name, then the client properties, then
    // the message with its request id, all into one in-memory stream; exactly one of the three
    // property branches runs.
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    DataOutputStream stream = new DataOutputStream(byteStream);
    ai.a(stream, -1L, clientInfo, protoSerializer, threadName);

    // Write Client Properties.
    if (message instanceof com.google.android.libraries.navigation.internal.adi.s) {
      // adi.s messages use the write that takes only the stream and serializer.
      contextProvider.a().a(stream, protoSerializer);
    } else if (message instanceof u && flagEnabled) {
      // u messages with flagEnabled also write requestTag.
      contextProvider.a().a(stream, protoSerializer, requestTag);
    } else {
      // All other messages first call b() on the context, then write the properties with a flag
      // telling whether the message is a u.
      contextProvider.a().b();
      contextProvider
          .a()
          .a(
              stream, protoSerializer, message instanceof u);
    }

    ai.a(message, requestIdHandler, stream, protoSerializer);
    // Closing flushes the DataOutputStream into byteStream before that stream is returned.
    stream.close();

    return byteStream;
  }

  private UrlRequest buildRequest(
      URL url,
      UploadDataProvider upDataProvider,
      UrlRequest.Callback callback,
      ad requestHeaders,
      n metadata) {

    ExperimentalUrlRequest.Builder reqBuilder = (ExperimentalUrlRequest.Builder) cronetEngine.newUrlRequestBuilder(
        url.toExternalForm(), callback, directExecutor).allowDirectExecutor();

    // Attaches an annotation built from the message class and the metadata.
    reqBuilder.addRequestAnnotation(
        bl.a(message.getClass(), metadata));

    reqBuilder.setUploadDataProvider(upDataProvider, directExecutor);

    writeMetadata(reqBuilder, requestHeaders);

    return reqBuilder.build();
  }

  /**
   * Message passing interface to the rpc.
   *
   * @param headers The headers to add to the request.
   */
  @Override
  public final bb<S> send(ad headers, n metadata) {
    // Exceptions from serializing, building or starting the request are passed to the future
    // instead of being thrown; the interceptor and apiToken steps run before that try.
    try (com.google.android.libraries.navigation.internal.zs.b ignored =
        com.google.android.libraries.navigation.internal.zs.a.a("AsyncGmmServerProtocolRpc.send")) {
      bu<S> future = new bu<S>();

      // From here on headers is the interceptor's result, used both for the apiToken and for the
      // request headers.
      headers = interceptor.a(headers);
      applyApiToken(headers);

      try {
        ByteArrayOutputStream byteStream = serializeRequest();

        RequestBodyWriter bodyWriter = new RequestBodyWriter(byteStream, metadata);

        // Each send gets its own ResponseParser and callback, so no response state is shared
        // between calls.
        ResponseParser responseParser = new ResponseParser(metadata, this.responseParser);

        ResponseCallback callback = new ResponseCallback(future, responseParser);

        UrlRequest request = buildRequest(urlFactory.b(), bodyWriter, callback, headers, metadata);

        // Cancellation is bound before start, so a cancel that comes at any point after send also
        // cancels the UrlRequest.
        bindCancellation(future, request, metadata);

        request.start();

      } catch (Exception ex) {
        future.a(ex);
      }

      return future;
    }
  }

  public AsyncServerRpc(
      cj message,
      CronetEngine cronetEngine,
      com.google.android.libraries.navigation.internal.ix.j urlFactory,
      aj clientInfo,
      z interceptor,
      com.google.android.libraries.navigation.internal.jm.b requestVisitor,
      com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.iv.c> contextProvider,
      s protoSerializer,
      com.google.android.libraries.navigation.internal.oz.b metricsSink,
      com.google.android.libraries.navigation.internal.mm.a timingRecorder,
      com.google.android.libraries.navigation.internal.mm.h metricsRecorder,
      com.google.android.libraries.navigation.internal.ahg.a<w> sessionProvider,
      Executor executor,
      String mobileApiKey) {
    this.message = message;

    this.cronetEngine = cronetEngine;

    this.urlFactory = urlFactory;

    this.clientInfo = clientInfo;

    this.interceptor = interceptor;

    this.contextProvider = contextProvider;

    this.protoSerializer = protoSerializer;

    this.executor = executor;

    av.a(mobileApiKey == null || !mobileApiKey.isEmpty());
    this.mobileApiKey = mobileApiKey;

    if (executor == null) {
      throw new NullPointerException("Null executor for Threads.NETWORK_THREADPOOL)");
    }

    this.metricsSink = metricsSink;
    this.timingRecorder = timingRecorder;
    this.metricsRecorder = metricsRecorder;

    this.sessionProvider = sessionProvider;

    // The request visitor must supply a request id handler and a response parser; its g, h, j and
    // k fields become requestIdHandler, responseParser, flagEnabled and requestTag.
    this.requestIdHandler =
        av.a(
            requestVisitor.g,
            "Null RequestId. Make sure request_handler is added to the rpc definition.");

    this.responseParser = (ct<S>) av.a(requestVisitor.h, "Null response Parser.");

    this.flagEnabled = requestVisitor.j;

    this.requestTag = requestVisitor.k;

    // This name is written into every request body that the instance serializes, whichever thread
    // later calls send.
    this.threadName = Thread.currentThread().getName();
  }

  /**
   * Only the apiToken value is used here, and it goes to the context object; writeMetadata does
   * not send this header.
   */
  private void applyApiToken(ad headers) {
    com.google.android.libraries.navigation.internal.jm.c<String> value = headers.a("apiToken");
    if (value != null) {
      contextProvider.a().a(value.a());
    }
  }

  /** Handels async cancellation of the request by the caller. */
  private void bindCancellation(
      bb<S> future,
      UrlRequest request,
      n metadata) {
    // Cancel the request when the future is cancelled.
    com.google.android.libraries.navigation.internal.zv.a.a(future,
        new RequestCancelListener(request),
        ab.INSTANCE);

    // Notify the metadata once the future completes.
    future.addListener(
        com.google.android.libraries.navigation.internal.zv.c.a((Runnable) metadata::a), executor);
  }

  /**
   * Called only after a successful parse; null or empty deltas are not forwarded.
   */
  private void recordGlobalMetrics() {
    byte[] rawMetrics = cronetEngine.getGlobalMetricsDeltas();
    if (rawMetrics != null && rawMetrics.length > 0) {
      // Forward metrics to the global metrics recorder.
      metricsRecorder.a(rawMetrics, interceptor.a_6);
    }
  }

  // Populate request headers.
  private void writeMetadata(UrlRequest.Builder requestBuilder, ad headers) {
    try (com.google.android.libraries.navigation.internal.kk.d ignored =
        com.google.android.libraries.navigation.internal.kk.b.a(
            "AsyncGmmServerProtocolRpc" + " writeMetadata")) {
      // Every request is a POST with the same binary content type that checkContentType requires
      // on the response.
      requestBuilder.setHttpMethod("POST");
      requestBuilder.addHeader("Content-Type", "application/binary");

      // The token gets a Bearer prefix, e.g. abc becomes "Bearer abc", under the header name
      // carried by the entry.
      com.google.android.libraries.navigation.internal.jm.c<String> auth = headers.a("Authorization");
      if (auth != null) {
        String value = "Bearer " + ((String) auth.a());
        requestBuilder.addHeader(auth.b(), value);
      }

      // Cookies come from the headers' a field, and the list goes through ai.a to form one header
      // value under the entry's name.
      com.google.android.libraries.navigation.internal.jm.c<List<af>> cookies = headers.a;
      if (cookies != null) {
        requestBuilder.addHeader(cookies.b(), ai.a(cookies.a()));
      }

      // The API key header is added only when at.d returns false for the key.
      if (!at.d(mobileApiKey)) {
        requestBuilder.addHeader("X-Google-Maps-Mobile-API", mobileApiKey);
      }

      // Device elapsed time and boot count are copied through unchanged when present.
      com.google.android.libraries.navigation.internal.jm.c<String> elapsedTime = headers.a("X-Device-Elapsed-Time");
      if (elapsedTime != null) {
        requestBuilder.addHeader("X-Device-Elapsed-Time", (String) elapsedTime.a());
      }

      com.google.android.libraries.navigation.internal.jm.c<String> bootTime = headers.a("X-Device-Boot-Count");
      if (bootTime != null) {
        requestBuilder.addHeader("X-Device-Boot-Count", (String) bootTime.a());
      }
    }
  }



}
