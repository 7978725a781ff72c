// Stand-in for the outside grid library (xnObjects): per-row properties of an xnGrid (an optional row colour).
package it.norvatro.xnObjects;

public class xnProp {
    /** The row's colour; when unset (null) the grid uses its own odd/even colour. */
    public final NullableInt Color = new NullableInt();

    /** An int that may be unset. */
    public static class NullableInt {
        private Integer value;

        public boolean IsNull() {
            return value == null;
        }

        public int getValue() {
            if (value == null)
                throw new IllegalStateException("Value is not set.");
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void SetNull() {
            value = null;
        }
    }
}
