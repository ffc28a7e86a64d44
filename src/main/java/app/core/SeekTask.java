/*
 * Wraps one call as a DG task named by the caller: a() calls S on the owner's x with the stored
 * position and time, and on an IOException it passes the error to the owner's b with 2 and 2. Both
 * paths return -1.
 */
package app.core;

import java.io.IOException;

import app.core.DG;
import app.core.Qm;

public final class SeekTask extends DG {
    public final Qm owner;
    public final int position;
    public final long timeUs;

    public SeekTask(String name,
                    Qm owner,
                    int position,
                    long timeUs) {
        super(name, true);
        this.owner = owner;
        this.position = position;
        this.timeUs = timeUs;
    }

    @Override
    public final long a() {
        Qm connection = this.owner;
        try {
            connection.x.S(this.position, this.timeUs);
            return -1L;
        } catch (IOException e) {
            connection.b(2, 2,
                    e);
            return -1L;
        }
    }
}
