package co.lorrora.dream11team;

/**
 * The rule every sport screen applies to its "-Total" node: how many of its six tip buttons show.
 */
final class TipCount {
    /**
     * Returns the count kept to 0-6, or -1 when the value is missing or not a number, which counts
     * as no count yet.
     */
    static int parse(String value) {
        try {
            // For example, "9" gives 6, "-2" gives 0, and null or "x" gives -1.
            return Math.max(0, Math.min(6, Integer.parseInt(value)));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
