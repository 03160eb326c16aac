/*
 * Each event kind implements this type and returns a Properties holder. ZalvaToEvent.createWith
 * copies source, specVersion, dataSchema and type from that holder into a new builder.
 */
package io.zalvato.platform.common.event;

import java.net.URI;

/**
 * Implemented by each event kind. Its Properties supply source, specVersion, type and dataSchema
 * to ZalvaToEvent.createWith.
 */
public interface ZalvaToEventType {

  Properties getProperties();

  final class Properties {
    private final URI source;
    private final String specVersion;
    private final URI dataSchema;
    private final String type;

    /**
     * The class is final, so a protected constructor is reachable only from this package. Callers
     * elsewhere must use of.
     */
    protected Properties(URI source, String specVersion, URI dataSchema, String type) {
      this.source = source;
      this.specVersion = specVersion;
      this.dataSchema = dataSchema;
      this.type = type;
    }

    /**
     * The arguments go in the order source, specVersion, dataSchema, type. The constructor stores
     * them as given, with no null checks.
     */
    public static Properties of(URI source, String specVersion, URI dataSchema, String type) {
      return new Properties(source, specVersion, dataSchema, type);
    }

    public URI getSource() {
      return source;
    }

    public String getSpecVersion() {
      return specVersion;
    }

    public URI getDataSchema() {
      return dataSchema;
    }

    public String getType() {
      return type;
    }
  }

}
