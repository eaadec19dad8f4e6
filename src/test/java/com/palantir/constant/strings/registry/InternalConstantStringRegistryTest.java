/*
 * Checks the static registry's two calls: isConstant must match stored strings exactly, and must
 * answer false rather than throw for null, while registerStringConstant adds a string that
 * isConstant then accepts.
 */
package com.palantir.constant.strings.registry;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Registered strings stay for the life of the class, so each test registers strings that no other test uses.
 */
class InternalConstantStringRegistryTest {

    @Test
    void isConstantAcceptsBuiltInStringsOfEachGroup() {
        assertTrue(InternalConstantStringRegistry.isConstant("Stream Closed"));
        assertTrue(InternalConstantStringRegistry.isConstant("Address in use"));
        assertTrue(InternalConstantStringRegistry.isConstant(
                "No buffer space available (maximum connections reached?)"));
        // This string keeps its leading dot; the near-miss test drops it to show that a suffix
        // alone does not match.
        assertTrue(InternalConstantStringRegistry.isConstant(".lib section in a.out corrupted"));
        assertFalse(InternalConstantStringRegistry.isConstant("Not a registered message"));
    }

    @Test
    void isConstantRejectsNearMisses() {
        // Each string differs from a stored one only in case, a trailing space or a missing
        // leading dot, so any normalising or partial match fails here.
        assertFalse(InternalConstantStringRegistry.isConstant("broken pipe"));
        assertFalse(InternalConstantStringRegistry.isConstant("Broken pipe "));
        assertFalse(InternalConstantStringRegistry.isConstant("Stream closed"));
        assertFalse(InternalConstantStringRegistry.isConstant("lib section in a.out corrupted"));
    }

    @Test
    void isConstantOfNullIsFalse() {
        // assertDoesNotThrow returns the lambda's result, so one line checks both that null does
        // not throw and that it yields false.
        assertFalse(assertDoesNotThrow(() -> InternalConstantStringRegistry.isConstant(null)));
    }

    @Test
    void registerStringConstantMakesStringConstantAndDropsNull() {
        String string = "Registered by registerStringConstantMakesStringConstantAndDropsNull";
        // Checking false first proves the string is not already stored, so the later true comes
        // from the registration.
        assertFalse(InternalConstantStringRegistry.isConstant(string));
        InternalConstantStringRegistry.registerStringConstant(string);
        assertTrue(InternalConstantStringRegistry.isConstant(string));

        // Registering null must neither throw nor make null count as constant.
        assertDoesNotThrow(() -> InternalConstantStringRegistry.registerStringConstant(null));
        assertFalse(InternalConstantStringRegistry.isConstant(null));
    }
}
