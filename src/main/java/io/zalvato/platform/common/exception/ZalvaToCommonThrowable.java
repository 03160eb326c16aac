/*
 * Concrete throwable for the shared error codes. Both constructors pass their arguments straight
 * to the base class, and getDefault builds the general 2_000 error with no cause.
 */
package io.zalvato.platform.common.exception;

public class ZalvaToCommonThrowable extends ZalvaToAbstractThrowable{

  public ZalvaToCommonThrowable(ZalvaToErrorCode errorCode, Throwable throwable, Object... args) {
    super(errorCode, throwable, args);
  }

  public ZalvaToCommonThrowable(ZalvaToErrorCode errorCode, Object... args) {
    super(errorCode, args);
  }

  /**
   * Each call returns a new instance, with its own timestamp and a random trace id.
   */
  public static ZalvaToCommonThrowable getDefault() {
    return new ZalvaToCommonThrowable(ZalvaToCommonErrorCode.ERROR_GENERAL_2_000);
  }

}
