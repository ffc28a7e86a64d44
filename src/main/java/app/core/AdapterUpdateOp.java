/*
 * Describes one adapter change as a mutable value with a command code, start position, item count
 * and optional payload, compared by value and printed for debugging. Equality checks all four
 * fields, with one extra case for single-step moves. The hash uses only the three integers.
 */
package app.core;

public final class AdapterUpdateOp {
    public int cmd;
    public int positionStart;
    public Object payload;
    public int itemCount;

    @Override
    public final boolean equals(Object obj) {
        // The same instance returns true before any field is read.
        if (this != obj) {
            if (obj instanceof AdapterUpdateOp) {
                AdapterUpdateOp adapterUpdateOp = (AdapterUpdateOp) obj;
                int cmd = this.cmd;
                if (cmd == adapterUpdateOp.cmd) {
                    // A move by one position also matches the same move with its ends swapped
                    if (cmd == 8 && Math.abs(this.itemCount - this.positionStart) == 1 && this.itemCount == adapterUpdateOp.positionStart && this.positionStart == adapterUpdateOp.itemCount) {
                        return true;
                    }
                    if (this.itemCount == adapterUpdateOp.itemCount && this.positionStart == adapterUpdateOp.positionStart) {
                        Object payload = this.payload;
                        // A null payload equals only a null payload; otherwise the payload's own
                        // equals decides.
                        if (payload != null ? payload.equals(adapterUpdateOp.payload) : adapterUpdateOp.payload == null) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: cmd 1, start 3, count 2 gives (1 * 31 + 3) * 31 + 2 = 1056.
        return (((this.cmd * 31) + this.positionStart) * 31) + this.itemCount;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append("[");
        int cmd = this.cmd;
        // Codes 1, 2, 4 and 8 print as add, rm, up and mv; any other value prints ??.
        String str = cmd != 1 ? cmd != 2 ? cmd != 4 ? cmd != 8 ? "??" : "mv" : "up" : "rm" : "add";
        sb.append(str);
        sb.append(",s:");
        sb.append(this.positionStart);
        sb.append("c:");
        sb.append(this.itemCount);
        sb.append(",p:");
        sb.append(this.payload);
        sb.append("]");
        return sb.toString();
    }
}
