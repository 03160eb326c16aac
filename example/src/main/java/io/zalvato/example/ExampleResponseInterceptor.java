/*
 * Registers the inherited platform response interception as a JAX-RS provider.
 */
package io.zalvato.example;

import io.zalvato.platform.common.config.ZalvaToHttpResponseInterceptor;

import javax.ws.rs.ext.Provider;

@Provider
public class ExampleResponseInterceptor extends ZalvaToHttpResponseInterceptor {
}
