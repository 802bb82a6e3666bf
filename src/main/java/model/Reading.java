/*
 * Plain mutable record of one reading's two bounds.
 */
package model;

/** A Quran reading from (startSura, startAyah) to (endSura, endAyah); ayah 0 is the start of a sura. */
public final class Reading {
    public int startAyah;
    public int startSura = 1;
    public int endAyah;
    public int endSura = 1;

    /** Nothing read yet: the start of sura 1. */
    public Reading() {
    }

    /**
     * Each bound is passed ayah first, then sura, the start bound before the end bound.
     */
    public Reading(int startAyah, int startSura, int endAyah, int endSura) {
        this.startAyah = startAyah;
        this.startSura = startSura;
        this.endAyah = endAyah;
        this.endSura = endSura;
    }
}
