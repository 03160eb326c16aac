/*
 * Request filter that writes one debug log line for each request it filters and changes nothing
 * else. The class is abstract, so the JAX-RS runtime can only use it through a concrete subclass.
 */
package io.zalvato.platform.common.config;

import io.vertx.core.http.HttpServerRequest;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Context;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public abstract class ZalvaToHttpRequestInterceptor
    implements ContainerRequestFilter {

  private final Logger logger = LoggerFactory.getLogger(ZalvaToHttpRequestInterceptor.class);

  @Context
  HttpServerRequest request;

  @Override
  public void filter(ContainerRequestContext containerRequestContext) {
    logger.debug("[HTTP REQUEST INTERCEPTOR] - Filtering request...");
  }

}
