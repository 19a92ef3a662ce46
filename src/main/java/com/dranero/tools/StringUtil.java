/*
 * Generates random tokens, passwords and digit PINs from fixed character sets, and reshapes text
 * by stripping accents and capitalizing words. Every random result comes from a private generator
 * class that owns a SecureRandom and a buffer of the requested length, and picks each character
 * uniformly from its alphabet; the public methods mostly just choose that alphabet. The password
 * method reuses the token path, then scans the result and appends one character for each required
 * class it lacks. The text helpers share no state with the generators.
 */
package com.dranero.tools;

import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.Random;

public class StringUtil
{
    /**
     * Full alphabet of 62 digits and mixed-case letters, used for plain tokens and as the base for
     * passwords.
     */
    private static final char[] allsymlbols = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWYXZ".toCharArray();
    private static final char[] symbolsWithoutSmallCases = "123456789ABCDEFGHIJKLMNPQRSTUVWYXZ".toCharArray(); // Excluding letter 'O' and number '0'
    /**
     * Besides 'l', this set also omits the digit '1', leaving 34 symbols.
     */
    private static final char[] symbolsOnlySmallCases = "023456789abcdefghijkmnopqrstuvwxyz".toCharArray(); // Excluding letter 'l'
    private static final char[] symbolsNumber = "0123456789".toCharArray();
    /**
     * These two sets omit 'O' and 'l' respectively; they serve both as membership tests and as the
     * source of the single characters the password method appends.
     */
    private static final char[] symbolsUppercase = "ABCDEFGHIJKLMNPQRSTUVWYXZ".toCharArray();
    private static final char[] symbolsLowercase = "abcdefghijkmnopqrstuvwxyz".toCharArray();

    /**
     * Builds a new generator on each call, so no random state is shared between calls; the first
     * string it produces is discarded and the second returned. A length below 1 fails with
     * IllegalArgumentException from the generator constructor.
     */
    static String generateRandomStringToken(int sizeOfRandomString, char[] usableChars) {
        RandomString session = new RandomString(sizeOfRandomString, usableChars);
        session.nextString();
        return session.nextString();
    }

    public static String generateUserFriendlyStringToken(int sizeOfRandomString) {
        return generateRandomStringToken(sizeOfRandomString, symbolsOnlySmallCases); // Excluding letter 'l'
    }

    public static String generateBigCapsStringToken(int sizeOfRandomString) {
        return generateRandomStringToken(sizeOfRandomString, symbolsWithoutSmallCases); // Excluding letter 'O' and number '0'
    }

    public static String generateRandomStringToken(int sizeOfRandomString) {
        return generateRandomStringToken(sizeOfRandomString, allsymlbols);
    }

    /**
     * The result is the requested length plus up to three characters, and any appended characters
     * sit at the end: with size 8, a base that has letters but no digit and requireNumber true
     * gets one digit appended, giving 9 characters.
     */
    public static String generateRandomStringPassword(int sizeOfRandomString, boolean requireSmallCases, boolean requireUppercases, boolean requireNumber) {
        String str = generateRandomStringToken(sizeOfRandomString, allsymlbols);

        boolean containsLowercase = false;
        boolean containsUppercase = false;
        boolean containsNumber = false;
        // Each character is compared against the three class tables; because the uppercase and
        // lowercase tables omit 'O' and 'l', a base whose only lowercase letter is 'l' counts as
        // having none and still gets a lowercase letter appended.
        for (char c : str.toCharArray()) {
            for (char l : symbolsLowercase) {
                if(c == l){
                    containsLowercase = true;
                }
            }

            for (char u : symbolsUppercase) {
                if(c == u){
                    containsUppercase = true;
                }
            }

            for (char n : symbolsNumber) {
                if(c == n){
                    containsNumber = true;
                }
            }
        }

        if(requireSmallCases && !containsLowercase){
            str+=generateRandomStringToken(1, symbolsLowercase);
        }
        if(requireUppercases && !containsUppercase){
            str+=generateRandomStringToken(1, symbolsUppercase);
        }
        if(requireNumber && !containsNumber){
            str+=generateRandomStringToken(1, symbolsNumber);
        }

        return str;
    }

    /**
     * As on the token path, a fresh generator is made per call and its second value returned; the
     * result may start with '0', so it stays a string.
     */
    public static String generateRandomPin(int pinSize) {
        RandomPin pinGenerator = new RandomPin(pinSize);
        pinGenerator.nextString();
        return pinGenerator.nextString();
    }

