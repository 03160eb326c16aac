/*
 * Registers the inherited platform request interception as a JAX-RS provider.
 */
package io.zalvato.example;

import io.zalvato.platform.common.config.ZalvaToHttpRequestInterceptor;

import javax.ws.rs.ext.Provider;

@Provider
public class ExampleRequestInterceptor extends ZalvaToHttpRequestInterceptor {
}
