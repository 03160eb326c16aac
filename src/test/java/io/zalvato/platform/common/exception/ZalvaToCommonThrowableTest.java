/*
 * Checks two things. The default throwable's map holds the translated summary, the description and
 * HTTP status 500 under zalvatoErrorCode. Wrapping it in another throwable keeps its trace id.
 */
package io.zalvato.platform.common.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ZalvaToCommonThrowableTest {

  @Test
  void mapsTheTranslatedErrorCodeAndKeepsTheTraceIdOfAWrappedOne() {
    ZalvaToCommonThrowable throwable = ZalvaToCommonThrowable.getDefault();

    @SuppressWarnings("unchecked")
    Map<String, Object> errorCode = (Map<String, Object>) throwable.toMap().get("zalvatoErrorCode");
    assertEquals("An unexpected error occurred", errorCode.get("summary"));
    assertEquals("The request could not be completed because of an internal error.", errorCode.get("description"));
    assertEquals(500, errorCode.get("zalvatoHttpErrorCode"));

    // The wrapper takes its trace id from the throwable it is given as cause.
    ZalvaToCommonThrowable wrapper = new ZalvaToCommonThrowable(
        ZalvaToCommonErrorCode.ERROR_NOT_VALID_EVENT_EMITTER_2_031, throwable);
    assertEquals(throwable.getTraceId(), wrapper.getTraceId());
  }

}
