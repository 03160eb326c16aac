/*
 * Base throwable that ties an error code to a trace id, a creation time and optional message
 * arguments. toMap turns these into an ordered map, and toString renders that map as JSON. When
 * one ZalvaTo throwable wraps another, it reuses the inner trace id, so a chain of causes logs a
 * single id.
 */
package io.zalvato.platform.common.exception;

import io.zalvato.platform.common.util.ZalvaToUtils;
import io.quarkus.runtime.annotations.RegisterForReflection;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

@RegisterForReflection
public abstract class ZalvaToAbstractThrowable extends Throwable {

  /**
   * Marked transient, so it is skipped by Java serialization. After deserialization this field and
   * args are null, and toMap would then fail.
   */
  private final transient ZalvaToErrorCode zalvatoErrorCode;
  private final UUID traceId;
  private final OffsetDateTime timestamp;
  private final transient Object[] args;
  private final Throwable throwable;

  protected ZalvaToAbstractThrowable(ZalvaToErrorCode zalvatoErrorCode, Throwable throwable, Object... args) {
    // The message is the translated summary, read once here. Later changes to the translation do
    // not alter getMessage.
    super(zalvatoErrorCode.getProperties().getSummary(), throwable);
    this.zalvatoErrorCode = zalvatoErrorCode;
    this.throwable = throwable;
    // A varargs call with an explicit null array becomes an empty array, so args is never null
    // after construction.
    this.args = Objects.requireNonNullElse(args, new Object[0]);
    this.timestamp = OffsetDateTime.now();
    // A wrapped ZalvaTo throwable passes on its traceId, so the whole chain logs one id.
    if(throwable instanceof ZalvaToAbstractThrowable){
      this.traceId = ((ZalvaToAbstractThrowable) throwable).getTraceId();
    } else {
      this.traceId = UUID.randomUUID();
    }
  }

  protected ZalvaToAbstractThrowable(ZalvaToErrorCode zalvatoErrorCode, Object... args) {
    super(zalvatoErrorCode.getProperties().getSummary());
    this.zalvatoErrorCode = zalvatoErrorCode;
    this.throwable = null;
    this.args = Objects.requireNonNullElse(args, new Object[0]);
    // This constructor has no cause, so every instance built through it gets a fresh random trace
    // id.
    this.traceId = UUID.randomUUID();
    this.timestamp = OffsetDateTime.now();
  }

  public ZalvaToErrorCode getZalvaToErrorCode() {
    return zalvatoErrorCode;
  }

  public Throwable getThrowable() {
    return throwable;
  }

  public Object[] getArgs() {
    return args;
  }

  public UUID getTraceId() {
    return traceId;
  }

  public OffsetDateTime getTimestamp() {
    return timestamp;
  }

  public Map<String, Object> toMap(){
    Map<String, Object> toMapString = new LinkedHashMap<>();
    toMapString.put("timestamp", this.timestamp.toString());
    toMapString.put("traceId", this.traceId.toString());
    toMapString.put("zalvatoErrorCode", this.zalvatoErrorCode.getProperties().toMap());
    toMapString.put("args", this.args);
    // Element 0 of the stack trace is the frame where this throwable was created. This entry
    // points logs at the throw site.
    toMapString.put("this", this.getStackTrace()[0]);
    // Holds the cause's toString followed by its whole stack trace, or null when there is no
    // cause.
    toMapString.put("throwable", Objects.isNull(this.throwable) ? null : this.throwable + "\n" + Arrays.toString(this.throwable.getStackTrace()));
    return toMapString;
  }

  @Override
  public String toString() {
    return ZalvaToUtils.mapToJson(this.toMap());
  }

}
