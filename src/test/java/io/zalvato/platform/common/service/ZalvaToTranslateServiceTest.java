/*
 * Checks the translate service. An unknown key comes back unchanged, a bundle added at runtime
 * supplies new keys, and changing the default locale switches to that locale's bundle.
 */
package io.zalvato.platform.common.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ListResourceBundle;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class ZalvaToTranslateServiceTest {

  @Test
  void translatesFromAddedBundlesAndGivesUnknownKeysBack() {
    ZalvaToTranslateService translateService = ZalvaToTranslateService.getGetInstance();
    assertEquals("no.such.key", translateService.translate("no.such.key"));

    // The anonymous bundle holds a single key, which the service can translate once the bundle is
    // added.
    translateService.setResource(new ListResourceBundle() {
      @Override
      protected Object[][] getContents() {
        return new Object[][]{{"service.greeting", "Hello"}};
      }
    });
    assertEquals("Hello", translateService.translate("service.greeting"));
  }

  @Test
  void switchesToTheBundleOfANewDefaultLocale() {
    ZalvaToTranslateService translateService = ZalvaToTranslateService.getGetInstance();
    String key = "error.error-not-valid-account-code-2020.summary";
    // The locale is put back to US in finally, so a failed assertion cannot leave French active
    // for the service's later translations.
    try {
      translateService.setDefaultLocale(Locale.FRANCE);
      assertEquals("Code de compte non valide", translateService.translate(key));
    } finally {
      translateService.setDefaultLocale(Locale.US);
    }
    assertEquals("Account code not valid", translateService.translate(key));
  }

}
