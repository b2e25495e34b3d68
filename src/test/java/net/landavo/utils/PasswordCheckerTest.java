/*
 * Pins down PasswordStrengthChecker's scoring: each rule met adds one point, and the requirements
 * are met only when four of the rules hold.
 */
package net.landavo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordCheckerTest {

    @Test
    public void eachRuleIsAPointAndTheFirstFourAreRequired() {
        assertEquals(0, PasswordStrengthChecker.check("").getScore());
        assertEquals(3, PasswordStrengthChecker.check("abcdefgh1").getScore());
        assertFalse(PasswordStrengthChecker.check("abcdefgh1").meetsRequirements());
        // Seven characters with an upper-case letter, lower-case letters and a digit still fail,
        // while one more letter passes, so the length floor is eight.
        assertFalse(PasswordStrengthChecker.check("Abcdef1").meetsRequirements());
        assertTrue(PasswordStrengthChecker.check("Abcdefg1").meetsRequirements());
        assertEquals(4, PasswordStrengthChecker.check("Abcdefg1").getScore());
        assertEquals(5, PasswordStrengthChecker.check("Abcdefg1!").getScore());
    }
}
