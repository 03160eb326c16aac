/*
 * Registers the inherited platform exception-to-response handling as a JAX-RS provider.
 */
package io.zalvato.example;

import io.zalvato.platform.common.exception.ZalvaToHttpExceptionHandler;

import javax.ws.rs.ext.Provider;

@Provider
public class ExampleExceptionHandler extends ZalvaToHttpExceptionHandler {
}
