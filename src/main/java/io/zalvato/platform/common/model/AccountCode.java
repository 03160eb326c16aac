/*
 * Models a hierarchical account code as an int array of dot-separated segments, so "1.2.3" becomes
 * [1, 2, 3]. The nested builder either parses a string or takes an array through vector(), and
 * build() rejects a missing or empty array. The parent code drops the last segment, toString joins
 * the segments with dots again, and equality and hashing compare the segments by value.
 */
package io.zalvato.platform.common.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.zalvato.platform.common.exception.ZalvaToAbstractThrowable;
import io.zalvato.platform.common.exception.ZalvaToCommonErrorCode;
import io.zalvato.platform.common.exception.ZalvaToCommonThrowable;
import io.quarkus.runtime.annotations.RegisterForReflection;

import java.util.Arrays;
import java.util.Objects;

@RegisterForReflection
public final class AccountCode {
    private static final String CODE_CHAR_SEPARATOR = ".";
    private static final String CODE_CHAR_SEPARATOR_REGEX = "\\.";
    private final int[] vector;

    protected AccountCode(AccountCodeBuilder accountCodeBuilder) {
        // Keeps the builder's array reference itself, so it is the same array the builder was
        // given.
        this.vector = accountCodeBuilder.vector;
    }

    public static AccountCodeBuilder createWith() throws ZalvaToAbstractThrowable {
        return new AccountCodeBuilder(null);
    }

    public static AccountCodeBuilder createWith(String code) throws ZalvaToAbstractThrowable {
        return new AccountCodeBuilder(code);
    }

    public int[] getVector() {
        return vector;
    }

    @JsonIgnore
    public AccountCode getParentAccountCode() {
        try {
            // For 1.2.3 this yields 1.2; a single-segment code gives an empty array, which build()
            // rejects, so null is returned.
            return AccountCode.createWith().vector(Arrays.stream(vector).limit(vector.length - 1).toArray()).build();
        } catch (ZalvaToAbstractThrowable e) {
            //do nothing
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder();
        for (int i : vector) {
            strBuilder.append(i).append(CODE_CHAR_SEPARATOR);
        }
        // Cuts the trailing dot, so [1, 2] gives "1.2"; build() guarantees at least one segment,
        // so a dot is always present.
        return strBuilder.substring(0, strBuilder.lastIndexOf(CODE_CHAR_SEPARATOR));
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AccountCode testCode = (AccountCode) o;
        return Arrays.equals(this.vector, testCode.vector);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(vector);
    }

    public static final class AccountCodeBuilder {
        private int[] vector;

        public AccountCodeBuilder(String code) throws ZalvaToAbstractThrowable {
            try {
                // A null code leaves the array unset, so vector() must be called before build().
                if (Objects.nonNull(code)) {
                    // split drops trailing empty parts, so "1.2." parses as [1, 2], but "1..2" or
                    // "" yields an empty part that parseInt rejects, and that is reported as 2_022
                    // with the code.
                    String[] strVector = code.split(CODE_CHAR_SEPARATOR_REGEX);
                    this.vector(Arrays.stream(strVector).mapToInt(Integer::parseInt).toArray());
                }
            } catch (Throwable throwable) {
                throw new ZalvaToCommonThrowable(ZalvaToCommonErrorCode.ERROR_NOT_VALID_ACCOUNT_CODE_2_022, throwable,
                        new Object[]{code});
            }
        }

        public AccountCodeBuilder vector(int[] vector) {
            this.vector = vector;
            return this;
        }


        public AccountCode build() throws ZalvaToAbstractThrowable {
            if (Objects.isNull(vector) || vector.length <= 0) {
                throw new ZalvaToCommonThrowable(ZalvaToCommonErrorCode.ERROR_NOT_VALID_ACCOUNT_CODE_2_021);
            }
            return new AccountCode(this);
        }
    }
}
