package com.google.android.libraries.navigation.internal.proto;

import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.aad.dq;
import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.afw.ae;
import com.google.android.libraries.navigation.internal.afw.bj;
import com.google.android.libraries.navigation.internal.afw.cj;
import com.google.android.libraries.navigation.internal.afw.ct;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Lightweight protocol buffer wrapper that can be serialized. This is meant for {@code cj} objects
 * that need to be serialized/deserialized, e.g., to instance state.
 *
 * @param <T> The type of the protocol buffer.
 */
public final class SerializableProto<T extends cj> implements Serializable {

  /**
   * Pre-parsed protocol buffer.
   *
   * <p>After serialization/deserialization, we set {@code proto} to null and fill {@code bytes}
   * instead. On first call to {@code parse}, we do the reverse.
   */
  private transient volatile T proto;

  /**
   * Serialized protobuf. Only initialized after de-serialization if {@code this.proto} is null.
   *
   * <p>If {@code bytes} is null, the proto is serialized on demand.
   */
  private byte[] bytes = null;

  /**
   * Wraps a proto message.
   *
   * @param proto the proto to wrap.
   * @param <T> the proto message type.
   * @return the wrapper.
   */
  public static <T extends cj> SerializableProto<T> of(T proto) {
    return new SerializableProto<>(proto);
  }

  /**
   * Parses serializable protos to regular protos.
   *
   * @param serializedProtos a list of serializable protos.
   * @param messageList a {@link ds} builder that receives the messages.
   * @param parser the parser to use.
   * @param defaultInstance the value used for null or unparseable serialized protos.
   * @param <T> the message type.
   * @param <MsgList> the {@link dq} type built by {@code messageList}.
   * @param <MsgBuilder> the {@link ds} for producing the messages.
   * @param <WrapperList> the {@link dq} type for {@code serializedProtos}.
   * @return the collection built by {@code messageList}. If {@code serializedProtos} is null,
   * it contains no items.
   */
  public static <T extends cj,
      MsgList extends dq<T>,
      MsgBuilder extends ds<T>,
      WrapperList extends dq<SerializableProto<T>>>
  MsgList toMessages(
      WrapperList serializedProtos,
      MsgBuilder messageList,
      ct<T> parser,
      T defaultInstance) {
    // A null list leaves the builder as it is. Null elements become defaultInstance, so positions
    // are kept.
    if (serializedProtos != null) {
      for (SerializableProto<T> proto : serializedProtos) {
        T value;
        if (proto == null) {
          value = defaultInstance;
        } else {
          value = proto.parse(parser, defaultInstance);
        }
        messageList.a(value);
      }
    }

    return (MsgList) messageList.a();
  }

  /**
   * Serializes all protos to serializable protos.
   *
   * @param messageList a list of messages.
   * @param wrapperList a {@link ds} builder that receives the wrappers.
   * @param <T> the message type.
   * @param <MsgList> the {@link dq} type for {@code messageList}.
   * @param <WrapperBuilder> the {@link ds} for producing the wrappers.
   * @param <WrapperList> the {@link dq} type built by {@code wrapperList}.
   * @return the collection built by {@code wrapperList}. If {@code messageList} is null, it
   * contains no items.
   */
  public static
  <T extends cj,
      MsgList extends dq<T>,
      WrapperBuilder extends ds<SerializableProto<T>>,
      WrapperList extends dq<SerializableProto<T>>>
  WrapperList
  wrapAll(MsgList messageList, WrapperBuilder wrapperList) {
    // Null messages become null wrappers, so there is one output entry per input.
    if (messageList != null) {
      for (T message : messageList) {
        wrapperList.a(ofNullable(message));
      }
    }
    return (WrapperList) wrapperList.a();
  }

  /** Parses the serialized value of the proto. */
  public final T parse(ct<T> parser, T defaultInstance) {
    // Fast path without locking
    if (this.proto != null) {
      return proto;
    }

    synchronized (this) {
      // Re-check under the lock
      if (this.proto != null) {
        return proto;
      } else {
        byte[] data = av.a(this.bytes);
        try {
          T result = parser.a(data, ae.a());

          // proto is set before bytes is cleared. Both happen under the lock that toBytes also
          // holds, so toBytes never sees both unset.
          this.proto = result;
          this.bytes = null;
          return result;

        } catch (bj e) {
          // A failed parse caches nothing. The bytes stay, and the next call parses again.
          return defaultInstance;
        }
      }
    }
  }

  /** Parses the serialized value of the proto. */
  public static <T extends cj> T parse(SerializableProto<T> wrapper,
      ct<T> parser,
      T defaultInstance) {
    // A null wrapper yields null rather than defaultInstance.
    if (wrapper == null) {
      return null;
    }
    return wrapper.parse(parser, defaultInstance);
  }

  /** Null-safe instance creator */
  public static <T extends cj> SerializableProto<T> ofNullable(
      T protoMessage) {
    return (protoMessage == null) ? null : SerializableProto.of(protoMessage);
  }

  /**
   * Converts all protos in a list into serializable protos. The output list will contain the exact
   * same number of items. Null protos are converted to null serializable protos.
   *
   * @param from a list of protos to convert. Can be null.
   * @param to the output list, which must be a modifiable list.
   * @return the output list.
   * @param <T> the type of a proto.
   * @param <MsgList> the type of the list of protos.
   * @param <WrapperList> the type of the list of wrappers.
   */
  public static <T extends cj, MsgList extends List<T>,
      WrapperList extends List<SerializableProto<T>>>
  WrapperList wrapList(MsgList from, WrapperList to) {
    if (from != null) {
      for (T message : from) {
        to.add(ofNullable(message));
      }
    }

    return to;
  }

  private SerializableProto() {
    this.proto = null;
  }

  private SerializableProto(T proto) {
    this.proto = proto;
  }

  /**
   * Mirrors writeObject: an int length, then exactly that many bytes. proto is transient, so it
   * stays null until parse runs.
   */
  private void readObject(ObjectInputStream inputStream) throws IOException {
    byte[] bytes = new byte[inputStream.readInt()];
    inputStream.readFully(bytes);
    this.bytes = bytes;
  }

  /**
   * Serializes the parsed proto when no bytes are stored.
   */
  private void writeObject(ObjectOutputStream outputStream) throws IOException {
    byte[] bytes = this.toBytes();
    outputStream.writeInt(bytes.length);
    outputStream.write(bytes);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    SerializableProto<?> that = (SerializableProto<?>) other;
    // Compares serialized bytes, so either side may be serialized on every call.
    return Arrays.equals(this.toBytes(), that.toBytes());
  }

  @Override
  public final int hashCode() {
    // Hashes the same bytes that equals compares.
    return Arrays.hashCode(toBytes());
  }

  @Override
  public final synchronized String toString() {
    // Prints the parsed proto when present, otherwise the raw bytes.
    return "SerializableProto{"
        + (proto == null
        ? Arrays.toString(av.a(bytes))
        : proto.toString())
        + "}";
  }

  /** Returns the serialized bytes, serializing the proto if none are stored. */
  private final synchronized byte[] toBytes() {
    byte[] bytes = this.bytes;
    return bytes != null ? bytes : av.a(proto).m();
  }

}
