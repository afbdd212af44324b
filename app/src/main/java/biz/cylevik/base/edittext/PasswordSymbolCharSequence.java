package biz.cylevik.base.edittext;

/**
 * Masks text by reporting the source's length while every character reads as the same symbol.
 */
class PasswordSymbolCharSequence implements CharSequence {

    private CharSequence mSource;
    private char symbol;

    PasswordSymbolCharSequence(CharSequence source, char symbol){
        mSource = source;
        this.symbol = symbol;
    }

    /**
     * Every index returns the symbol, whatever the source holds there.
     */
    public char charAt(int index) {
        return symbol;
    }

    public int length() {
        return mSource.length();
    }

    /**
     * Returns the source's real characters, not masked ones.
     */
    public CharSequence subSequence(int start, int end) {
        return mSource.subSequence(start, end);
    }

}
