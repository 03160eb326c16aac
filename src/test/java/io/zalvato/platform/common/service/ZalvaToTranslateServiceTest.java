package io.zalvato.platform.common.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ListResourceBundle;

import org.junit.jupiter.api.Test;

class ZalvaToTranslateServiceTest {

  @Test
  void translatesFromAddedBundlesAndGivesUnknownKeysBack() {
    ZalvaToTranslateService translateService = ZalvaToTranslateService.getGetInstance();
    assertEquals("no.such.key", translateService.translate("no.such.key"));

    translateService.setResource(new ListResourceBundle() {
      @Override
      protected Object[][] getContents() {
        return new Object[][]{{"service.greeting", "Hello"}};
      }
    });
    assertEquals("Hello", translateService.translate("service.greeting"));
  }

}
