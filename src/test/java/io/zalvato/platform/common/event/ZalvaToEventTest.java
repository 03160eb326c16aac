/*
 * Tests the event model. An event built from an event type takes its type, source, spec version
 * and schema from the type's properties and gets a 32-hex-digit id. It prints as JSON with its
 * fields in a fixed order, copies equal to itself, and exports matching CloudEvent metadata. A
 * second test checks that a missing schema prints as JSON null.
 */
package io.zalvato.platform.common.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.smallrye.reactive.messaging.ce.OutgoingCloudEventMetadata;

import java.net.URI;
import java.time.ZonedDateTime;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class ZalvaToEventTest {

  /**
   * Callers implement ZalvaToEventType, so the test declares its own.
   */
  enum TestEventType implements ZalvaToEventType {
    ACCOUNT_CREATED;

    @Override
    public Properties getProperties() {
      return Properties.of(URI.create("/accounts"), "1.0", URI.create("/schemas/account"), "account.created");
    }
  }

  @Test
  void buildsCopiesAndExportsAnEvent() {
    // The expected JSON prints this time with its offset only, without the Europe/Paris zone id.
    ZonedDateTime timeStamp = ZonedDateTime.parse("2026-12-17T10:15:30+01:00[Europe/Paris]");
    ZalvaToEvent event = ZalvaToEvent.createWith(TestEventType.ACCOUNT_CREATED)
        .subject("1.2.3").timeStamp(timeStamp).data("payload").build();

    assertEquals("account.created", event.getType());
    assertEquals(URI.create("/accounts"), event.getSource());
    assertEquals(ZalvaToEvent.DATA_CONTENT_TYPE, event.getDataContentType());
    assertTrue(event.getId().matches("[0-9a-f]{32}"));
    assertEquals("{\"id\":\"" + event.getId() + "\",\"source\":\"/accounts\",\"specVersion\":\"1.0\","
        + "\"type\":\"account.created\",\"dataContentType\":\"" + ZalvaToEvent.DATA_CONTENT_TYPE + "\","
        + "\"dataSchema\":\"/schemas/account\",\"subject\":\"1.2.3\","
        + "\"timeStamp\":\"2026-12-17T10:15:30+01:00\",\"data\":\"payload\"}", event.toString());

    // createFrom keeps the id, so the copy is equal and lands in the same hash bucket; changing
    // only the subject makes the events differ.
    ZalvaToEvent copy = ZalvaToEvent.createFrom(event).build();
    assertEquals(event, copy);
    assertEquals(event.getId(), copy.getId());
    assertTrue(new HashSet<>(List.of(event)).contains(copy));
    assertNotEquals(event, ZalvaToEvent.createFrom(event).subject("1.2.4").build());

    OutgoingCloudEventMetadata<Object> metadata = event.outgoingCloudEventMetadata();
    assertEquals(event.getId(), metadata.getId());
    assertEquals(event.getSource(), metadata.getSource());
    assertEquals("account.created", metadata.getType());
    assertEquals("1.2.3", metadata.getSubject().orElseThrow());
    assertEquals(timeStamp, metadata.getTimeStamp().orElseThrow());
  }

  @Test
  void printsAnEventWithoutDataSchema() {
    // ZalvaToEventType can be written as a lambda, so it has a single abstract method; this one
    // gives null as the data schema.
    ZalvaToEventType withoutSchema = () -> ZalvaToEventType.Properties.of(
        URI.create("/accounts"), "1.0", null, "account.closed");
    ZalvaToEvent event = ZalvaToEvent.createWith(withoutSchema).build();

    assertTrue(event.toString().contains("\"dataSchema\":null"));
  }

}
