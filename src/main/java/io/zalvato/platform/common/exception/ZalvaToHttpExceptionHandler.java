/*
 * Maps every exception thrown out of a JAX-RS resource to a JSON error response. It first finds
 * the ZalvaTo throwable to report and logs it in full, including stack details. It then answers
 * with that error code's HTTP status and a trimmed body.
 */
package io.zalvato.platform.common.exception;

import io.zalvato.platform.common.util.ZalvaToUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ZalvaToHttpExceptionHandler implements ExceptionMapper<Throwable> {

  private final Logger logger = LoggerFactory.getLogger(ZalvaToHttpExceptionHandler.class);

  @Override
  public Response toResponse(Throwable ex) {
    final ZalvaToAbstractThrowable exception;
    if(ex instanceof ZalvaToAbstractThrowable){
      exception = (ZalvaToAbstractThrowable) ex;
    } else {
      // Only the immediate cause is checked. A ZalvaTo throwable nested two levels deep is wrapped
      // as a general error instead.
      if(ex.getCause() instanceof ZalvaToAbstractThrowable){
        exception = (ZalvaToAbstractThrowable) ex.getCause();
      } else{
        // Any other exception becomes the general 2_000 error, which has a 500 status, with the
        // original kept as its cause.
        exception = new ZalvaToCommonThrowable(ZalvaToCommonErrorCode.ERROR_GENERAL_2_000, ex);
      }
    }
    logger.error(exception.toString());
    return Response.status(exception.getZalvaToErrorCode().getProperties().getZalvaToHttpErrorCode().code()).entity(responseBody(exception)).build();
  }

  private String responseBody(ZalvaToAbstractThrowable exception) {
    Map<String, Object> body = new LinkedHashMap<>(exception.toMap());
    // Removes the throw-site frame and the cause's stack trace, so the client receives only
    // timestamp, traceId, error code and args.
    body.remove("this");
    body.remove("throwable");
    return ZalvaToUtils.mapToJson(body);
  }
}
