/*
 * Shows text as one repeated mask character: the length follows the source, and every character or
 * sub-range read back is the symbol.
 */
package biz.cylevik.base.edittext;

import java.util.Arrays;

class PasswordSymbolCharSequence implements CharSequence {

    private CharSequence mSource;
    private char symbol;

    PasswordSymbolCharSequence(CharSequence source, char symbol){
        mSource = source;
        this.symbol = symbol;
    }

    public char charAt(int index) {
        return symbol;
    }

    public int length() {
        return mSource.length();
    }

    /**
     * Returns the sub-range as text of the same symbol, not the source's characters.
     */
    public CharSequence subSequence(int start, int end) {
        // The source's own sub-range is taken only for its length, e.g. start 2, end 5 gives three
        // symbols.
        char[] masked = new char[mSource.subSequence(start, end).length()];
        Arrays.fill(masked, symbol);
        return new String(masked);
    }

}
