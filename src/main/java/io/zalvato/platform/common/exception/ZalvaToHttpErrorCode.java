package io.zalvato.platform.common.exception;

/**
 * List of all Default HTTP error codes
 */
public enum ZalvaToHttpErrorCode {

  INTERNAL_SERVER_ERROR(500),
  BAD_REQUEST(400),
  UNAUTHORIZED(401),
  FORBIDDEN(403),
  NOT_FOUND(404);

  private final int httpErrorCode;

  ZalvaToHttpErrorCode(final int httpErrorCode){
    this.httpErrorCode = httpErrorCode;
  }

  /**
   * The numeric HTTP status that ZalvaToHttpExceptionHandler passes to Response.status.
   */
  public int code(){
    return this.httpErrorCode;
  }

}