    /**
     * Null becomes the text "null", and any Throwable from toString, errors included, falls back
     * to the simple class name plus identity hash, such as "Foo@12345".
     */
    public static String toStringSafe(Object o)
    {
        if (o == null) {
            return "null";
        }

        try {
            return o.toString();
        }
        catch (Throwable t) {
            return o.getClass().getSimpleName() + "@" + System.identityHashCode(o);
        }
    }

    /**
     * The buffer is reused across nextString calls; earlier results are unaffected because new
     * String(char[]) copies the array.
     */
    private static class RandomString {
        private final Random random = new SecureRandom();
        private final char[] usableChars;
        private final char[] buf;

        public RandomString(int length, char[] usableChars) {
            if (length < 1)
                throw new IllegalArgumentException("length < 1: " + length);
            buf = new char[length];
            this.usableChars=usableChars;
        }

        public String nextString(){
            for (int idx = 0; idx < buf.length; ++idx)
                buf[idx] = this.usableChars[random.nextInt(this.usableChars.length)];
            return new String(buf);
        }
    }

    private static class RandomPin {
        private static final char[] symbols;
        static {
            // Fills the ten digits '0' through '9' by offsetting from '0'.
            symbols = new char[10];
            for (int idx = 0; idx < 10; ++idx) {
                symbols[idx] = (char) ('0' + idx);
            }
        }

        private final Random random = new SecureRandom();
        private final char[] buf;

        public RandomPin(int length)
        {
            if (length < 1) {
                throw new IllegalArgumentException("length < 1: " + length);
            }
            buf = new char[length];
        }

        public String nextString()
        {
            for (int idx = 0; idx < buf.length; ++idx) {
                buf[idx] = symbols[random.nextInt(symbols.length)];
            }
            return new String(buf);
        }
    }


    /**
     * Strip accents from input String.
     *
     * @param input String to be stripped
     * @return input String with accents removed
     */
    public static String flattenToAscii(String input) {
        // Null input throws NullPointerException here. In NFD, "é" becomes "e" followed by a
        // combining acute accent and only the "e" is kept; characters with no decomposition pass
        // through, so the output can still hold non-ASCII characters.
        StringBuilder builder = new StringBuilder(input.length());
        // Decompose, then drop the combining marks
        for (char c : Normalizer.normalize(input, Normalizer.Form.NFD).toCharArray()) {
            if (Character.getType(c) != Character.NON_SPACING_MARK) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /*
     * Capitalize a string as names: We capitalize one letter after a space/hyphen
     */
    public static String capitalizeNames(String sentence)
    {
        if(sentence == null || sentence.length() == 0){
            return sentence;
        }

        // The flag starts true so the first letter is capitalized, and only a cased letter clears
        // it: digits and punctuation leave it set, so "1st" becomes "1St", while "jean-luc o'neil"
        // becomes "Jean-Luc O'neil" because 'O' already cleared the flag before the apostrophe.
        boolean capitalize = true;
        int length = sentence.length();
        StringBuilder buffer = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            char c = sentence.charAt(i);

            if(c == ' ' || c == '-'){
                buffer.append(c);
                capitalize = true;
            }
            else if (capitalize && (Character.isUpperCase(c) || Character.isLowerCase(c))) {
                buffer.append(Character.toTitleCase(c));
                capitalize = false;
            }
            else {
                buffer.append(c);
            }
        }

        return buffer.toString();
    }

    public static String capitalizeFirstLetter(String str){ //Capitalize only the first letter of a string
        if(str == null || str.length() == 0){
            return str;
        }
        // Uses the default locale's uppercase rules on the first char only, so "hello World"
        // becomes "Hello World".
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * Prints flattenToAscii applied to a fixed sample string to standard output.
     */
    public static void main(String[] args) {
        System.out.println(flattenToAscii("P\u00c3\u00a2tes \u00c3\u00a7a \u00e2\u201a\u00ac C\u00c5\u201cur R\u00c3\u00a9sultat R\u00c3\u2030SULTAT  \u00c3\u0178 \u00e7\u00a7\u2039\u00e8\u2018\u2030\u00e5\u017d\u0178\u00e3\u0192\u00a9\u00e3\u201a\u00b8\u00e3\u201a\u00aa\u00e4\u00bc\u0161\u00e9\u00a4\u00a8"));
    }
}
