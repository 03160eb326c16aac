/*
 * Checks that an account code parses from a dot-separated string, prints back, and gives its
 * parent by dropping the last level. It also checks that bad text or building without input fails
 * with numbered errors.
 */
package io.zalvato.platform.common.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.zalvato.platform.common.exception.ZalvaToAbstractThrowable;

import org.junit.jupiter.api.Test;

class AccountCodeTest {

  @Test
  void parsesPrintsAndFindsTheParent() throws ZalvaToAbstractThrowable {
    AccountCode accountCode = AccountCode.createWith("1.2.3").build();

    assertEquals("1.2.3", accountCode.toString());
    assertEquals("1.2", accountCode.getParentAccountCode().toString());
    // A one-level code has no parent, so null comes back.
    assertNull(AccountCode.createWith("7").build().getParentAccountCode());
    assertEquals(accountCode, AccountCode.createWith().vector(new int[]{1, 2, 3}).build());
  }

  @Test
  void refusesCodesThatAreNotValid() {
    // Parsing fails inside createWith, before build. The error carries the bad text as its only
    // argument and the translated message.
    ZalvaToAbstractThrowable notParsed = assertThrows(ZalvaToAbstractThrowable.class,
        () -> AccountCode.createWith("1..x"));
    assertEquals(2_022, notParsed.getZalvaToErrorCode().getProperties().getErrorCode());
    assertArrayEquals(new Object[]{"1..x"}, notParsed.getArgs());
    assertEquals("Account code not valid", notParsed.getMessage());

    ZalvaToAbstractThrowable missing = assertThrows(ZalvaToAbstractThrowable.class,
        () -> AccountCode.createWith().build());
    assertEquals(2_021, missing.getZalvaToErrorCode().getProperties().getErrorCode());
  }

}
