/*
 * Fixed catalogue of shared error codes. Each constant pairs a numeric code and an HTTP status
 * with translation keys for a summary and a description. The constants are grouped by feature in
 * steps of ten: 2_000 general, 2_010 pagination, 2_020 account code and 2_030 event emitter.
 * Within a group the codes share one summary key and differ by description key.
 */
package io.zalvato.platform.common.exception;

/**
 * List of common ZalvaTo errors
 */
public enum ZalvaToCommonErrorCode implements ZalvaToErrorCode {

  //#######################
  // #1 | General
  //#######################
  ERROR_GENERAL_2_000(
      2_000,
      ZalvaToHttpErrorCode.INTERNAL_SERVER_ERROR,
      "error.error-general-2000.summary",
      "error.error-general-2000.description"),

  /**
   * Reuses the 2000 summary key, so its summary text matches ERROR_GENERAL_2_000. Only the
   * description differs.
   */
  ERROR_GENERAL_CANT_INSTANTIATE_2_001(
      2_001,
      ZalvaToHttpErrorCode.INTERNAL_SERVER_ERROR,
      "error.error-general-2000.summary",
      "error.error-general-2001.description"),

  //#######################
  // #2 | Pagination
  //#######################
  ERROR_PAGINATION_PARAMETER_NOT_VALID_2_011(
      2_011,
      ZalvaToHttpErrorCode.BAD_REQUEST,
      "error.error-pagination-parameter-not-valid-2010.summary",
      "error.error-pagination-parameter-not-valid-2011.description"),

  //#######################
  // #3 | Account Code
  //#######################
  ERROR_NOT_VALID_ACCOUNT_CODE_2_021(
      2_021,
      ZalvaToHttpErrorCode.BAD_REQUEST,
      "error.error-not-valid-account-code-2020.summary",
      "error.error-not-valid-account-code-2021.description"),
  /**
   * Shares the 2020 summary key with 2_021 and differs only in its description key.
   */
  ERROR_NOT_VALID_ACCOUNT_CODE_2_022(
      2_022,
      ZalvaToHttpErrorCode.BAD_REQUEST,
      "error.error-not-valid-account-code-2020.summary",
      "error.error-not-valid-account-code-2022.description"),

  //#######################
  // #4 | Event Emitter
  //#######################
  ERROR_NOT_VALID_EVENT_EMITTER_2_031(
      2_031,
      ZalvaToHttpErrorCode.INTERNAL_SERVER_ERROR,
      "error.error-not-valid-event-emitter-2030.summary",
      "error.error-not-valid-event-emitter-2031.description"),

  /**
   * The semicolon ends the constant list. Put new constants above it, each followed by a comma.
   */
  ;

  private final Properties properties;

  /**
   * summary and description are translation keys, not text. ZalvaToErrorCode.Properties resolves
   * them when read.
   */
  ZalvaToCommonErrorCode(int errorCode, ZalvaToHttpErrorCode zalvatoHttpErrorCode, String summary, String description) {
    // The values are fixed once per constant at enum initialization and never change afterwards.
    this.properties = Properties.of(errorCode, zalvatoHttpErrorCode, summary, description);
  }

  @Override
  public Properties getProperties() {
    return this.properties;
  }

}
