/*
 * Contract for error-code catalogues. Each code exposes a Properties holder with a numeric code,
 * an HTTP status and two translation keys. The keys are stored as given and translated only when
 * getSummary, getDescription or toMap is called. The translation therefore follows whatever
 * ZalvaToTranslateService returns at that moment.
 */
package io.zalvato.platform.common.exception;

import io.zalvato.platform.common.service.ZalvaToTranslateService;
import io.zalvato.platform.common.util.ZalvaToUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public interface ZalvaToErrorCode {

  Properties getProperties();

  final class Properties {
    private final int errorCode;
    private final ZalvaToHttpErrorCode zalvatoHttpErrorCode;
    private final String summary;
    private final String description;
    /**
     * Fetched in the field initializer, so an enum constant binds to the service instance that
     * exists when the enum class initializes.
     */
    private final ZalvaToTranslateService zalvatoTranslateService = ZalvaToTranslateService.getGetInstance();

    protected Properties(int errorCode, ZalvaToHttpErrorCode zalvatoHttpErrorCode, String summary, String description) {
      this.errorCode = errorCode;
      this.zalvatoHttpErrorCode = zalvatoHttpErrorCode;
      this.summary = summary;
      this.description = description;
    }

    public static Properties of(int errorCode, ZalvaToHttpErrorCode zalvatoHttpErrorCode, String summary, String description) {
      return new Properties(errorCode, zalvatoHttpErrorCode, summary, description);
    }

    public int getErrorCode() {
      return errorCode;
    }

    public ZalvaToHttpErrorCode getZalvaToHttpErrorCode() {
      return zalvatoHttpErrorCode;
    }

    /**
     * Every call translates again. Nothing is cached.
     */
    public String getSummary() {
      return zalvatoTranslateService.translate(this.summary);
    }

    public String getDescription() {
      return zalvatoTranslateService.translate(this.description);
    }

    public Map<String, Object> toMap(){
      Map<String, Object> toMapString = new LinkedHashMap<>();
      toMapString.put("errorCode", this.errorCode);
      // Reads the status through code(), so a Properties built with a null HTTP code makes toMap
      // throw a NullPointerException.
      toMapString.put("zalvatoHttpErrorCode", this.zalvatoHttpErrorCode.code());
      toMapString.put("summary", zalvatoTranslateService.translate(this.summary));
      toMapString.put("description", zalvatoTranslateService.translate(this.description));
      return toMapString;
    }

    @Override
    public String toString() {
      return ZalvaToUtils.mapToJson(this.toMap());
    }
  }


}
