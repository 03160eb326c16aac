/*
 * Response filter that writes one debug log line for each response it filters and leaves the
 * status, headers and entity as they are. The class is abstract, so the runtime can only use it
 * through a concrete subclass.
 */
package io.zalvato.platform.common.config;

import io.vertx.core.http.HttpServerResponse;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.Context;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public abstract class ZalvaToHttpResponseInterceptor
    implements ContainerResponseFilter {

  private final Logger logger = LoggerFactory.getLogger(ZalvaToHttpResponseInterceptor.class);

  @Context HttpServerResponse response;

  @Override
  public void filter(ContainerRequestContext containerRequestContext,
      ContainerResponseContext containerResponseContext) {
    logger.debug("[HTTP RESPONSE INTERCEPTOR] - Filtering response...");
  }

}
