package io.zalvato.platform.common.event;

import io.zalvato.platform.common.exception.ZalvaToCommonErrorCode;
import io.zalvato.platform.common.exception.ZalvaToCommonThrowable;
import io.zalvato.platform.common.util.ZalvaToUtils;
import io.quarkus.runtime.annotations.RegisterForReflection;
import io.smallrye.reactive.messaging.ce.OutgoingCloudEventMetadata;
import io.smallrye.reactive.messaging.ce.OutgoingCloudEventMetadataBuilder;

import java.net.URI;
import java.time.ZonedDateTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Immutable event that can only be built through ZalvaToEventBuilder. createWith takes its
 * attributes from an event type, and createFrom copies another event.
 */
@RegisterForReflection
public class ZalvaToEvent {

  public static final String DATA_CONTENT_TYPE = "application/cloudevents+json; charset=UTF-8";

  private final String id;
  private final URI source;
  private final String specVersion;
  private final String type;
  private final String dataContentType;
  private final URI dataSchema;
  private final String subject;
  private final ZonedDateTime timeStamp;
  private final Object data;

  protected ZalvaToEvent(ZalvaToEventBuilder zalvatoEventBuilder) {
    this.id = zalvatoEventBuilder.id;
    this.source = zalvatoEventBuilder.source;
    this.specVersion = zalvatoEventBuilder.specVersion;
    this.type = zalvatoEventBuilder.type;
    this.dataContentType = zalvatoEventBuilder.dataContentType;
    this.dataSchema = zalvatoEventBuilder.dataSchema;
    this.subject = zalvatoEventBuilder.subject;
    this.timeStamp = zalvatoEventBuilder.timeStamp;
    this.data = zalvatoEventBuilder.data;
  }

  /**
   * Always throws, so an event can only come from a builder.
   */
  private ZalvaToEvent() {
    throw new UnsupportedOperationException(new ZalvaToCommonThrowable(
        ZalvaToCommonErrorCode.ERROR_GENERAL_CANT_INSTANTIATE_2_001)
    );
  }

  public static ZalvaToEventBuilder createWith(ZalvaToEventType eventType) {
    return new ZalvaToEventBuilder(eventType);
  }

  public static ZalvaToEventBuilder createFrom(ZalvaToEvent templateZalvaToEvent) {
    return new ZalvaToEventBuilder(templateZalvaToEvent);
  }

  /**
   * Returns the MD5 hash generated during object creation
   *
   * @return the id.
   */
  public String getId() {
    return id;
  }

  /**
   * Returns the Source defined during first object creation
   * @return the source;
   */
  public URI getSource() {
    return source;
  }

  /**
   * Returns the SpecVersion defined during first object creation
   * @return the specVersion
   */
  public String getSpecVersion() {
    return specVersion;
  }

  /**
   * Returns the Type defined during first object creation
   * @return the type
   */
  public String getType() {
    return type;
  }

  /**
   * Returns the DataContentType defined during first object creation
   * @return the dataContentType
   */
  public String getDataContentType() {
    return dataContentType;
  }

  /**
   * Returns the DataSchema defined during first object creation
   * @return the dataSchema
   */
  public URI getDataSchema() {
    return dataSchema;
  }

  /**
   * Returns the subject
   * @return the subject
   */
  public String getSubject() {
    return subject;
  }

  /**
   * Returns the timestamp
   * @return the timestamp
   */
  public ZonedDateTime getTimeStamp() {
    return timeStamp;
  }

  /**
   * Returns the object containing the event data
   * @return the event data
   */
  public Object getData() {
    return data;
  }

