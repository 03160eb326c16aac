/*
 * Checks how the handler turns errors into responses. A ZalvaTo throwable maps to its own status
 * and error code, and one found as a cause is unwrapped the same way. Any other exception becomes
 * status 500 with error code 2000.
 */
package io.zalvato.platform.common.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.ws.rs.core.Response;

import org.junit.jupiter.api.Test;

class ZalvaToHttpExceptionHandlerTest {

  /**
   * A service registers its own subclass, so the test declares one.
   */
  static class ServiceExceptionHandler extends ZalvaToHttpExceptionHandler {
  }

  private final ServiceExceptionHandler handler = new ServiceExceptionHandler();

  /**
   * Reads the response entity as a JSON string and checks that the body leaves out the this and
   * throwable fields, then returns the zalvatoErrorCode node.
   */
  private JsonNode errorCode(Response response) throws Exception {
    JsonNode body = new ObjectMapper().readTree((String) response.getEntity());
    assertFalse(body.has("this"));
    assertFalse(body.has("throwable"));
    return body.get("zalvatoErrorCode");
  }

  @Test
  void mapsZalvaToThrowablesTheirCausesAndAnyOtherError() throws Exception {
    ZalvaToCommonThrowable badRequest = new ZalvaToCommonThrowable(ZalvaToCommonErrorCode.ERROR_NOT_VALID_ACCOUNT_CODE_2_022, "1..x");
    Response direct = handler.toResponse(badRequest);
    assertEquals(400, direct.getStatus());
    assertEquals(2_022, errorCode(direct).get("errorCode").asInt());

    // The throwable sits one level down as the RuntimeException's cause, yet its own 400 and 2021
    // are used.
    Response wrapped = handler.toResponse(new RuntimeException(
        new ZalvaToCommonThrowable(ZalvaToCommonErrorCode.ERROR_NOT_VALID_ACCOUNT_CODE_2_021)));
    assertEquals(400, wrapped.getStatus());
    assertEquals(2_021, errorCode(wrapped).get("errorCode").asInt());

    Response other = handler.toResponse(new IllegalStateException("boom"));
    assertEquals(500, other.getStatus());
    assertEquals(2_000, errorCode(other).get("errorCode").asInt());
  }

}