  /**
   * Builds the outgoing CloudEvent metadata from this event's attributes
   * @return the outgoing CloudEvent metadata
   */
  public OutgoingCloudEventMetadata<Object> outgoingCloudEventMetadata(){
    // Only the attributes go into the metadata; data is not part of it.
    return new OutgoingCloudEventMetadataBuilder<>()
        .withId(id)
        .withSource(source)
        .withSpecVersion(specVersion)
        .withType(type)
        .withDataContentType(dataContentType)
        .withDataSchema(dataSchema)
        .withSubject(subject)
        .withTimestamp(timeStamp)
        .build();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass check means a subclass instance never equals a plain ZalvaToEvent.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ZalvaToEvent that = (ZalvaToEvent) o;
    // id is left out because it is derived from the other fields. timeStamp is compared, so
    // otherwise identical events built at different moments are unequal.
    return Objects.equals(source, that.source)
        && Objects.equals(specVersion, that.specVersion)
        && Objects.equals(type, that.type)
        && Objects.equals(dataContentType, that.dataContentType)
        && Objects.equals(dataSchema, that.dataSchema)
        && Objects.equals(subject, that.subject)
        && Objects.equals(timeStamp, that.timeStamp)
        && Objects.equals(data, that.data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(source, specVersion, type, dataContentType, dataSchema, subject, timeStamp, data);
  }

  /**
   * Returns a map with all the {@link ZalvaToEvent} attributes and the corresponding values
   */
  public Map<String, Object> toMap(){
    // LinkedHashMap keeps the key order below in the JSON produced by toString.
    Map<String, Object> toStringMap = new LinkedHashMap<>();
    toStringMap.put("id", id);
    // source and timeStamp must be non-null here or a NullPointerException is thrown.
    // The other values may be null.
    toStringMap.put("source", source.toString());
    toStringMap.put("specVersion", specVersion);
    toStringMap.put("type", type);
    toStringMap.put("dataContentType", dataContentType);
    toStringMap.put("dataSchema", Objects.toString(dataSchema, null));
    toStringMap.put("subject", subject);
    // Converting to an offset date-time drops any zone region id and keeps only the offset.
    toStringMap.put("timeStamp", timeStamp.toOffsetDateTime().toString());
    toStringMap.put("data", data);
    return toStringMap;
  }

  @Override
  public String toString() {
    return ZalvaToUtils.mapToJson(this.toMap());
  }

  public static final class ZalvaToEventBuilder {

    private String id;
    private final URI source;
    private final String specVersion;
    private final String type;
    private final String dataContentType;
    private final URI dataSchema;
    private String subject;
    private ZonedDateTime timeStamp;
    private Object data;

    /**
     * Always throws, so a builder can only start from an event type or a template event.
     */
    private ZalvaToEventBuilder(){
      throw new UnsupportedOperationException(new ZalvaToCommonThrowable(
          ZalvaToCommonErrorCode.ERROR_GENERAL_CANT_INSTANTIATE_2_001)
      );
    }

    /**
     * id is not copied, so build() recomputes it. timeStamp is copied, so an unchanged copy hashes
     * to the same id as its template.
     */
    private ZalvaToEventBuilder(ZalvaToEvent templateZalvaToEvent){
      this.source = templateZalvaToEvent.source;
      this.specVersion = templateZalvaToEvent.specVersion;
      this.type = templateZalvaToEvent.type;
      this.dataContentType = templateZalvaToEvent.dataContentType;
      this.dataSchema = templateZalvaToEvent.dataSchema;
      this.subject = templateZalvaToEvent.subject;
      this.timeStamp = templateZalvaToEvent.timeStamp;
      this.data = templateZalvaToEvent.data;
    }

    /**
     * subject, timeStamp and data start null. build() fills timeStamp if it is still unset.
     */
    private ZalvaToEventBuilder(ZalvaToEventType eventType) {
      this.source = eventType.getProperties().getSource();
      this.specVersion = eventType.getProperties().getSpecVersion();
      this.type = eventType.getProperties().getType();
      this.dataContentType = DATA_CONTENT_TYPE;
      this.dataSchema = eventType.getProperties().getDataSchema();
    }

    public ZalvaToEventBuilder subject(String subject){
      this.subject = subject;
      return this;
    }

    public ZalvaToEventBuilder timeStamp(ZonedDateTime timeStamp){
      this.timeStamp = timeStamp;
      return this;
    }

    public ZalvaToEventBuilder data(Object data){
      this.data = data;
      return this;
    }

    public ZalvaToEvent build(){
      // The default must be set before hashing so the timestamp is part of the id input.
      if(Objects.isNull(timeStamp)){
        timeStamp = ZonedDateTime.now();
      }
      // Hashes this builder's toString(), which includes data's own toString(). On a first build()
      // id is still null, so the input starts with "ZalvaToEventBuilder{id='null'". A second build()
      // on the same builder also hashes the previous id and so yields a different one.
      this.id = ZalvaToUtils.md5(this.toString());
      return new ZalvaToEvent(this);
    }

    @Override
    public String toString() {
      return
          "ZalvaToEventBuilder{" +
              "id='" + id + '\'' +
              ", source=" + source +
              ", specVersion='" + specVersion + '\'' +
              ", type='" + type + '\'' +
              ", dataContentType='" + dataContentType + '\'' +
              ", dataSchema=" + dataSchema +
              ", subject='" + subject + '\'' +
              ", timeStamp=" + timeStamp +
              ", data=" + data +
              '}';
    }
  }

}
